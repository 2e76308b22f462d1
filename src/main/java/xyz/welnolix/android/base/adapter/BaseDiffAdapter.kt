/*
 * Extends ListAdapter so subclasses only bind rows: submitList gives the new list to DiffUtil,
 * which compares it with the current list through DiffCallback and dispatches the row changes.
 */
package xyz.welnolix.android.base.adapter

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a list that is replaced with submitList: DiffUtil works out which
 * rows changed, comparing items with the given callback.
 */
abstract class BaseDiffAdapter<T, VH : RecyclerView.ViewHolder>(
    val context: Context,
    diffCallback: DiffCallback<T>
) : ListAdapter<T, VH>(diffCallback) {

    /**
     * Created once from the context, for subclasses to inflate row views.
     */
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Made public so code outside the adapter can read an item by position; a position outside the
     * current list throws.
     */
    public override fun getItem(position: Int): T = super.getItem(position)

    /**
     * Items are the same item when they are the same object, and have the same contents when
     * they are equal; subclasses override either test.
     */
    open class DiffCallback<T> : DiffUtil.ItemCallback<T>() {
        // Identity by reference means an equal but new object counts as a removal plus an
        // insertion, not as a change.
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem === newItem

        @Suppress("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }
}
