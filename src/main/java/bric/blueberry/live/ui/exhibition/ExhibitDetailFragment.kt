/*
 * Shows one exhibit's attachments as a horizontal, page-snapping list under a header with owner
 * details, counts and a buy button. The exhibit and a starting page are read from DataTransport
 * under "exhibit" and "index". onActivityCreated binds the header and calls loadDetail, whose
 * result fills the list through bindAttachs and the header through bindExhibit. The "n/total"
 * indicator is recomputed from the first visible item after each rebind and whenever scrolling
 * stops. Buying goes through a confirm dialog into buy(), which reloads the detail on success and
 * opens the wallet screen on error code 3004.
 */
package bric.blueberry.live.ui.exhibition

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.ExhibitDetailBinding as LayoutExhibitDetailBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.AtlasIdRequest
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.model.FileInfo
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.model.PaymentChannels
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui.user.UserMore
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.ui.user.WalletsActivity
import bric.blueberry.live.ui.tipError
import bric.blueberry.live.widgets.MessagePopup
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeObservable
import java.util.concurrent.ExecutionException

class ExhibitDetailFragment : MajorDatabindingFragment(), View.OnClickListener {

    private lateinit var binding: LayoutExhibitDetailBinding

    val instance: ExhibitDetailFragment by lazy { this }

    private var adapter: ExhibitDetailAdapter? = null

    /**
     * Starting page from DataTransport; it is used only when the adapter is first created.
     */
    private var currentIndex = 0

    /**
     * Mirrors whether infoGroup is visible; flipped on every item tap by toggleTopBottomView.
     */
    private var topBottomShown = true

    /**
     * The cast assumes bindAttachs has already installed a LinearLayoutManager; updateIndicator
     * returns early before that, because adapter and layout manager are set together.
     */
    val currentPosition: Int
        get() {
            val m = binding.list.layoutManager
            return (m as LinearLayoutManager).findFirstVisibleItemPosition()
        }

    /**
     * Waiting for the idle state means the indicator shows the page the snap helper settled on,
     * not a page passed mid-fling.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateIndicator()
            }
        }
    }

    private val userPresenter = UserPresenter(this)

    private val userMore: UserMore by lazy { UserMore(userPresenter) }

    private val waiting: MessagePopup by lazy {
        MessagePopup(context, getString(R.string.tip_waiting))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing value, or one that is not an Exhibit, closes the host activity.
        val exhibit = DataTransport.getInstance().get("exhibit") as? Exhibit
        if (exhibit == null) {
            activity?.finish()
            return
        }
        binding.header.closeButton.setOnClickListener { activity?.finish() }
        // Falls back to page 0 when the key is absent or not an Int.
        currentIndex = DataTransport.getInstance().get("index") as? Int ?: 0

        binding.header.model = exhibit
        binding.header.setClickListener(this)
        // Selected state marks exhibits whose uid is the signed-in user's.
        binding.header.setSelected(UserSession.isSelf(exhibit.uid))
        loadDetail(exhibit)
        // loadDetail delivers its result later on the main thread, so the listener is in place
        // before the list gets data.
        binding.list.addOnScrollListener(scrollListener)

    }

    override fun onClick(view: View?) {
        val exhibit = binding.header.model ?: return
        if (view == binding.header.cover || view == binding.header.descText) {
            val user = exhibit.user ?: return
            val ctx = context!!
            Intents.showUserInfo(ctx, user.uid)
        } else if (view == binding.header.actionButton) {
            val fm = fragmentManager ?: return
            // Skips the click while a dialog tagged "confirm" is still attached, so rapid taps
            // open only one.
            if (fm.findFragmentByTag("confirm") != null) return
            val dialog = BuyConfirmDialog()
            dialog.setExhibit(exhibit)
            dialog.setOnConfirm(this::buy)
            dialog.show(fm, "confirm")
        } else if (view == binding.header.avatar) {
            val user = exhibit.user ?: return
            // The avatar label is rebound with the user returned by the follow change.
            userPresenter.changeFollow(user) { u, _, _ -> userPresenter.bindRelationText(binding.header.avatar, u) }
        } else if (view == binding.header.cover) {
            val user = exhibit.user ?: return
            val ctx = requireContext()
            Intents.showUserInfo(ctx, user.uid)
        } else if (view == binding.header.moreButton) {
            userMore.showMore(view, exhibit.user, "动态", exhibit.atlasId.toString())
        }
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = LayoutExhibitDetailBinding.inflate(inflater, container, false)
        return binding
    }

    private fun bindExhibit(exhibit: Exhibit?) {
        binding.header.model = exhibit
        if (exhibit != null) {
            // The price is rewritten in the model through stripDotZeroSuffix; a null price stays
            // null.
            val s = exhibit.curPrice
            exhibit.curPrice = if (s != null) PaymentChannels.stripDotZeroSuffix(s) else null
            // The owner is fetched separately. Until it arrives, exhibit.user is unset: onClick's
            // user actions return early, and toggleTopBottomView binds an empty User.
            UserRepo.getUser(exhibit.uid)
                .compose(bindUntilActivityDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable { user ->
                    exhibit.user = user
                    val request = AppDep.appc
                        .getGlide()
                        .load(user.avatarUrl)
                    request.dontAnimate()
                    request.into(binding.header.cover)
                    binding.header.timeText.text = user.name
                    binding.header.nameText.text = getString(R.string.user_id2, user.id.toString())
                    // exhibit.user was assigned at the start of this callback.
                    userPresenter.bindRelationText(binding.header.avatar, exhibit.user!!)
                }
            binding.header.descText.text = exhibit.title
            binding.header.countText.text = exhibit.praiseCount.toString()
            binding.header.tipText.text = exhibit.viewCount.toString()
        }
    }

    private fun loadDetail(exhibit: Exhibit) {
        AppDep.appc
            .getApi()
            .getExhibitDetail(exhibit.atlasId)
            .compose(bindUntilActivityDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable { data ->
                val attaches = data.attaches
                // With null attachments, the list keeps whatever it showed before, while the
                // header is still rebound.
                if (attaches != null) {
                    bindAttachs(attaches)
                }
                bindExhibit(data)
            }
    }

    private fun bindAttachs(list: List<FileInfo>) {
        // The first call builds the adapter, the horizontal layout manager and the snap helper,
        // then jumps to currentIndex. Later calls, such as the reload after a purchase, only swap
        // items. This keeps the scroll position and avoids a second PagerSnapHelper, which
        // RecyclerView rejects once a fling listener is set.
        if (adapter == null) {
            // Without a context, nothing is built and the indicator is not posted.
            val ctx = context ?: return
            adapter = ExhibitDetailAdapter(ctx, list.toMutableList())
            adapter!!.setOnItemClickListener(object : ExhibitDetailAdapter.OnItemClickListener {
                override fun onItemClick(pos: Int) {
                    toggleTopBottomView()
                }
            })
            val layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            binding.list.layoutManager = layoutManager
            binding.list.adapter = adapter
            androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.list)
            binding.list.scrollToPosition(currentIndex)
        } else {
            adapter!!.setItems(list.toMutableList())
        }
        // Posting defers the read until after layout, so the scroll to currentIndex is reflected.
        binding.list.post { updateIndicator() }
    }

    @SuppressLint("SetTextI18n")
    private fun updateIndicator() {
        val a = adapter ?: return
        // For example, first visible position 2 of 5 items shows "3/5".
        binding.header.statusText.text = (currentPosition + 1).toString() + "/" + a.itemCount
    }

    /**
     * When shown, this hides infoGroup and rebinds the avatar's relation text. When hidden, it
     * shows infoGroup and hides the avatar.
     */
    private fun toggleTopBottomView() {
        binding.header.infoGroup.visibility = if (topBottomShown) View.GONE else View.VISIBLE
        if (topBottomShown) {
            val user = binding.header.model?.user ?: User()
            userPresenter.bindRelationText(binding.header.avatar, user)
        } else {
            binding.header.avatar.visibility = View.GONE
        }
        topBottomShown = !topBottomShown
    }

    private fun buy() {
        // If the header has no model, atlas id 0L is sent. The first lambda shows the waiting
        // popup, the second handles failure, and the trailing one handles completion.
        AppDep.appc
            .getApi()
            .purchaseExhibit(AtlasIdRequest(binding.header.model?.atlasId ?: 0L))
            .compose(bindUntilActivityDestroy<Unit>())
            .subscribeCompletable({ waiting.show() }, { e ->
                waiting.dismiss()
                // Holds the error that is reported. It is replaced by the converted API exception
                // when one can be derived.
                var error: Throwable = e
                // Error code 3004 sends the user to the wallet screen
                if (e is ErrorCodeException) {
                    if (e.code == 3004) {
                        val c = context
                        if (c != null) {
                            WalletsActivity.openWallets(c)
                        }
                    }
                } else if (e is Exception) {
                    // An ExecutionException is unwrapped to its cause before conversion. Any other
                    // exception is converted as it is.
                    val cause = (e as? ExecutionException)?.cause ?: e
                    val errorCodeException = ApiErrors.toApiException(cause)
                    if (errorCodeException != null) {
                        if (errorCodeException.code == 3004) {
                            val c = context
                            if (c != null) {
                                WalletsActivity.openWallets(c)
                            }
                        }
                        error = errorCodeException
                    }
                }
                // Every failure path ends here, with pay_error as the fallback text.
                tipError(error, getString(R.string.pay_error))
            }) {
                waiting.dismiss()
                // Reloads the exhibit so the header and attachments reflect the completed
                // purchase.
                loadDetail(binding.header.model!!)
            }
    }
}
