/*
 * Lets exhibit list items ask whether adding or removing is allowed, and report an updated item.
 */
package bric.blueberry.live.ui.exhibition

import bric.blueberry.live.model.Exhibit

interface ExhibitItemActions {
    fun canAddItems(): Boolean
    fun canRemoveItems(): Boolean
    fun updateItem(item: Exhibit, actions: Boolean)
}
