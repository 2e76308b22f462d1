/*
 * Defines the notifications a listener gets about live-room state: changes to the user, motion,
 * room, a single seat or the whole seat list, plus clearing.
 */
package bric.blueberry.live.live.callback

import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.User

interface Callback {

    fun onCleared()

    fun onUserChanged(user: User)

    fun onMotionChanged(motion: Motion)

    fun onRoomChanged(room: LiveRoom)

    fun onMicChanged(mic: LiveSeat)

    fun onMicsChanged(mics: MutableList<LiveSeat>)

}
