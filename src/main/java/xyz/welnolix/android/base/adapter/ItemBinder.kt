/*
 * Contract for binding one item, with its position, to a view.
 */
package xyz.welnolix.android.base.adapter

interface ItemBinder<T> {

  fun bind(item: T, position: Int)

}
