/*
 * Scans a group message's elements once, at construction. A custom element's bytes are decoded as
 * UTF-8 and parsed into GroupData. Text and other elements are only logged, and face elements are
 * ignored.
 */
package bric.blueberry.live.model.message.group

import bric.blueberry.live.model.conversation.ImMsg
import com.tencent.TIMCustomElem
import com.tencent.TIMElemType
import com.tencent.TIMFaceElem
import com.tencent.TIMMessage
import com.tencent.TIMTextElem
import java.nio.charset.Charset
import xyz.welnolix.android.helper.Logger

open class GroupMessage(msg: TIMMessage) : ImMsg(msg) {

    var groupData: GroupData? = null
        private set

    override val description: CharSequence
        get() = ""

    init {
        parseElements2()
    }

    private fun parseElements2() {
        // With a null message, groupData stays null.
        msg?.let { m ->
            (0 until m.elementCount.toInt()).map { m.getElement(it) }.forEach { e ->
                when (e.type) {
                    TIMElemType.Face -> {
                        e as TIMFaceElem
                    }
                    TIMElemType.Custom -> {
                        val raw = String((e as TIMCustomElem).data, Charset.forName("UTF-8"))
                        if (Logger.isEnabled) Logger.instance.debug("group raw: $raw")
                        // When there are several custom elements, each parse replaces the previous
                        // one, so the last one wins.
                        groupData = GroupData.parse(raw)
                    }
                    else -> {
                        val msg = ((e as? TIMTextElem)?.text ?: "[${e.javaClass.simpleName}]")
                        if (Logger.isEnabled) Logger.instance.debug("group unknown: $msg")
                    }
                }
            }
        }
    }

    /**
     * Gives -1 when there is no custom element or its JSON had no type.
     */
    val groupType get() = groupData?.type ?: -1

}
