/*
 * Shows a dialog where the user can claim or use promo cards, driven by PromoViewModel. Once the
 * activity exists, it loads promo description text from the API into the binding. It also watches
 * the view model's two card lists to relabel the buttons, and turns the view model's loading state
 * into a waiting popup and error tips. Button clicks launch coroutines that call the view model
 * and then dismiss. The binding is set in onCreateRootView, which runs before onActivityCreated
 * and before any click can reach it.
 */
package bric.blueberry.live.ui.promo

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.R
import bric.blueberry.app.binding.PromoGetBinding as LayoutPromoGetBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.model.PromoCard
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.tipError
import bric.blueberry.live.widgets.MessagePopup
import xyz.welnolix.android.arch.gmvp.ex.LoadingView
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorDialogFragment
import xyz.welnolix.android.base.app.viewmodel.CoroutineViewModelFactory
import xyz.welnolix.android.kt.subscribeObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutionException
import kotlin.math.roundToInt

class GetPromoFragment : MajorDialogFragment(), View.OnClickListener, LoadingView {

    companion object {

        fun newInstance(): GetPromoFragment {
            return GetPromoFragment()
        }
    }

    init {
        // Theme 0 leaves the theme choice to DialogFragment's default.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    private lateinit var binding: LayoutPromoGetBinding

    /**
     * Built on first show, so activity is read then, not when the fragment is constructed.
     */
    private val waiting: MessagePopup by lazy {
        MessagePopup(activity, AppDep.getString2(R.string.tip_waiting))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return PromoDialog(context, theme)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 从服务端获取促销说明文字
        AppDep.appc.getApi().getTtlInfo("promo").compose(bindUntilDestroyView()).observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable { textItem ->
                    binding.setTertiaryText(textItem.buildText())
                    binding.executePendingBindings()
                }

        val viewModel = obtainViewModel()
        // Both lists share one observer, so each change re-renders from the current value of both;
        // a list not yet loaded is null, which refreshState counts as zero.
        val observer = Observer<Any?> {
            refreshState(viewModel.canGet.value, viewModel.myCard.value)
        }
        viewModel.canGet.observe(this, observer)
        viewModel.myCard.observe(this, observer)
        // Starts the load that fills canGet and myCard for the observers above.
        viewModel.refreshCards()

        viewModel.loading.observe(this, Observer<Boolean> {
            // Reads isLoading and error from the loading object itself, not from the emitted
            // Boolean.
            if (viewModel.loading.isLoading) {
                startLoading()
            } else {
                val error = viewModel.loading.error
                stopLoading(error != null, error)
            }
        })
    }

    override fun onClick(v: View?) {
        if (v == binding.firstButton) {
            // Dismisses as soon as useCard returns; activity!! requires the fragment to still be
            // attached.
            scope.launch {
                obtainViewModel().useCard(activity!!)
                dismiss()
            }
        } else if (v == binding.secondButton) {
            scope.launch {
                obtainViewModel().getCard()
                // Only on success does it toast and dismiss; on error the dialog stays open while
                // the loading observer shows the tip.
                if (obtainViewModel().loading.error == null) {
                    showToast(getString(R.string.prom_got))
                    dismiss()
                }
            }
        }
    }

    override fun startLoading() {
        waiting.show()
    }

    /**
     * Example: canGet null and owns of size 2 give getCount 0 and ownsCount 2, so the primary
     * label shows x2 and the secondary one is cleared. When both counts are zero, the primary text
     * is left as it was.
     */
    private fun refreshState(canGet: List<PromoCard>?, owns: List<PromoCard>?) {
        val getCount = canGet?.size ?: 0
        val ownsCount = owns?.size ?: 0

        if (getCount == 0 && ownsCount == 0) {
            binding.setSecondaryText("下次再来")
        } else if (getCount == 0) {
            binding.setPrimaryText("马上使用(x$ownsCount)")
            binding.setSecondaryText("")
        } else if (ownsCount == 0) {
            binding.setSecondaryText("立即领取")
            binding.setPrimaryText("")
        } else {
            binding.setSecondaryText("再领取一张")
            binding.setPrimaryText("使用体验体(x$ownsCount)")
        }
    }

    private fun obtainViewModel(): PromoViewModel {
        // The view model is scoped to this fragment, so every call returns the same instance the
        // observers were attached to.
        return ViewModelProviders.of(this, CoroutineViewModelFactory(contextProvider)).get(PromoViewModel::class.java)
    }

    override fun stopLoading(isError: Boolean, throwable: Throwable?) {
        waiting.dismiss()
        if (isError) {
            val error = throwable
            // If the host is not a MajorActivity, no tip is shown; only the popup is dismissed.
            val activity = activity as? MajorActivity ?: return
            if (error !is ErrorCodeException) {
                if (error is Exception) {
                    // Other exceptions are unwrapped from ExecutionException to their cause and
                    // converted by ApiErrors.toApiException, falling back to the original error
                    // when that gives null.
                    activity.tipError(ApiErrors.toApiException(if (error is ExecutionException) error.cause
                            ?: error else error)
                            ?: error, "")
                } else {
                    activity.tipError(error, "")
                }
            } else {
                activity.tipError(error, "")
            }
        }
    }

    private class PromoDialog(context: Context?, theme: Int) : AppCompatDialog(context, theme) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val dialogWindow: Window? = window
            if (dialogWindow != null) {
                // Removes the default window background and sets width to 90% of the screen, for
                // example 1080 px becomes 972.
                dialogWindow.setBackgroundDrawable(null)
                dialogWindow.setLayout((ScreenLayout.screenWidth * 0.9f).roundToInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }

        override fun onStart() {
            super.onStart()

            val dialogWindow = window
            if (dialogWindow != null) {
                val decorView = dialogWindow.decorView
                // Clears the decor padding so content spans the full window width.
                decorView?.setPadding(0, 0, 0, 0)
            }
        }
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutPromoGetBinding.inflate(inflater, container, false)

        val viewRoot = binding.root
        // Keeps height at 1.1618799 times the dialog width: 1080 × 0.9 × 1.1618799 ≈ 1129.35,
        // which rounds to 1129.
        val parentMinHeight = (ScreenLayout.screenWidth * 0.9f * 1.1618799f).roundToInt()
        viewRoot.minimumHeight = parentMinHeight

        // Both buttons share onClick, which tells them apart by comparing the view against each
        // button.
        binding.firstButton.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)
        return binding.root
    }
}
