/*
 * Shows a policy agreement dialog that cannot be cancelled, and lets a task chain wait for the
 * user's answer. PolicyCheckTask reads the stored agreement time. If none is set, it shows this
 * fragment as its click listener, or attaches to a copy already on screen. The fragment builds its
 * message from view-model segments, turning indexed segments into links to the agreement or policy
 * pages, and observes the view model's agreed value. On true it stores the time, reports the
 * positive button so the task calls next(), and dismisses. On false it reports the negative
 * button, closes the activity if it is a LifecycleActivity, and dismisses.
 */
package bric.blueberry.live.ui.guide

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import bric.blueberry.app.R
import bric.blueberry.app.binding.PoliGuideBinding as LayoutPoliGuideBinding
import bric.blueberry.live.AppDep
import bric.blueberry.live.settings.AppSettings
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.ui.SpannedBuilder
import bric.blueberry.live.ui2.ScreenLayout
import lib.android.util.dpToPx
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.MajorDialogFragment
import xyz.welnolix.android.base.app.WebActivity
import xyz.welnolix.android.base.view.shape.RoundedShapeDrawable
import xyz.welnolix.android.helper.TaskChain.ChainItem

class PolicyGuideFragment : MajorDialogFragment() {
    companion object {
        fun newInstance() = PolicyGuideFragment()
        fun createPolicyCheck(fm: FragmentManager): ChainItem = PolicyCheckTask(fm)
    }

    /**
     * Only the positive button advances the chain. A negative answer never calls next(), so the
     * chain stays where it is.
     */
    private class PolicyCheckTask(private val fragmentManager: FragmentManager) : ChainItem(), DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            if (i == DialogInterface.BUTTON_POSITIVE)
                next()
        }

        /**
         * Returns true to let the chain go on at once, or false when it must wait for next() from
         * onClick.
         */
        override fun execute(): Boolean {
            // Policy already accepted: continue the chain right away
            val isAccepted = AppSettings.get().policyAgreedTime > 0
            if (isAccepted) return true

            // A dialog under this tag is already showing, so no second copy is added; this task
            // becomes its listener and the chain keeps waiting on the first.
            val shown = fragmentManager.findFragmentByTag("policyAgree")
            if (shown != null) {
                (shown as? PolicyGuideFragment)?.dialogOnClick = this
                return false
            }

            // The new dialog is added under the same tag that the lookup above checks, so repeated
            // runs find it instead of stacking copies.
            newInstance().apply {
                this.dialogOnClick = this@PolicyCheckTask
            }.show(fragmentManager, "policyAgree")

            return false
        }
    }

    private inner class InnerDialog(context: Context?, theme: Int) : AppCompatDialog(context, theme) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            window?.apply {
                // The window gets a white background with 6dp rounded corners.
                val drawable = RoundedShapeDrawable(context, 0xFFFFFFFFL.toInt()).apply {
                    setRadius(dpToPx(context, 6).toFloat())
                }
                setBackgroundDrawable(drawable)
                // Width is the screen width minus 88dp: a 1080 px screen at 3x density gives 1080
                // - 264 = 816 px. Height wraps the content.
                setLayout(ScreenLayout.screenWidth - dpToPx(context, 88), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        override fun onStart() {
            super.onStart()
            window?.decorView?.let {
                // The decor view gets 25dp of padding on every side, set again each time the
                // dialog starts.
                val a = dpToPx(it.context, 25)
                it.setPadding(a, a, a, a)
            }
        }
    }

    private lateinit var binding: LayoutPoliGuideBinding
    /**
     * Each read goes through ViewModelProviders, which returns the same instance within this
     * fragment's scope.
     */
    private val vm: PoliGuideViewModel
        get() = ViewModelProviders.of(this).get(PoliGuideViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // The back key and outside taps cannot close the dialog, so only the agree or decline
        // answer dismisses it.
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return InnerDialog(context, theme)
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutPoliGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val content = AppDep.getString2(R.string.content_policy_guide)
        val segments = vm.dumpContentText(content)
        val urls = arrayOf(
            AppDep.getString2(R.string.url_agree),
            AppDep.getString2(R.string.url_policy)
        )

        val message = SpannedBuilder().apply {
            // A segment with index -1 is plain text. Any other index picks a URL from urls: 0 for
            // the agreement page, 1 for the policy page.
            segments.forEach { segment ->
                if (segment.index == -1) {
                    append(segment.text)
                } else {
                    val index = segment.index
                    appendClickable(segment.text, 0, View.OnClickListener {
                        // An index outside urls, such as 2, leaves the link doing nothing.
                        if (index >= 0 && index < urls.size) {
                            WebActivity.startWebActivity(activity!!, urls[index], segment.text, true)
                        }
                    })
                }
            }
        }.build()
        // Lets taps in the message text reach its clickable parts.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        binding.setGuideItem(vm)
        binding.setMessage(message)
        // With a lifecycle owner set, LiveData used in the layout updates the views while the
        // fragment is active.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        vm.agreed.observe(this, Observer {
            when (it) {
                true -> {
                    AppSettings.get().setPolicyAgreedTime(System.currentTimeMillis())
                    dialogOnClick?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                    dismiss()
                    AnalyticsEvents.logPolicyPop("positive")
                }
                false -> {
                    dialogOnClick?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    (activity as? LifecycleActivity)?.closeActivity()
                    dismiss()
                    AnalyticsEvents.logPolicyPop("negative")
                }
                // null means no answer has been given yet, so nothing is done.
                null -> {

                }
            }

        })
        AnalyticsEvents.logPolicyPop("show")
    }

    /**
     * Set by PolicyCheckTask. If the dialog is shown some other way it stays null, and an answer
     * then only stores the time or closes, dismisses and logs.
     */
    var dialogOnClick: DialogInterface.OnClickListener? = null
}
