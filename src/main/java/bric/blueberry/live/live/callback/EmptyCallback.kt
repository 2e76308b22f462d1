/*
 * Provides a Callback that ignores every notification, for places that require a Callback but need
 * no reaction.
 */
package bric.blueberry.live.live.callback

import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.User

/**
 * Empty impl of the [Callback].
 */

class EmptyCallback : Callback {

    override fun onCleared() {

    }

    override fun onUserChanged(user: User) {

    }

    override fun onMotionChanged(motion: Motion) {

    }

    override fun onRoomChanged(room: LiveRoom) {

    }

    override fun onMicChanged(mic: LiveSeat) {

    }

    /**
     * The list is received but neither read nor modified.
     */
    override fun onMicsChanged(mics: MutableList<LiveSeat>) {

    }
}
