/*
 * Event exposing index, while room and list are only constructor arguments.
 */
package bric.blueberry.live.event

import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User

class IndexEvent(room: LiveRoom, val index: Int, list: List<User>?)
