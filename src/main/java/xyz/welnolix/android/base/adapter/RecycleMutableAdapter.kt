/*
 * Copies the constructor's list into a new mutable list, so later changes to the caller's list do
 * not reach the adapter; null stays null.
 */
package xyz.welnolix.android.base.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * A BaseRecyclerAdapter over its own copy of the given items; setData replaces them.
 */
abstract class RecycleMutableAdapter<H : RecyclerView.ViewHolder, T>(
    context: Context,
    data: List<T>?
) : BaseRecyclerAdapter<H, T>(context, data?.toMutableList()) {

    fun setData(data: MutableList<T>?) {
        setItems(data)
    }
}
