/*
 * Event exposing user, while its LiveRoom is only a constructor argument.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User

class UserRoomEvent(room: LiveRoom, val user: User)
