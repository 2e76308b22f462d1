/*
 * Stateless dialog button listener that asks RoomState to clear its pending state.
 */
package bric.blueberry.live.ui.lives

import android.content.DialogInterface

internal object CancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        RoomState.clearPending()
    }
}
