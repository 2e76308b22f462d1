/*
 * Sends a call report to another user as a one-to-one Tencent IM message. send1v1CallReport works
 * on a background coroutine and skips reports addressed to the current user or whose sender equals
 * its receiver. It serializes the report to JSON inside a custom element tagged call_rep, waits a
 * second, then passes it to sending, which sends on the main thread and afterwards either deletes
 * the message or hands it to the message observer.
 */
package bric.blueberry.live.repo

import app.json.JsonUtil as GsonQuick
import bric.blueberry.live.message.MessageObserver
import bric.blueberry.live.user.ConversationRx
import bric.blueberry.live.model.call.CallReport
import bric.blueberry.live.model.repo.UserSession
import com.tencent.TIMCustomElem
import com.tencent.TIMConversationType
import com.tencent.TIMManager
import com.tencent.TIMMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeObservable

object ImNotify {
    fun send1v1CallReport(to: Int, report: CallReport, remove: Boolean) {
        GlobalScope.launch {
            val userId = to.toString()
            if (UserSession.isCurrentUser(to)) {
                if (Logger.isEnabled)
                    Logger.defaultLogger.debug("no need send im to myself.")
                return@launch
            }

            if (report.from == report.to) {
                if (Logger.isEnabled)
                    Logger.defaultLogger.warn("why? same user rep {${report.from}}")
                return@launch
            }


            val msg = TIMMessage()
            val elem = TIMCustomElem().apply {
                setExt("call_rep".toByteArray())
                setData(GsonQuick.getGson().toJson(report).toByteArray())
            }

            msg.addElement(elem)

            // The coroutine suspends for 1000 ms before each send instead of blocking a thread.
            delay(1000)


            sending(userId, msg, remove)
        }
    }

    private suspend fun sending(userId: String, msg: TIMMessage, remove: Boolean) {
        val conv = TIMManager.getInstance().getConversation(TIMConversationType.C2C, userId)
        // With remove set the message is deleted whether the send fails or succeeds; otherwise
        // only a successful send is dispatched to local observers.
        withContext(Dispatchers.Main) {
            ConversationRx.sendMessage(conv, msg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeObservable(
                            onError = {
                                if (remove) msg.remove()
                            },
                            onNext = {
                                if (remove) msg.remove()
                                else MessageObserver.instance.dispatch(msg)
                            },
                            onComplete = {
                            }
                    )
        }
    }
}
