/*
 * Dialog click handler that ignores which button was pressed and calls Intents.showVRoomSwitch
 * with its context and the current session user.
 */
package bric.blueberry.live.ui2

import android.content.Context
import android.content.DialogInterface
import bric.blueberry.live.model.repo.UserSession

internal class CloseRoomClickListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Intents.showVRoomSwitch(context, UserSession.SessionHolder.currentUser())
    }
}
