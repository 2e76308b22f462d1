/*
 * Wraps an IM message whose custom element tagged "action" carries a JSON payload. The constructor
 * scans the elements and parses that payload into data. The action, content and type getters then
 * read through it, giving null or -1 when nothing parsed.
 */
package bric.blueberry.live.model.conversation

import bric.blueberry.live.model.ActionItem
import bric.blueberry.live.model.ImCustomPayload
import bric.blueberry.live.model.TypedStringList
import app.json.JsonUtil
import com.tencent.TIMCustomElem
import com.tencent.TIMElemType
import com.tencent.TIMMessage

class ActionMsg(timMsg: TIMMessage) : ImMsg(timMsg) {

    override var description: CharSequence = "[空]"
        private set

    var data: ImCustomPayload? = null
        private set

    val action: TypedStringList?
        get() {
            return data?.action
        }

    val actionContent: ActionItem?
        get() {
            return data?.content
        }

    val actionType: Int
        get() {
            return action?.type ?: -1
        }

    init {
        // Every element is visited, so if several carry "action", the last one parsed sets data.
        for (i in 0L until msg.elementCount) {
            val e = msg.getElement(i.toInt())
            when (e.type) {
                TIMElemType.Custom -> {
                    e as TIMCustomElem
                    val type = String(e.ext)
                    if ("action" == type) {
                        data = JsonUtil.fromJson(
                            String(e.data),
                            ImCustomPayload::class.java
                        )
                        // The description keeps its default placeholder unless the payload has
                        // content; a title of "Gift" gives "[Gift]".
                        actionContent?.let {
                            description = "[${it.title}]"
                        }
                    }
                }

                else -> {}
            }
        }
    }

    companion object {}
}
