package bric.blueberry.live.model.im

import bric.blueberry.live.model.conversation.RecommendUserMsg

/**
 * The custom message with ext "idcard" (a user's card, IdCard).
 */
typealias CustomIdCardMsg = RecommendUserMsg
