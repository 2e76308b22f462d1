package bric.blueberry.live.ui.lives

import bric.blueberry.live.model.User

/**
 * The host's seat of a room, bound to the room's anchor.
 */
class AnchorSeatCtl(view: SeatView, val anchor: User) : SeatCtl(view, false)
