/*
 * Wraps the Umeng PushAgent for the app's push setup. register installs the message and click
 * handlers and then registers the device; registerFactor adds the Xiaomi, Huawei and Oppo
 * channels. Every click path goes through handleUMessage, which only logs the message. loginState
 * and setRole manage the "uid" alias and one role tag on coroutines, and rely on one-second delays
 * between their steps. The only shared state is the registered flag, which the registration
 * callback sets.
 */
package bric.blueberry.live

import android.app.Notification
import android.content.Context
import android.util.Log
import bric.blueberry.live.api.InfoProviderHolder
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.common.inter.ITagManager
import com.umeng.message.entity.UMessage
import com.umeng.message.tag.TagManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import xyz.welnolix.android.helper.Logger

object PushHelper {
    /**
     * Only registerCallback.onSuccess sets this, and nothing resets it, so it stays true for the
     * life of the process.
     */
    private var registered = false
    private val context: Context
        get() = AppDep.appc.context
    /**
     * This is fetched again from AppDep on every access rather than cached, so the agent is always
     * taken from the current app context.
     */
    val agent: PushAgent
        get() {
            return PushAgent.getInstance(AppDep.appc.context)
        }
    val token: String?
        get() = agent.registrationId

    /**
     * Index 0 is used for casters and index 1 for audience; logout and setRole delete both so that
     * at most one role stays set.
     */
    private val roleTag = arrayOf("caster", "audience")

    private val registerCallback: IUmengRegisterCallback = object : IUmengRegisterCallback {
        override fun onSuccess(deviceToken: String?) {
            if (Logger.isEnabled()) Logger.defaultLogger.debug("upush tk: $deviceToken")
            registered = true
        }

        override fun onFailure(errCode: String?, errDesc: String?) {
            Log.e("bberry.upush", "upush reg error. $errCode :: $errDesc")
        }
    }

    /**
     * The call is skipped only when registration has succeeded and a non-empty token exists, so a
     * null or empty token forces a new registration. The handlers are set before agent.register,
     * so messages received after registration reach them.
     */
    fun register() {
        if (registered && !token.isNullOrEmpty()) {
            return
        }
        agent.messageHandler = pushMsgHandler
        agent.notificationClickHandler = pushNotifyClick
        agent.register(registerCallback)
    }

    /**
     * Each vendor channel has its own try, so an exception from one does not stop the others. The
     * exceptions are swallowed without logging.
     */
    fun registerFactor() {
        try {
            MiPushRegistar.register(context, InfoProviderHolder.instance.miAppId, InfoProviderHolder.instance.miAppKey)
        } catch (ignored: Exception) {
        }
        try {
            HuaWeiRegister.register(AppDep.appc.application)
        } catch (ignored: Exception) {
        }
        try {
            OppoRegister.register(context, InfoProviderHolder.instance.oppoAppKey, InfoProviderHolder.instance.oppoAppSecret)
        } catch (ignored: Exception) {
        }
    }

    private val pushMsgHandler: UmengMessageHandler = object : UmengMessageHandler() {
        override fun getNotification(context: Context?, uMessage: UMessage?): Notification? {
            if (Logger.isEnabled()) Logger.defaultLogger.debug("on push recv: ${uMessage?.title}, ${uMessage?.text}")
            return super.getNotification(context, uMessage)
        }

        // Exceptions from the default handling are printed and not rethrown, so the debug log
        // below still runs.
        override fun handleMessage(context: Context?, uMessage: UMessage?) {
            try {
                super.handleMessage(context, uMessage)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            if (Logger.isEnabled()) Logger.defaultLogger.debug("on push handle: ${uMessage?.title}, ${uMessage?.text}")
        }
    }

    fun delegateOnAppStart() {
        agent.onAppStart()
    }

    /**
     * This runs on GlobalScope and only logs the title, text and each extra entry; a null or empty
     * extra map skips the loop.
     */
    fun handleUMessage(msg: UMessage) {
        GlobalScope.launch {
            if (Logger.isEnabled()) Logger.defaultLogger.debug("push clicked: ${msg.title} : ${msg.text}")
            val custom = msg.extra
            if (custom?.isNotEmpty() == true) {
                for (cent in custom.entries) {
                    if (Logger.isEnabled()) Logger.defaultLogger.debug("push custom: ${cent.key} --> ${cent.value}")
                }
            }
        }
    }

    /**
     * Each override runs the default action first and then passes a non-null message to
     * handleUMessage.
     */
    private val pushNotifyClick: UmengNotificationClickHandler = object : UmengNotificationClickHandler() {
        override fun dealWithCustomAction(context: Context?, uMessage: UMessage?) {
            super.dealWithCustomAction(context, uMessage)
            uMessage?.also { handleUMessage(it) }
        }

        override fun launchApp(context: Context?, uMessage: UMessage?) {
            super.launchApp(context, uMessage)
            uMessage?.also { handleUMessage(it) }
        }

        override fun openActivity(context: Context?, uMessage: UMessage?) {
            super.openActivity(context, uMessage)
            uMessage?.also { handleUMessage(it) }
        }

        override fun openUrl(context: Context?, uMessage: UMessage?) {
            super.openUrl(context, uMessage)
            uMessage?.also { handleUMessage(it) }
        }
    }

    /**
     * On logout the "uid" alias for id and both role tags are removed. On login any existing alias
     * is deleted first, and the code waits one second before adding it again instead of waiting
     * for the delete callback.
     */
    fun loginState(logined: Boolean, id: String) {
        GlobalScope.launch {
            if (!logined) {
                agent.deleteAlias(id, "uid", LogoutAliasCallback)
                val tm = agent.tagManager
                tm.deleteTags(DeleteTagsCallback, *roleTag)
            } else {
                agent.deleteAlias(id, "uid", PreLoginAliasCallback)
                delay(1000L)
                agent.addAlias(id, "uid", AliasAddCallback)
            }
        }
    }

    /**
     * For example, setRole(true) picks "caster", deletes both role tags, waits one second and then
     * adds "caster" alone.
     */
    fun setRole(isCaster: Boolean) {
        val role = if (isCaster) {
            roleTag[0]
        } else {
            roleTag[1]
        }
        GlobalScope.launch {
            val tm = agent.tagManager
            tm.deleteTags(DeleteTagsCallback, *roleTag)
            delay(1000L)
            tm.addTags(AddTagsCallback, role)
        }
    }

    /**
     * These callbacks, like the two tag callbacks below, ignore their results, so failed alias or
     * tag calls go unnoticed.
     */
    private object LogoutAliasCallback : UTrack.ICallBack {
        override fun onMessage(isSuccess: Boolean, message: String?) {}
    }

    private object PreLoginAliasCallback : UTrack.ICallBack {
        override fun onMessage(isSuccess: Boolean, message: String?) {}
    }

    private object AliasAddCallback : UTrack.ICallBack {
        override fun onMessage(isSuccess: Boolean, message: String?) {}
    }

    private object DeleteTagsCallback : TagManager.TCallBack {
        override fun onMessage(isSuccess: Boolean, result: ITagManager.Result?) {}
    }

    private object AddTagsCallback : TagManager.TCallBack {
        override fun onMessage(isSuccess: Boolean, result: ITagManager.Result?) {}
    }
}
