/*
 * Event carrying one non-null LiveRoom, readable as room.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.LiveRoom

class RoomLeaveEvent(val room: LiveRoom)
