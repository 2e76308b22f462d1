/*
 * Maps chat messages to integer view types and packs a side flag into the same Int. getMessageType
 * picks a base type from the message class, and refines call and custom-action messages by their
 * content. ImAdapter then sets or reads bit 8 (own side) or bit 9 (other side) through the flag
 * helpers, while the low eight bits keep the base type.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.conversation.CallMsg
import bric.blueberry.live.model.im.CustomActionMsg
import bric.blueberry.live.model.im.CustomIdCardMsg
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.im.ImageMsg
import bric.blueberry.live.model.conversation.UnknownMessage
import bric.blueberry.live.model.message.group.GroupMessage
import bric.blueberry.live.model.repo.UserSession
import xyz.welnolix.android.helper.Logger

internal object MessageTypes {

    /**
     * The first matching branch wins; any message left unmatched is text (1).
     */
    fun getMessageType(msg: ImMsg): Int {
        return when (msg) {
            is CallMsg     -> {
                val callInfo = msg.callInfo
                // A call whose state is not 1 becomes a report (11) when the user session treats
                // callInfo.to as the target user. Otherwise, or if the conversion or lookup
                // throws, the call is an icon (13).
                if (callInfo != null && callInfo.state != 1) {
                    try {
                        if (UserSession.isTargetUser(callInfo.to.toInt())) {
                            return 11 // call report
                        }
                    } catch (e: Exception) {
                        if (Logger.isEnabled) {
                            Logger.defaultLogger.error("Can not dump target user from call report.", e)
                        }
                    }
                }
                13 // call icon
            }
            is CustomActionMsg   -> getCustomActionType(msg)
            is GroupMessage -> 6
            is ImageMsg    -> 2
            is CustomIdCardMsg -> 12
            is UnknownMessage   -> 0

            else           -> 1
        }
    }

    /**
     * Action type 5 gives 7 and 24 gives 14. Otherwise content type 4 gives 8 and 5 gives 9;
     * anything else gives 10, including missing content, which reads as 0.
     */
    fun getCustomActionType(msg: CustomActionMsg): Int {
        if (msg.actionType == 5) {
            return 7 // ticket
        }

        if (msg.actionType == 24) {
            return 14 // honey upgrade
        }

        val contentType = msg.actionContent?.type ?: 0

        if (Logger.isEnabled) {
            val content = msg.actionContent
            if (content != null && content.cover.isNullOrEmpty()) {
                content.cover = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1559904449175&di=798e193cf77fa16da458182f4de647e1&imgtype=0&src=http%3A%2F%2Fimg1.gtimg.com%2Fedu%2Fpics%2F24518%2F24518839.jpg"
            }
        }

        return when (contentType) {
            4 -> 8
            5 -> 9
            else -> 10
        }
    }

    /**
     * The flags sit above the low byte: fill is 256 and wrap is 512.
     */
    private const val SHOULD_FILL_NORMAL = 0b01 shl 8
    private const val SHOULD_WRAP_NORMAL = 0b10 shl 8

    fun hasLeftFlag(type: Int): Boolean {
        return type and SHOULD_FILL_NORMAL != 0
    }

    fun hasRightFlag(type: Int): Boolean {
        return type and SHOULD_WRAP_NORMAL != 0
    }

    fun getBaseType(type: Int): Int {
        return type and 0xFF
    }

    /**
     * Example: withRightFlag(11) is 11 or 512 = 523, getBaseType(523) is 11, and hasLeftFlag(523)
     * is false. Masking drops any earlier flag, so at most one side flag is ever set.
     */
    fun withLeftFlag(type: Int): Int {
        return (type and 0xFF) or SHOULD_FILL_NORMAL
    }

    fun withRightFlag(type: Int): Int {
        return (type and 0xFF) or SHOULD_WRAP_NORMAL
    }
}
