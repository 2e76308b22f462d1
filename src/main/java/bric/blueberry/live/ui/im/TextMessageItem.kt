package bric.blueberry.live.ui.im

import bric.blueberry.live.model.conversation.ImMsg

/**
 * 消息数据
 */
open class TextMessageItem(msg: ImMsg): MessageItem(msg)
