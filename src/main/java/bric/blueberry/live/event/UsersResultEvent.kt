/*
 * Event with a nullable users list and a throwable that defaults to null; room is kept only as a
 * constructor argument.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User

class UsersResultEvent(room: LiveRoom, val users: List<User>?, val throwable: Throwable? = null)
