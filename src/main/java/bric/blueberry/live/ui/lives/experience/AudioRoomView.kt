package bric.blueberry.live.ui.lives.experience

/**
 * The name some callers use for ChatAudio.
 */
typealias AudioRoomView = ChatAudio
