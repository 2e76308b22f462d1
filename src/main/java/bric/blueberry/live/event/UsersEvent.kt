/*
 * Event exposing a nullable users list, while room is only a constructor argument.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User

class UsersEvent(room: LiveRoom, val users: List<User>?)
