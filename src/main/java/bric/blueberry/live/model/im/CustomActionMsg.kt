package bric.blueberry.live.model.im

import bric.blueberry.live.model.conversation.ActionMsg

/**
 * The custom message with ext "action" (an ImCustomPayload).
 */
typealias CustomActionMsg = ActionMsg
