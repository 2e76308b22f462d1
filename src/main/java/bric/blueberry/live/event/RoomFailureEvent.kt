/*
 * Event with a nullable room and an exception that defaults to null.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.LiveRoom

class RoomFailureEvent(val room: LiveRoom?, val exception: Exception? = null)
