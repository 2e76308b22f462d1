/*
 * Bottom sheet that binds a HoneyViewModel and a UserInfoViewModel to an inflated layout. It shows
 * the name of the point range that the current limit falls in, runs a pay action and opens a room
 * switch. It turns the user model's load state into a waiting popup and error tips.
 * onCreateRootView must run before onActivityCreated, because the latter writes to the binding.
 * onActivityCreated then wires the observers and starts loading the ranges and the limit.
 */
package bric.blueberry.live.ui.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import bric.blueberry.app.R
import bric.blueberry.app.binding.WxByBinding as LayoutWxByBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.util.tipError
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.ui.lives.views.AbsBottomEmFragment
import bric.blueberry.live.ui.user.WalletsActivity
import bric.blueberry.live.ui.user.sum.HoneyViewModel
import bric.blueberry.live.ui.user.sum.UserInfoViewModel
import bric.blueberry.live.widgets.MessagePopup as Waiting
import kotlinx.coroutines.launch
import xyz.welnolix.android.arch.gmvp.ex.LoadingView
import xyz.welnolix.android.base.app.LifecycleActivity
import java.util.concurrent.ExecutionException

class WxPayFragment : AbsBottomEmFragment(), View.OnClickListener, LoadingView {

    /**
     * If a caller sets this before onActivityCreated, summary is never built, so that caller must
     * also set userInfoViewModel.
     */
    lateinit var honeyViewModel: HoneyViewModel
    lateinit var userInfoViewModel: UserInfoViewModel
    /**
     * Must be assigned before stopLoading handles a 3004 error, because it is read there.
     */
    lateinit var fromTrace: FromTrace
    private lateinit var binding: LayoutWxByBinding
    /**
     * Built on first use with the context current at that moment.
     */
    private val waiting by lazy { Waiting(context, AppDep.instance.getString2(R.string.tip_waiting)) }

    override fun startLoading() {
        waiting.show()
    }

    val summary by lazy { WxSummary(this) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both models come from summary only when honeyViewModel was not injected.
        if (!this::honeyViewModel.isInitialized) {
            honeyViewModel = summary.honey
            userInfoViewModel = summary.header
        }
        binding.stats = honeyViewModel
        binding.profile = userInfoViewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        // Shows the name of the range the current limit falls into.
        val rangeObserver = Observer<Any?> {
            val ranges = honeyViewModel.pointRanges.value
            // Until wxLimit holds a value, this fixed fallback is looked up instead.
            val coins = honeyViewModel.wxLimit.value ?: 13140

            if (ranges != null) {
                val approximate = honeyViewModel.findRangeIndex(coins)
                // A negative result encodes the insertion point.
                val index = if (approximate < 0) approximate.inv() else approximate

                // For example, findRangeIndex returning -3 gives index 2, so ranges[2].name
                // becomes the subtitle.
                if (index >= 0) {
                    binding.subtitle = ranges[index].name
                }
            }
        }
        // One observer serves both sources, so the subtitle is recomputed whichever of them
        // updates last.
        honeyViewModel.pointRanges.observe(this, rangeObserver)
        honeyViewModel.wxLimit.observe(this, rangeObserver)

        userInfoViewModel.loadState.observe(this, Observer<Boolean> {
            if (userInfoViewModel.loadState.isLoading) {
                startLoading()
            } else {
                val error = userInfoViewModel.loadState.error
                stopLoading(error != null, error)
            }
        })

        // The ranges are requested before the limit, inside a single coroutine on scope.
        scope.launch {
            honeyViewModel.loadRanges()
            honeyViewModel.loadLimit()
        }
    }

    override fun onClick(v: View?) {
        when {
            // The toast appears only if pay left no error in loadState; failures reach the user
            // through the loadState observer instead.
            v === binding.backButton -> scope.launch {
                userInfoViewModel.pay()
                if (userInfoViewModel.loadState.error == null) {
                    showToast(R.string.pay_success)
                }
            }

            // If the user is null the room switch is skipped, but the sheet closes either way.
            v === binding.actionButton -> {
                (activity as? LifecycleActivity)?.let { activity ->
                    Intents.instance.showVRoomSwitch(activity, userInfoViewModel.user.value ?: return@let)
                }

                close()
            }
        }
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutWxByBinding.inflate(inflater, container, false)
        binding.backButton.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        return binding.root
    }

    /**
     * An ErrorCodeException with code 3004 opens the wallet. Any other Exception is first
     * unwrapped from an ExecutionException; if ApiErrors can convert it, that result drives the
     * wallet jump and the tip.
     */
    override fun stopLoading(withError: Boolean, e: Throwable?) {
        waiting.dismiss()

        if (withError) {
            (activity as? LifecycleActivity)?.let { activity ->
                val gotoWallet = when (e) {
                    is ErrorCodeException -> {
                        e.code == 3004
                    }

                    is Exception -> {
                        val cause = (if (e is ExecutionException) e.cause else null) ?: e
                        ApiErrors.toApiException(cause)?.let {
                            if (it.code == 3004) {
                                fromTrace.putFrom("wxby")
                                WalletsActivity.start(activity)
                            }

                            tipError(activity, it, "")
                            // Returns from stopLoading, so the raw throwable is not tipped a
                            // second time.
                            return
                        }

                        false
                    }

                    else -> false
                }

                if (gotoWallet) {
                    fromTrace.putFrom("wxby")
                    WalletsActivity.start(activity)
                }
                // Reached when no conversion succeeded, so the original throwable is shown.
                tipError(activity, e, "")
            }
        }
    }

    override fun onRemoveFragmentViews(fm: FragmentManager, f: Fragment) {
    }

    override fun onAddFragmentViews(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
    }

    /**
     * No child fragments are handled: both view hooks are empty and this always returns false.
     */
    override fun checkFragments(fragment: Fragment): Boolean {
        return false
    }

    companion object
}
