package bric.blueberry.live.ui.multitype

import bric.blueberry.live.model.LiveRoom

/**
 * 直播房间类型
 * */
class RoomItem(
    val room: LiveRoom
)
