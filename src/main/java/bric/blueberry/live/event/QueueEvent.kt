/*
 * Event exposing a list of SeatUser, while room is only a constructor argument.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.SeatUser

class QueueEvent(room: LiveRoom, val queue: List<SeatUser>)
