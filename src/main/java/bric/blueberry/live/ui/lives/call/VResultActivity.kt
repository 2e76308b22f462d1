/*
 * Shows the end-of-call result dialog and then closes itself, sometimes offering a recommendation
 * first. onCreate reads the hangup data and session from DataTransport and builds ResultData. If
 * the session uid is the current user, it shows ResultFinishFragment. Otherwise it sends a 1v1
 * call report and shows ResultDetailFragment. goback() and the fragment-detach callback share
 * showRecommendOnFinished to decide whether to dismiss and recommend, or to finish without
 * animation.
 */
package bric.blueberry.live.ui.lives.call

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.model.call.CallReport
import bric.blueberry.live.model.call.IncomeSummary as VHangeup
import bric.blueberry.live.repo.ImNotify
import bric.blueberry.live.ui.rooms.UserV1RecommedShowHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorDialogFragment
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger

class VResultActivity : MajorActivity() {

    override fun initLayout() {
        // 仅获取 scope
        scope
    }

    /**
     * Used both to show the result dialog and to find it again in goback().
     */
    val tag = "vResult"
    var showRecommendOnFinished = true   // 结算弹窗关闭后是否弹出推荐

    override fun goback() {
        // A recommendation is considered only when the detail dialog is shown, that is, when the
        // session uid is not the current user.
        if (showRecommendOnFinished && resultFragment is ResultDetailFragment) {
            val fm = supportFragmentManager

            // 此刻如果弹出推荐窗口，先关闭目标弹窗再弹出推荐
            scope.launch {
                fm.findFragmentByTag(tag)?.let { (it as MajorDialogFragment).dismiss() }
                // Waits 250 ms after dismissing before the recommendation is shown.
                delay(250)
                // If showSmall() returns true, the activity stays open; if it returns false, the
                // activity finishes with no transition.
                if(!recommedShowHelper.showSmall()){
                    finish()
                    overridePendingTransition(0, 0)
                }
            }

        } else {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    private lateinit var hangeup: VHangeup

    private var resultFragment: MajorDialogFragment? = null

    private val recommedShowHelper by lazy { UserV1RecommedShowHelper(supportFragmentManager, contextProvider) }

    private val fragmentLife = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Any detached fragment other than the result dialog clears the flag, so the following
        // goback() finishes straight away.
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            // 非结算弹窗触发时不再弹出推荐，直接关闭
            if (f != resultFragment) {
                showRecommendOnFinished = false
                goback()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dt = DataTransport.getInstance()
        val d = dt.get("hangupData") as? VHangeup
        val s = dt.get("sess") as? CallManager.Session

        // Both values are required; if either is missing, the error is logged and the activity
        // finishes before anything is shown.
        if (d == null || s == null) {
            if (Logger.isEnabled()) {
                Logger.getInstance().error("参数不正常", null)
            }
            finish()
            return
        }

        hangeup = d
        val report = ResultFinishFragment.ResultData().apply {
            duration = hangeup.totalTime.toLong()
            callIncome = hangeup.callIncome
            giftIncome = hangeup.giftIncome
            session = s

            // 设置标签
            tags = hangeup.comments?.map {
                it.run {
                    // For example, a displayName with praiseNum 3 gives "name (3)", while
                    // praiseNum 0 gives just the name.
                    val t = if (praiseNum > 0) {
                        "$displayName ($praiseNum)"
                    } else "$displayName"

                    TagItem.createTag(t, displayName)
                }
            }?.toMutableList() ?: arrayListOf()
        }

        resultFragment = if (UserSession.isCurrentUser(s.uid)) {
            ResultFinishFragment().apply {
                setData(report)
            }
        } else {
            // 发送通话记录
            val cr = CallReport().apply {
                from = UserSession.currentUser().id.toString()
                to = s.uid.toString()
                callType = s.subType
                state = 1
                swift = CallManager.callKey(s)
                // Uses the duration already converted from totalTime for the report.
                duration = report.duration
            }

            ImNotify.send1v1CallReport(s.uid, cr, false)

            ResultDetailFragment().apply {
                setData(report)
            }
        }

        // Not cancelable, so the dialog cannot be dismissed by back or an outside touch.
        resultFragment?.isCancelable = false
        resultFragment!!.show(supportFragmentManager, tag)
        // Registered after show(). With recursive set to false, only fragments directly under
        // supportFragmentManager are tracked.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLife, false)
    }

}
