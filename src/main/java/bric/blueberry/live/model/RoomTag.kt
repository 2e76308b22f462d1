package bric.blueberry.live.model

/**
 * A tag on a room or anchor (LiveRoom.tags, AnchorCard's tag lists). Adds nothing to RankedItem.
 */
class RoomTag : RankedItem()
