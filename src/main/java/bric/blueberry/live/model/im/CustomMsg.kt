package bric.blueberry.live.model.im

import bric.blueberry.live.model.conversation.GiftMsg

/**
 * The chat's custom message in the group JSON form ({seq, type, data}); the one kind the chat
 * builds is the gift (type 12).
 */
typealias CustomMsg = GiftMsg
