/*
 * Marker interface with no members, implemented by both base adapters.
 */
package xyz.welnolix.android.base.adapter

interface ItemListHolder<T> {
}
