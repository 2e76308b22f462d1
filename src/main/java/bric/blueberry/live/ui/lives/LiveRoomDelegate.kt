package bric.blueberry.live.ui.lives

/**
 * The name the room controllers use for the screen they work for.
 */
typealias LiveRoomDelegate = FragmentHostBase
