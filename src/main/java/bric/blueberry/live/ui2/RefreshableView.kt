package bric.blueberry.live.ui2

import app.net.IProgressView

/**
 * A progress view that can also set and report a refreshing state.
 */
interface RefreshableView : IProgressView {

    fun setRefreshing(b: Boolean)

    val isRefreshing: Boolean
}
