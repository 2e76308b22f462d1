package bric.blueberry.live.model

/**
 * The name the room screens use for a gift Motion.
 */
typealias GiftMotion = Motion
