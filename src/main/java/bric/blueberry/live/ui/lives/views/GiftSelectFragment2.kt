package bric.blueberry.live.ui.lives.views

/**
 * The gift panel, under the name the room layouts use.
 */
typealias GiftSelectFragment2 = GiftSelectFragment
