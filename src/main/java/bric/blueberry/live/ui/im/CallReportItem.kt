/*
 * List item exposing its wrapped IM message cast to a call-report message type.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.im.Custom1vCallReportMsg
import bric.blueberry.live.model.conversation.ImMsg

class CallReportItem(msg: ImMsg): MessageItem(msg){

	val callReportMsg: Custom1vCallReportMsg
		get() = msg as Custom1vCallReportMsg
}
