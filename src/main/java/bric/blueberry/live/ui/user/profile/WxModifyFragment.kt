/*
 * Edits a wx account and an unlock number held in a UserPropertyViewModel and submits them to the
 * user API from a bottom dialog. onCreateRootView inflates the binding and wires input;
 * onActivityCreated snapshots the model's values, binds the model and starts loading, so uvm must
 * be assigned before that point. onCommit checks the number against the model's min..max range and
 * runs the update in a coroutine between startLoading and stopLoading, which show and dismiss a
 * waiting popup. Cancelling writes the snapshot back; success reloads user info online and closes
 * the dialog.
 */
package bric.blueberry.live.ui.user.profile

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bric.blueberry.app.R
import bric.blueberry.app.binding.WxModBinding as LayoutWxModBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.lives.views.AbsBottomEmFragment
import bric.blueberry.live.ui.user.UserPropertyViewModel
import bric.blueberry.live.ui.SpannedBuilder
import bric.blueberry.live.util.tipError
import bric.blueberry.live.widgets.MessagePopup as Waiting
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.arch.gmvp.ex.LoadingView
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeToSubject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import java.util.concurrent.ExecutionException

class WxModifyFragment : AbsBottomEmFragment(), LoadingView
{
    lateinit var uvm: UserPropertyViewModel

    // values restored when the dialog is cancelled
    private val origin = object {
        // A null model value is stored as an empty string, so cancelling writes back an empty
        // string rather than null.
        var wxId: String = ""
        var visibleLimit: String = ""
    }

    // Lazy, so context is read only when the popup is first shown.
    private val waiting: Waiting by lazy {
        Waiting(context, AppDep.instance.getString2(R.string.tip_waiting))
    }

    private lateinit var binding: LayoutWxModBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Snapshot is taken before binding, so it holds the values from before any user edits.
        origin.wxId = uvm.wxAccount.value ?: ""
        origin.visibleLimit = uvm.unlockNum.value ?: ""
        binding.setUser(uvm)
        binding.setCountdown(uvm.minUnlockNum)
        binding.setStep(uvm.maxUnlockNum)
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        scope.launch {
            uvm.load()
        }
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        uvm.wxAccount.value = origin.wxId
        uvm.unlockNum.value = origin.visibleLimit
        Logger.debug { "restore wx values" }
    }

    fun onCommit()
    {
        val vl = uvm.unlockNum.value
        if (vl.isNullOrEmpty()) {
            showToast("必须设置一个'可见限制'")
            return
        }
        var vli = 0
        // Unparsable or overflowing text such as "99999999999" leaves vli at 0, which then passes
        // only if min is 0 or less.
        try { vli = vl.toInt() } catch (e: Exception) {}
        val min = uvm.minUnlockNum
        val max = uvm.maxUnlockNum
        // The range is inclusive: with min 1 and max 100, 100 is sent and 101 gets the range
        // toast.
        if (vli in min..max) {
            scope.launch {
                startLoading()
                try {
                    val request = AppDep.instance.getAppc2().userApi().updateWx(uvm.buildWxRequest())
                    // await suspends until the Rx request finishes; any failure goes to
                    // stopLoading(true, e) and the dialog stays open.
                    request.await()
                }
                catch (e: Exception) {
                    stopLoading(true, e)
                    return@launch
                }

                // Errors from the toast or from closing are also reported as errors, even though
                // the update already succeeded.
                try {
                    stopLoading(false, null)
                    showToast(R.string.tip_set_success)
                    closeSelf()
                }
                catch (e: Exception) {
                    stopLoading(true, e)
                    return@launch
                }
            }
        }
        else {
            showToast("'可见限制'范围 $min ~ $max")
        }
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View?
    {
        binding = LayoutWxModBinding.inflateWxMod(inflater, container, false)

        val root = binding.root as ViewGroup
        // every child but the first gets the side margins
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (i < 1) continue
            val lp = child.layoutParams
            if (lp != null) {
                // This cast throws if a child's layout params are not MarginLayoutParams.
                val mlp = lp as ViewGroup.MarginLayoutParams
                mlp.leftMargin = ScreenLayout.dividerHelper.margin()
                mlp.rightMargin = ScreenLayout.dividerHelper.margin()
                // Assigning the params back makes the margin change take effect.
                child.layoutParams = lp
                child.requestLayout()
            }
        }

        val titleText = binding.titleText
        val title = SpannedBuilder()
        // Prepends a colored asterisk and a line break to the title text already in the layout.
        title.appendColored(0xfff44336.toInt(), "*\n")
        title.append(titleText.text)
        titleText.text = title.build()

        // Allows digits only, with no sign or decimal point.
        val keyListener = DigitsKeyListener.getInstance(false, false)
        binding.unlockNum.keyListener = keyListener

        binding.submitButton.setOnClickListener { onCommit() }
        return binding.root
    }

    override fun stopLoading(withError: Boolean, e: Throwable?)
    {
        waiting.dismiss()

        if (withError) {
            // Errors are shown only when the host activity is a LifecycleActivity; otherwise they
            // are dropped.
            if (activity is LifecycleActivity) {
                var error = e
                when (e) {
                    is ErrorCodeException -> {}
                    is Exception -> {
                        // ExecutionException is unwrapped to its cause before mapping; if the
                        // mapping returns null, the original exception is shown, and
                        // ErrorCodeException is passed through unchanged.
                        val cause = if (e is ExecutionException) e.cause ?: e else e
                        error = ApiErrors.toApiException(cause) ?: e
                    }
                }
                tipError(activity as LifecycleActivity, error, "")
            }
        }
        else {
            // After success, user info is reloaded online and observed on the main thread.
            subscribeToSubject(UserManager.loadMyInfoOnline().observeOn(AndroidSchedulers.mainThread()))
        }
    }

    override fun startLoading() {
        waiting.show()
    }

    override fun checkFragments(fragment: Fragment): Boolean = false

    override fun onAddFragmentViews(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { }

    override fun onRemoveFragmentViews(fm: FragmentManager, f: Fragment) { }

    companion object
}
