/*
 * Keeps a nullable mutable list behind a RecyclerView adapter and follows each change to it with
 * the matching notify call; reads return null on a missing list or a bad index.
 */
package xyz.welnolix.android.base.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<Holder: RecyclerView.ViewHolder, T>(
  val context: Context,
  items: MutableList<T>?
) : RecyclerView.Adapter<Holder>(), ItemListHolder<T> {

  var items: MutableList<T>? = items
    private set

  protected val inflater: LayoutInflater = LayoutInflater.from(context)

  val isEmpty: Boolean
    get() = itemCount == 0

  override fun getItemCount(): Int {
    return items?.size ?: 0
  }

  fun getItemAt(position: Int): T? {
    return items?.let {
      if (position in it.indices) it[position] else null
    }
  }

  /**
   * Passing a different list empties the old one in place before dropping it, so a caller still
   * holding the old list sees it cleared; a full refresh is signalled either way.
   */
  open fun setItems(items: MutableList<T>?) {
    if (this.items != items) {
      this.items?.clear()
      this.items = null
      this.items = items
    }
    notifyDataSetChanged()
  }

  open fun addItem(item: T) {
    items?.also {
      it.add(item)
      notifyItemInserted(it.size - 1)
    }
  }

  open fun removeItemAt(position: Int): T? {
    return items?.let {
      if (position in it.indices) {
        val value = it[position]
        it.removeAt(position)
        notifyItemRemoved(position)
        value
      } else {
        null
      }
    }
  }

  /**
   * Example: 3 items plus 2 new ones notifies an insert at position 3 of size 2; with no list yet,
   * a copy of data becomes the list.
   */
  open fun addItems(data: List<T>) {
    items?.also {
      val count: Int = it.size
      it.addAll(data)
      notifyItemRangeInserted(count, data.size)
    } ?: run {
      items = data.toMutableList()
      notifyItemRangeInserted(0, items?.size ?: 0)
    }
  }

  fun insertItems(position: Int, data: List<T>) {
    items?.also {
      val count: Int = it.size
      it.addAll(position, data)
      notifyItemRangeInserted(position, data.size)
    } ?: run {
      items = data.toMutableList()
      notifyItemRangeInserted(0, items?.size ?: 0)
    }
  }

}
