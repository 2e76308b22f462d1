/*
 * Wraps an IM message whose custom element tagged "idcard" holds a JSON user card. The constructor
 * parses it into user and builds a description naming that user, worded by whether this side sent
 * the message.
 */
package bric.blueberry.live.model.conversation

import app.json.JsonUtil
import com.tencent.TIMCustomElem
import com.tencent.TIMElemType
import com.tencent.TIMMessage

class RecommendUserMsg(timMsg: TIMMessage) : ImMsg(timMsg) {

    override var description: CharSequence = "[推荐了用户]"
        private set

    var user: IdCard? = null
        private set

    init {
        for (i in 0L until msg.elementCount) {
            val e = msg.getElement(i.toInt())
            when (e.type) {
                TIMElemType.Custom -> {
                    e as TIMCustomElem
                    val type = String(e.ext)
                    if ("idcard" == type) {
                        user = JsonUtil.fromJson(
                            String(e.data),
                            IdCard::class.java
                        )
                        user?.let {
                            // isSelf is set in the base constructor, which runs before this init
                            // block, so it already holds its value here.
                            val prefix = if (isSelf) "[你推荐了 " else "[对方向你推荐 "
                            description = "$prefix${it.name}]"
                        }
                    }
                }

                else -> {}
            }
        }
    }

    fun hasDescription(): Boolean = description.isNotEmpty()

    /**
     * Only a card of a real user can be picked.
     */
    fun canSelect(): Boolean = (user?.uid ?: 0) > 0
}
