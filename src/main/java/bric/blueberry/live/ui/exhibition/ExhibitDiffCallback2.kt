package bric.blueberry.live.ui.exhibition

import xyz.welnolix.android.base.adapter.BaseDiffAdapter

internal class ExhibitDiffCallback2 : BaseDiffAdapter.DiffCallback<ExhibitState>() {
    // items flagged for refresh on both sides are treated as changed
    override fun areContentsTheSame(oldItem: ExhibitState, newItem: ExhibitState): Boolean {
        // Items count as unchanged unless both old and new still have refresh set.
        return !oldItem.refresh || !newItem.refresh
    }
}
