/*
 * Treats two exhibit items as the same entry when their text fields are equal.
 */
package bric.blueberry.live.ui.exhibition

import xyz.welnolix.android.base.adapter.BaseDiffAdapter

class ExhibitDiffCallback : BaseDiffAdapter.DiffCallback<ExhibitItem>() {

    override fun areItemsTheSame(oldItem: ExhibitItem, newItem: ExhibitItem): Boolean {
        return oldItem.text == newItem.text
    }
}
