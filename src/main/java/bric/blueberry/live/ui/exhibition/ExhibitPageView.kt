package bric.blueberry.live.ui.exhibition

import lib.android.base.mvp.view.BaseView

/**
 * A page view that also serves as the item action handler.
 */
interface ExhibitPageView : BaseView, ExhibitItemActions {
    var isLoading: Boolean
}
