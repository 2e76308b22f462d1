/*
 * Shows one-off guide popups anchored to a view. One is a 1v1 call tip. The other is a
 * reverse-call tip whose link opens a web page. That tip is gated on a timestamp in default MMKV,
 * which the link's click listener writes, so the tip stops appearing once the link has been
 * clicked.
 */
package bric.blueberry.live.ui.guide

import android.view.View
import androidx.lifecycle.Lifecycle
import bric.blueberry.app.R
import com.tencent.mmkv.MMKV
import xyz.welnolix.android.base.app.WebActivity

object Guides {

    const val KEY_RC_SHOW_TIME = "time:tip:rc"

    /**
     * 显示1v1呼叫引导
     */
    suspend fun showCallMeGuide(whichView: View, life: Lifecycle?) {
        val guide = GuidePopup(R.layout.inc_1v1_guide_u_sum)
        life?.let { guide.bindLifecycle(it) }
        return guide.showGuide(whichView, whichView.context.getString(R.string.tip_v1_call_guide), null)
    }

    /**
     * 显示反向呼叫引导
     */
    suspend fun showReverserCallGuide(whichView: View, life: Lifecycle?) {
        val mmkv = MMKV.defaultMMKV()
        // decodeLong yields 0 when the key was never written, and any stored value of 60000 or
        // more hides the tip.
        val last = mmkv.decodeLong(KEY_RC_SHOW_TIME)
        // 仅在从未点击过邀请链接时显示
        if (last < 60000L) {
            val guide = GuidePopup()
            life?.let { guide.bindLifecycle(it) }
            guide.showGuide(whichView, whichView.context.getString(R.string.tip_guide_rc_call), InviteLinkClickListener)
        }
    }

    private object InviteLinkClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            WebActivity.startWebActivity(v.context,
                "https://cdn.example/banner/invite.html",
                "", true)
            MMKV.defaultMMKV().encode(KEY_RC_SHOW_TIME, System.currentTimeMillis())
        }
    }
}
