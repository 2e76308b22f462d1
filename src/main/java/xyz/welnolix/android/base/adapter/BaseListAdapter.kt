/*
 * Backs a ListView-style BaseAdapter with an optional read-only list; a null list reports zero
 * items, and lookups outside the list's range return null instead of throwing.
 */
package xyz.welnolix.android.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.BaseAdapter

abstract class BaseListAdapter<T>(
  val context: Context,
  private val items: List<T>?
) : BaseAdapter(), ItemListHolder<T> {

  protected val inflater: LayoutInflater = context.getSystemService(
    Context.LAYOUT_INFLATER_SERVICE
  ) as LayoutInflater

  override fun getCount(): Int {
    return items?.size ?: 0
  }

  override fun getItem(position: Int): T? {
    return items?.let {
      if (position in it.indices) it[position] else null
    }
  }

}
