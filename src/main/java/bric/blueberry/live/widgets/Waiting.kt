package bric.blueberry.live.widgets

/**
 * The name most callers use for MessagePopup.
 */
typealias Waiting = MessagePopup
