/*
 * Gives each row holder one bind entry point taking the item and its position, so binders need not
 * know the holder's concrete type.
 */
package xyz.welnolix.android.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView holder that binds one item of type T; its adapter or item binder calls
 * onBindViewHolder with the item and its position.
 */
abstract class BindableRecycleHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun onBindViewHolder(item: T, position: Int)
}
