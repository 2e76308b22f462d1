/*
 * Wraps a raw TIMMessage with a new CostInfo created at construction, whose custom string is
 * written into the message's customStr; subclasses read that CostInfo through getCustomData.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.ui.im.cost.CostInfo
import com.tencent.TIMMessage

abstract class CustomDataMessageItem(raw: TIMMessage) : MessageItem2(raw) {
    private val customData: CostInfo = CostInfo().also { raw.customStr = it.toCustomStr() }

    protected fun getCustomData(): CostInfo = customData
}
