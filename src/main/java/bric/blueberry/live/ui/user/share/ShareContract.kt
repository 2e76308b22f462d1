/*
 * The presenter fetches my invite overview, the share content for an invite code and type, and the
 * rules. The view shows each of them, binds requests to its lifecycle and reports loading and its
 * errors.
 */
package bric.blueberry.live.ui.user.share

import bric.blueberry.live.model.ShareContent
import com.trello.rxlifecycle3.LifecycleTransformer
import xyz.welnolix.android.arch.gmvp.BasePresenter
import app.net.BaseAdapter

/**
 * The share screen: my invite overview, the content a share sends and the invite rules.
 */
interface ShareContract {

    interface View : BaseAdapter<Presenter> {
        fun <T> bindUntilEvent(): LifecycleTransformer<T>

        fun showContent(content: ShareContent)

        fun showOverview(overview: InviteOverview)

        fun showRule(rule: ShareRule)

        fun setLoading(withError: Boolean, e: Throwable?)

        fun finishLoading()
    }

    interface Presenter : BasePresenter {
        fun applyInviteContent(invCode: String, invType: Int)

        fun getMyOverview()

        fun fetchRule()
    }
}
