/*
 * Wraps an IM message whose custom element tagged "call_rep" holds a JSON call report. The
 * constructor parses it into callInfo and picks a bracketed description from its state. callState
 * and timeText read from that report and from the base timestamp.
 */
package bric.blueberry.live.model.conversation

import bric.blueberry.live.model.call.CallReport
import bric.blueberry.live.ui2.UiHelper
import app.json.JsonUtil
import com.tencent.TIMCustomElem
import com.tencent.TIMElemType
import com.tencent.TIMMessage
import java.util.Date

class CallMsg(timMsg: TIMMessage) : ImMsg(timMsg) {

    override var description: CharSequence = "[Call]"
        private set

    var callInfo: CallReport? = null
        private set

    init {
        for (i in 0L until msg.elementCount) {
            val e = msg.getElement(i.toInt())
            when (e.type) {
                TIMElemType.Custom -> {
                    e as TIMCustomElem
                    val type = String(e.ext)
                    if ("call_rep" == type) {
                        callInfo = JsonUtil.fromJson(
                            String(e.data),
                            CallReport::class.java
                        )
                        callInfo?.let {
                            // States 1, 2 and 3 each select their own label; any other state, or a
                            // report that did not parse, leaves "[Call]".
                            when (it.state) {
                                1 -> description = "[通话]"
                                2 -> description = "[未接通话]"
                                3 -> description = "[已取消的通话]"
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    val callState: Int
        get() = callInfo?.state ?: 0

    private var timeTextCache: String = ""

    val timeText: String
        get() {
            if (timeTextCache.isEmpty()) {
                // timestamp is taken as seconds and scaled to milliseconds, so 1000 becomes
                // 1,000,000 ms. The text is formatted once and reused, so it stays relative to the
                // first read.
                timeTextCache = UiHelper.formatDateUntilNow(Date(timestamp * 1000))
            }
            return timeTextCache
        }
}
