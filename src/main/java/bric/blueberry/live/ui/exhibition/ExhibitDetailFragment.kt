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
import bric.blueberry.app.databinding.LayoutExhibitDetailBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.AtlasIdRequest
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.model.Attach
import bric.blueberry.live.model.Exhibit
import bric.blueberry.live.model.PaymentChannels
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui.user.UserMore
import bric.blueberry.live.ui.user.UserPresenter
import bric.blueberry.live.ui.user.WalletsActivity
import bric.blueberry.live.util.tipError
import bric.blueberry.live.widgets.Waiting
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeSingle
import java.util.concurrent.ExecutionException

class ExhibitDetailFragment : MajorDatabindingFragment(), View.OnClickListener {

    private lateinit var binding: LayoutExhibitDetailBinding

    val instance: ExhibitDetailFragment by lazy { this }

    private var adapter: ExhibitDetailAdapter? = null

    private var currentIndex = 0

    private var topBottomShown = true

    /**
     * This is valid only after bindAttachs has installed a LinearLayoutManager. Before that, the
     * cast fails.
     */
    val currentPosition: Int
        get() {
            val m = binding.gallery.layoutManager
            return (m as LinearLayoutManager).F()
        }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The indicator refreshes only when scrolling settles, not on every frame of a drag.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                updateIndicator()
            }
        }
    }

    private val userPresenter = UserPresenter(this)

    private val userMore: UserMore by lazy { UserMore(userPresenter) }

    private val waiting: Waiting by lazy {
        Waiting(context, getString(R.string.tip_waiting))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no exhibit under "exhibit", the host activity is finished and nothing is bound.
        val exhibit = DataTransport.getInstance().get("exhibit") as? Exhibit
        if (exhibit == null) {
            activity?.finish()
            return
        }
        binding.exhibitionWidget.closeButton.setOnClickListener { activity?.finish() }
        // The starting page defaults to 0 when "index" is absent or not an Int.
        currentIndex = DataTransport.getInstance().get("index") as? Int ?: 0

        binding.exhibitionWidget.exhibit = exhibit
        binding.exhibitionWidget.setClickListener(this)
        // This marks whether the exhibit belongs to the signed-in user.
        binding.exhibitionWidget.setSelected(UserSession.isSelf(exhibit.uid))
        loadDetail(exhibit)
        binding.gallery.a(scrollListener)

    }

    override fun onClick(view: View?) {
        val exhibit = binding.exhibitionWidget.exhibit ?: return
        if (view == binding.exhibitionWidget.cover || view == binding.exhibitionWidget.title) {
            val ctx = context!!
            Intents.showUserInfo(ctx, exhibit.user!!.uid)
        } else if (view == binding.exhibitionWidget.actionButton) {
            val fm = fragmentManager ?: return
            // The tag check stops repeated taps from stacking a second confirm dialog.
            if (fm.findFragmentByTag("confirm") != null) return
            val dialog = BuyConfirmDialog()
            dialog.setExhibit(exhibit)
            dialog.setOnConfirm(this::buy)
            dialog.show(fm, "confirm")
        } else if (view == binding.exhibitionWidget.follow) {
            val user = exhibit.user ?: return
            userPresenter.changeFollow(user) { u, _, _ -> userPresenter.bindRelationText(binding.exhibitionWidget.follow, u) }
        } else if (view == binding.exhibitionWidget.cover) {
            val user = exhibit.user ?: return
            val ctx = requireContext()
            Intents.showUserInfo(ctx, user.uid)
        } else if (view == binding.exhibitionWidget.moreButton) {
            userMore.showMore(view, exhibit.user, "动态", exhibit.atlasId.toString())
        }
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = LayoutExhibitDetailBinding.inflate(inflater, container, false)
        return binding
    }

    private fun bindExhibit(exhibit: Exhibit?) {
        binding.exhibitionWidget.exhibit = exhibit
        if (exhibit != null) {
            val s = exhibit.curPrice
            // The price is rewritten on the model itself. The exhibit later handed to
            // BuyConfirmDialog carries the converted value.
            exhibit.curPrice = if (s != null) PaymentChannels.stripDotZeroSuffix(s) else null
            // The user arrives asynchronously, so the avatar, name, id and follow text fill in
            // later. Title and counts are set at once.
            UserRepo.getUser(exhibit.uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSingle { user ->
                    exhibit.user = user
                    val request = AppDep.appc
                        .getGlide()
                        .load(user.avatarUrl)
                    request.e()
                    request.into(binding.exhibitionWidget.cover)
                    binding.exhibitionWidget.name.text = user.name
                    binding.exhibitionWidget.id.text = getString(R.string.user_id2, user.id.toString())
                    userPresenter.bindRelationText(binding.exhibitionWidget.follow, exhibit.user!!)
                }
            binding.exhibitionWidget.title.text = exhibit.title
            binding.exhibitionWidget.likeText.text = exhibit.praiseCount.toString()
            binding.exhibitionWidget.viewText.text = exhibit.viewCount.toString()
        }
    }

    private fun loadDetail(exhibit: Exhibit) {
        AppDep.appc
            .getApi()
            .getExhibitDetail(exhibit.atlasId)
            .compose(untilActivityDestroy())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSingle { data ->
                val attaches = data.attaches
                if (attaches != null) {
                    bindAttachs(attaches)
                }
                bindExhibit(data)
            }
    }

    private fun bindAttachs(list: List<Attach>) {
        // The adapter is built only on the first load. Later loads, such as the one after a
        // purchase, only replace the items, so the layout manager and starting index are applied
        // once.
        if (adapter == null) {
            val ctx = context ?: return
            adapter = ExhibitDetailAdapter(ctx, list.toMutableList())
            adapter!!.setOnItemClickListener(object : ExhibitDetailAdapter.OnItemClickListener {
                // A tap on any page toggles the overlay, whatever its position.
                override fun onItemClick(pos: Int) {
                    toggleTopBottomView()
                }
            })
            val layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
            binding.gallery.layoutManager = layoutManager
            binding.gallery.adapter = adapter
            androidx.recyclerview.widget.s().a(binding.gallery)
            binding.gallery.k(currentIndex)
        } else {
            adapter!!.setItems(list.toMutableList())
        }
        // This is posted so the indicator is read after the gallery has laid out the new items.
        binding.gallery.post { updateIndicator() }
    }

    @SuppressLint("SetTextI18n")
    private fun updateIndicator() {
        val a = adapter ?: return
        // The position is shown 1-based, so the first of 5 pages reads "1/5".
        binding.exhibitionWidget.statusText.text = (currentPosition + 1).toString() + "/" + a.itemCount
    }

    private fun toggleTopBottomView() {
        binding.exhibitionWidget.widgetGroup.visibility = if (topBottomShown) View.GONE else View.VISIBLE
        if (topBottomShown) {
            // If the user has not loaded yet, an empty User is bound instead.
            val user = binding.exhibitionWidget.exhibit?.user ?: User()
            userPresenter.bindRelationText(binding.exhibitionWidget.follow, user)
        } else {
            binding.exhibitionWidget.follow.visibility = View.GONE
        }
        topBottomShown = !topBottomShown
    }

    private fun buy() {
        AppDep.appc
            .getApi()
            .purchaseExhibit(AtlasIdRequest(binding.exhibitionWidget.exhibit?.atlasId ?: 0L))
            .compose(untilActivityDestroy<Unit>())
            .subscribeCompletable({ waiting.show() }, { e ->
                waiting.dismiss()
                // This stays the raw throwable unless the mapping below produces an API error.
                // That way the tip always has something to show.
                var error: Throwable = e
                // Error code 3004 sends the user to the wallet screen
                if (e is ErrorCodeException) {
                    if (e.code == 3004) {
                        // If the fragment is already detached, the wallet screen is skipped, but
                        // the error tip still runs.
                        val c = context
                        if (c != null) {
                            WalletsActivity.openWalletRecords(c)
                        }
                    }
                } else if (e is Exception) {
                    // An ExecutionException is unwrapped so that its cause is mapped to an API
                    // error. Any other Exception is mapped as it is.
                    val cause = (e as? ExecutionException)?.cause ?: e
                    val errorCodeException = ApiErrors.toApiException(cause)
                    if (errorCodeException != null) {
                        if (errorCodeException.code == 3004) {
                            val c = context
                            if (c != null) {
                                WalletsActivity.openWalletRecords(c)
                            }
                        }
                        error = errorCodeException
                    }
                }
                tipError(this, error, getString(R.string.pay_error))
            }) {
                waiting.dismiss()
                // On success, the detail is fetched again, so the gallery and widget are rebound
                // from the server's current data.
                loadDetail(binding.exhibitionWidget.exhibit!!)
            }
    }
}
