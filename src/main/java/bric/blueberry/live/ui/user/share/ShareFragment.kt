/*
 * Shows the signed-in user's invite screen and passes share clicks on. The init block builds a
 * SharePresenter, which comes back through setPresenter; onActivityCreated then asks it for the
 * overview, the rules and the share content, and the answers arrive through showOverview,
 * showRule, showContent and setLoading. content is the only state that the presenter callbacks
 * share with the click handler. Presenter streams are tied to the view through bindUntilEvent and
 * stopped in onDestroyView.
 */
package bric.blueberry.live.ui.user.share

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bric.blueberry.app.R
import bric.blueberry.app.binding.ShareOverviewBinding
import bric.blueberry.live.api.ErrorUnwrapper
import bric.blueberry.live.model.ShareContent
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.util.tipError
import com.trello.rxlifecycle3.LifecycleTransformer
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment

/**
 * The invite screen: my invite overview, the share buttons for my invite link, the invite rules
 * and the way to the invitation details. Shown in ContainerActivity.
 */
class ShareFragment : MajorDatabindingFragment(), ShareContract.View, View.OnClickListener {

    private lateinit var binding: ShareOverviewBinding
    private lateinit var presenter: ShareContract.Presenter

    /**
     * What the share buttons send; null until the presenter has loaded it.
     */
    private var content: ShareContent? = null

    companion object {
        /**
         * The invite type asked for with my invite code: inviting ordinary users.
         */
        const val INVITE_TYPE_USER = 1
    }

    /**
     * The presenter registers itself through setPresenter.
     */
    init {
        // The instance is not kept here; only what setPresenter receives is used, and because this
        // runs at construction the lateinit presenter is set before onActivityCreated reads it.
        SharePresenter(this)
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = ShareOverviewBinding.inflate(inflater, container, false)
        // One listener for the share buttons; ShareDoMethodPresenter tells them apart by id.
        binding.setClickListener(this)
        // The container opens the invitation details instead of sharing, so it gets its own
        // listener rather than the shared one.
        binding.shareContainer.setOnClickListener {
            startActivity(Intent(it.context, ShareDetailActivity::class.java))
        }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(R.string.set_item_invite)
        presenter.getMyOverview()
        presenter.fetchRule()
        // Asks for content that invites ordinary users with the current user's invite code; it
        // arrives later through showContent.
        presenter.applyInviteContent(UserManager.currentUserInfo().invertCode, INVITE_TYPE_USER)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops presenter work once the view is gone, so its callbacks no longer reach this
        // screen.
        presenter.unsubscribe()
    }

    /**
     * Clicks before the content has arrived share nothing.
     */
    override fun onClick(v: View) {
        val content = content ?: return
        // A detached fragment has no activity to share from, so the click is dropped.
        val activity = activity ?: return
        ShareDoMethodPresenter(activity).shareByButton(v.id, content)
    }

    /**
     * Presenter streams end when the view is destroyed, the same point where onDestroyView calls
     * unsubscribe.
     */
    override fun <T> bindUntilEvent(): LifecycleTransformer<T> = bindUntilDestroyView()

    override fun setPresenter(presenter: ShareContract.Presenter) {
        this.presenter = presenter
    }

    override fun showContent(content: ShareContent) {
        this.content = content
    }

    override fun showOverview(overview: InviteOverview) {
        binding.setShareItem(overview)
    }

    override fun showRule(rule: ShareRule) {
        binding.countText.text = rule.ruleText
    }

    override fun setLoading(withError: Boolean, e: Throwable?) {
        if (withError) {
            // Only failures are reported: the unwrapped error is passed together with a fixed
            // share-load-failed text.
            tipError(this, ErrorUnwrapper.unwrap(e), getString(R.string.tip_share_load_failed))
        }
    }

    /**
     * Left empty, like the non-error path of setLoading, so there is nothing to undo.
     */
    override fun finishLoading() {
    }
}
