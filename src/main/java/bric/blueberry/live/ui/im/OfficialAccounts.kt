/*
 * Handles the official accounts with ids 10000 to 10010 inclusive. It gives their display names,
 * tests ids passed as numbers or strings, and maps Tencent IM messages to app message types. The
 * mapping looks only at the first element: its type decides the class, and custom elements are
 * split further by their ext text. openChat puts the peer id in DataTransport before starting the
 * chat activity.
 */
package bric.blueberry.live.ui.im

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.model.conversation.ActionMsg
import bric.blueberry.live.model.conversation.CallMsg
import bric.blueberry.live.model.conversation.GiftMsg
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.im.ImageMsg
import bric.blueberry.live.model.conversation.RecommendUserMsg
import bric.blueberry.live.model.conversation.TextMessage
import bric.blueberry.live.model.conversation.TextMsg
import bric.blueberry.live.model.conversation.UnknownMessage
import com.tencent.TIMCustomElem
import com.tencent.TIMElemType
import com.tencent.TIMMessage
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.helper.DataTransport

object OfficialAccounts {

    private val idRange = 10000..10010

    /**
     * Capacity is 10010 - 10000 + 1 = 11, one slot per official id.
     */
    private val cache = SparseIntArray(idRange.let { it.endInclusive - it.start + 1})

    fun getUserName(userId: Int): String? {
        return EnterProviderHolder.instance.provider.userName(userId)
    }

    fun getDisplayName(userid: Int): String {
        val ctx = AppDep.appComponent.context
        // Ids other than 10000 and 10010 get the customer name followed by their offset, so 10003
        // gives the customer name plus "3".
        return when (userid) {
            10000 -> ctx.getString(R.string.official_user_system)
            10010 -> ctx.getString(R.string.official_user_customer)
            else -> ctx.getString(R.string.official_user_customer) + (userid - 10000)
        }
    }

    fun isOfficialId(userid: Int): Boolean {
        return idRange.contains(userid)
    }

    fun isCustomerId(id: String): Boolean {
        // These are exact string matches, so "010010" is not the customer id.
        return id == "10010"
    }

    fun isSystemId(id: String): Boolean {
        return id == "10000"
    }

    private fun toCustomContent(message: TIMMessage): ImMsg {
        // The ext bytes are decoded with the platform default charset; "call" maps to TextMsg, not
        // CallMsg.
        val key = String((message.getElement(0) as TIMCustomElem).ext)
        return when (key) {
            "gift" -> GiftMsg(message)
            "call_rep" -> CallMsg(message)
            "call" -> TextMsg(message)
            "idcard" -> RecommendUserMsg(message)
            "action" -> ActionMsg(message)
            else -> UnknownMessage(message)
        }
    }

    fun toChatContent(raw: TIMMessage, isRead: Boolean = false): ImMsg {
        // A message with no elements, or one whose first element is group tips, sound, video or
        // file, ends as UnknownMessage.
        if (raw.elementCount > 0) {
            val elem = raw.getElement(0)

            when (elem.type) {
                TIMElemType.Text -> return TextMessage(raw)
                TIMElemType.Image -> {
                    val img = ImageMsg(raw)
                    // An image is marked read only when the caller passes isRead.
                    if(isRead){
                        img.markRead()
                    }
                    return img
                }
                TIMElemType.Custom -> return toCustomContent(raw)
                TIMElemType.GroupTips -> {
                }
                // 语音
                TIMElemType.Sound -> {
                }
                // 视频
                TIMElemType.Video -> {
                }
                // 文件
                TIMElemType.File -> {
                }
                TIMElemType.Face -> {
                    // [微笑] 表情
                    return TextMessage(raw)
                }
            }
        }
        return UnknownMessage(raw)
    }

    /**
     * 打开聊天页
     */
    fun openChat(context: Context, peerId: String) {
        val data = DataTransport.instance
        // The peer id travels under the key "userId" in the shared DataTransport, not in the
        // intent.
        data.put("userId", peerId)

        val intent = context.intentFor<CommunicationActivity>()
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

}
