package bric.blueberry.live.model.im

import bric.blueberry.live.model.conversation.CallMsg

/**
 * The custom message with ext "call_rep" (the report of a one-to-one call, CallReport).
 */
typealias Custom1vCallReportMsg = CallMsg
