/*
 * Builds a WxPayFragment's SummaryHeader and HoneyViewModel on one CoroutineContextProvider of
 * that fragment, and load fills them in a fixed order.
 */
package bric.blueberry.live.ui.user.profile

import bric.blueberry.live.ui.user.sum.HoneyViewModel
import bric.blueberry.live.ui.user.sum.SummaryHeader
import xyz.welnolix.android.base.app.CoroutineContextProvider

/**
 * The models of a WxPayFragment that no injector fills (the chat screen shows it directly):
 * header is the peer's profile and honey the honey between the two; they live as long as the
 * fragment.
 */
class WxSummary(fragment: WxPayFragment) {
    private val scopes = CoroutineContextProvider(fragment)
    val header = SummaryHeader(scopes)
    val honey = HoneyViewModel(scopes)

    suspend fun load() {
        // The header loads first because the honey sync needs its userId, and the limit comes
        // last.
        header.fetchUserInfo()
        honey.syncHoney(header.userId)
        honey.loadLimit()
    }
}
