/*
 * Builds and sends a one-to-one custom message that invites a user into a live room. The message
 * carries offline-push text and a custom element whose `ext` marks it as an action and whose
 * `data` is a Gson-serialized `ImCustomPayload`. It goes out through `ConversationRx` and is
 * observed on the main thread, where each outcome is reported to `MessageObserver`.
 */
package bric.blueberry.live.model.conversation

import app.json.JsonUtil
import bric.blueberry.live.message.MessageObserver
import bric.blueberry.live.user.ConversationRx
import bric.blueberry.live.model.ActionItem
import bric.blueberry.live.model.ImCustomPayload
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.TypedStringList
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserSession
import com.tencent.TIMConversationType
import com.tencent.TIMCustomElem
import com.tencent.TIMManager
import com.tencent.TIMMessage
import com.tencent.TIMMessageOfflinePushSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.kt.subscribeObservable

object ActionMessages {

    /**
     * Sends [toUser] a custom "upMic" action message inviting them into [room].
     */
    fun giveRoomTicket(room: LiveRoom, toUser: User) {
        val message = TIMMessage()

        //offline push information
        run {
            val settings = TIMMessageOfflinePushSettings()
            // With no current user the name interpolates as "null"; the same text is reused for
            // the payload content.
            settings.descr = "${UserSession.getCurrentUser()?.name}邀请你加入聊天室"
            message.offlinePushSettings = settings
        }
        //createCustomMessage
        val elem = TIMCustomElem()
        // `ext` tags the element kind, while `data` below holds the JSON body.
        elem.ext = "action".toByteArray()

        run {
            val pl = ImCustomPayload()

            pl.action = TypedStringList().also {
                it.type = 5
                // Action data is ordered as room id first, then the "upMic" verb.
                it.data = listOf(room.roomId.toString(), "upMic")
            }

            pl.content = ActionItem().also {
                it.type = 5
                it.cover = room.coverUrl
                
                it.title = "${room.displayName}"
                it.content = "${UserSession.getCurrentUser()?.name}邀请你加入聊天室"
                // `subTitle` is copied from `displayContent` only after title and content are
                // assigned.
                it.subTitle = it.displayContent
            }

            // Serialized with the shared Gson instance and encoded as UTF-8 bytes.
            elem.data = JsonUtil.getGson().toJson(pl).toByteArray()
        }

        message.addElement(elem)
        // The peer id is the recipient's numeric uid as a string.
        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUser.uid.toString())

        ConversationRx.sendMessage(conversation, message)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs after success, error or disposal. On success observers therefore see
                    // the sent message first and then null.
                    MessageObserver.instance.dispatch(null)
                }.subscribeObservable(onNext = {
                    MessageObserver.instance.dispatch(message)
                })

    }


}
