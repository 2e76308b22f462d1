package bric.blueberry.live.model

/**
 * The name the gift labels use for the Gift a Motion carries.
 */
typealias GiftInfo = Gift
