/*
 * ShareDetailFragment checks isLoading before it calls setLoading. It passes true on
 * pull-to-refresh and false on load-more.
 */
package bric.blueberry.live.ui.user.share

import xyz.welnolix.android.arch.gmvp.BasePresenter as a_2

interface ShareDetailContractPresenter : a_2 {

    fun setLoading(isLoading: Boolean)
    fun isLoading(): Boolean
}
