/*
 * Binds a plain text chat row from either a MessageItem or a FlaggedConversationState. A
 * MessageItem brings its status time, sending indicator and cost status, while a
 * FlaggedConversationState shows only its text and hides those extras. onSelectionChanged sets the
 * text colour by side and limits the text width to 55% of the screen width.
 */
package bric.blueberry.live.ui.im.holder

import android.view.View
import android.widget.TextView
import bric.blueberry.app.R
import bric.blueberry.live.ui2.ScreenLayout
import bric.blueberry.live.ui.im.PlainItem
import bric.blueberry.live.ui.im.FlaggedConversationState
import bric.blueberry.live.ui.im.MessageItem
import kotlin.math.roundToInt
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource

class TextChatHolder(
    itemView: View
) : AvatarChatHolder(itemView) {

    private val textView: TextView

    override fun bind(item: PlainItem, position: Int) {
        super.bind(item, position)
        getBindUser()?.let { bindAvatar(it) }
        // The status time appears only when msg.isChecked, and cost status appears only for the
        // user's own messages.
        if (item is MessageItem) {
            item.msg.let { msg ->
                if (msg.isChecked) {
                    statusView.visibility = View.VISIBLE
                    statusView.text = msg.cachedTime
                } else {
                    statusView.visibility = View.GONE
                }
                setSendingVisible(msg.isSending)
                setMessageText(item.msg.description)
                if (isMe) {
                    bindCostStatus(msg, msg.costInfo)
                } else {
                    bindCostStatus(null, null)
                }
            }
        } else if (item is FlaggedConversationState) {
            statusView.visibility = View.GONE
            setSendingVisible(false)
            setMessageText(item.text)
            bindCostStatus(null, null)
        }
    }

    override fun onSelectionChanged(mySide: Boolean) {
        super.onSelectionChanged(mySide)
        if (mySide) {
            textView.textColorResource = R.color.white
        } else {
            // The hex literal exceeds Int's range, so Kotlin reads it as a Long; toInt turns it
            // into the signed Int colour value that textColor takes.
            textView.textColor = 0xFF19191B.toInt()
        }
        textView.maxWidth = (ScreenLayout.screenWidth * 0.55f).roundToInt()
    }

    fun setMessageText(text: CharSequence) {
        textView.text = text
    }

    init {
        textView = itemView.findViewById(R.id.text)
    }
}
