package bric.blueberry.live.ui.user.share

import n.a.a.a.a.a_2

interface ShareDetailContractPresenter : a_2 {

    /**
     * The detail fragment passes true on pull-to-refresh and false on load-more.
     */
    fun setLoading(isLoading: Boolean)
    fun isLoading(): Boolean
}
