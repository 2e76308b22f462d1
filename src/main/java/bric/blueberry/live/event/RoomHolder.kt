/*
 * Holds one LiveRoom reference, which may be null.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.LiveRoom

class RoomHolder(val room: LiveRoom?)
