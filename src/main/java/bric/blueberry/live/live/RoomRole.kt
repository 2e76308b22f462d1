/*
 * Pairs a live room with a starting role string; both values are read-only.
 */
package bric.blueberry.live.live

import bric.blueberry.live.model.LiveRoom

class RoomRole(val room: LiveRoom, val initRole: String)
