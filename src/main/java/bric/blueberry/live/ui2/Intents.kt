package bric.blueberry.live.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.model.User
import bric.blueberry.live.ui.im.CommunicationActivity
import bric.blueberry.live.ui.lives.bucky.VBuckyActivity
import bric.blueberry.live.ui.user.LoginActivity
import bric.blueberry.live.ui.user.RealActivity
import bric.blueberry.live.ui.user.sum.UserInfoActivity
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.RxBus

object Intents {

    var mainUI: Class<*>? = null

    /** The name some callers reach this object by. */
    val instance: Intents
        get() = this

    /**
     * Uses the class set in mainUI if there is one, otherwise MainActivity.
     */
    fun getMainIntent(content: Context): Intent {
        return mainUI?.let {
            Intent(content, it)
        } ?: Intent(content, MainActivity::class.java)
    }

    /**
     * Starting an activity from a non-Activity context (application, service) without
     * FLAG_ACTIVITY_NEW_TASK throws, because there is no task to join. Activities keep their own
     * task.
     */
    private fun Intent.ensureTask(context: Context): Intent {
        if (context !is Activity) {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        return this
    }

    /**
     * Show the real-name verification page.
     */
    fun showRealVerify(context: Context) {
        val intent = Intent(context, RealActivity::class.java) // real activity: 实人认证页页面

        intent.ensureTask(context)
        context.startActivity(intent)
    }

    /**
     * Show instant messaging(聊天) (IM) session by userid.
     */
    fun showIM(context: Context, uid: Int) {
        // The id goes through DataTransport, not intent extras, and must be stored before
        // startActivity so the page finds it when created.
        DataTransport.instance.put("userId", uid.toString())

        val intent = Intent(context, CommunicationActivity::class.java) // CommunicationActivity: 聊天页面
        intent.ensureTask(context)
        context.startActivity(intent)
    }

    /**
     * Open the chat with a user (the same as showIM).
     */
    fun startChat(context: Context, uid: Int) {
        showIM(context, uid)
    }

    /**
     * Show instant messaging(聊天) (IM) session by userid, passing the user as gift target.
     */
    fun showIMWithGift(context: Context, uid: Int) {
        // Stored before showIM so that both giftTo and userId are present when the chat page
        // opens.
        DataTransport.instance.put("giftTo", uid)
        showIM(context, uid)
    }

    /**
     * Show user info page by userid, unless the enter handler already handled the user.
     */
    fun showUserInfo(context: Context, uid: Int) {
        // The id is stored even when the enter handler takes over and no page is started here.
        DataTransport.instance.put("userId", uid)
        if (EnterProviderHolder.instance.handleEnter(context, uid)) {
            return
        }
        // UserInfoActivity: 用户信息页面
        val intent = Intent(context, UserInfoActivity::class.java)
        intent.ensureTask(context)
        context.startActivity(intent)
    }

    /**
     * Show the main page.
     */
    fun showMain(context: Context) {
        val intent = getMainIntent(context)
        intent.ensureTask(context)
        context.startActivity(intent)
    }

    /**
     * show login ui.
     */
    fun showLogin(context: Context) {
        val intent = Intent(context, LoginActivity::class.java) // login ui: 登录系统
        intent.ensureTask(context)
        context.startActivity(intent)
    }

    /**
     * show room introduction
     */
    fun showVRoomIntro(context: Context, host: User) {
        DataTransport.instance.put("user", host)
        // VBuckyActivity: 直播间详情页面
        val intent = Intent(context, VBuckyActivity::class.java)
        intent.ensureTask(context)
        context.startActivity(intent)
    }

    /**
     * scopeName and tabName are plain strings that receivers must match exactly.
     */
    class PerformTabJumpEvent(val scopeName: String, val tabName: String)

    /**
     * Request the main page to switch to the my tab.
     */
    fun showVRoomSwitch(context: Context, host: User) {
        /**
         * Only posts an event. Whoever listens on the default bus performs the tab switch.
         */
        val bus = RxBus.default
        bus.post(PerformTabJumpEvent("main", "my"))
    }

}
