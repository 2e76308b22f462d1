/*
 * Wraps a chat message whose description is its text. Elements that are not text are ignored, and
 * when there are several text elements the last one wins.
 */
package bric.blueberry.live.model.conversation

import com.tencent.TIMElemType
import com.tencent.TIMMessage
import com.tencent.TIMTextElem

class TextMessage(timMsg: TIMMessage) : ImMsg(timMsg) {

    override val description: CharSequence
		get() = text
	/**
	 * Stays empty when the message has no text element.
	 */
	var text: CharSequence = ""
	init {
		(0 until msg.elementCount.toInt()).forEach { i ->
			val elem = msg.getElement(i)
			when (elem.type) {
				TIMElemType.Text -> {
					text = (elem as TIMTextElem).text
				}
				else -> {
				}
			}
		}
	}

}
