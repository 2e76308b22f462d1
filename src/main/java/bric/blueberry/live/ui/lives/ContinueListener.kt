/*
 * Stateless dialog button listener that asks RoomState to exit the current room, passing null.
 */
package bric.blueberry.live.ui.lives

import android.content.DialogInterface

internal object ContinueListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        RoomState.reqExitCurrentRoom(null)
    }
}
