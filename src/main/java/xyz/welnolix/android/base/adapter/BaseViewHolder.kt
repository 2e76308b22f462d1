/*
 * Base RecyclerView holder that binds items of type T and exposes its item view's context.
 */
package xyz.welnolix.android.base.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View): RecyclerView.ViewHolder(itemView),
  ItemBinder<T> {

  open val context: Context
    get() = itemView.context

}
