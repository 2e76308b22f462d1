/*
 * Exhibit page contract that adds a loading flag and loading with refresh to the item actions.
 */
package bric.blueberry.live.ui.exhibition

import xyz.welnolix.android.arch.gmvp.BasePresenter as BaseView

interface ExhibitPageView : BaseView, ExhibitItemActions {
    val isLoading: Boolean

    fun loadData(refresh: Boolean)
}
