/*
 * setData must be called before the dialog is shown, because the message and the retry target are
 * read from it.
 */
package bric.blueberry.live.ui.lives

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import bric.blueberry.app.R
import bric.blueberry.live.model.LiveRoom

/**
 * The alert a room screen shows when the user can't stay in the room (kicked, the host left, the
 * join failed): the reason, a button to leave, and one to try the room again.
 */
class LiveItemViewModel : DialogFragment() {

    private var room: LiveRoom? = null
    /**
     * The message shown. It stays empty until setData runs.
     */
    private var text: CharSequence = ""

    fun setData(room: LiveRoom, text: CharSequence) {
        this.room = room
        this.text = text
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not cancelable, so back or an outside touch can't dismiss it and the user must pick one
        // of the two buttons.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both buttons share one listener, and the which value tells joinRoom which one was
        // pressed.
        val click = DialogInterface.OnClickListener { _, which -> joinRoom(which) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.dialog_title_tip)
            .setMessage(text)
            .setPositiveButton(R.string.btn_ext, click)
            .setNeutralButton(R.string.btn_retry, click)
            .create()
    }

    /**
     * Leaves the room (its presenter exits it and closes the screen); the neutral button leaves the
     * screen and asks for the room again.
     */
    fun joinRoom(which: Int) {
        // Once detached there is no activity, and a click does nothing.
        val activity = activity ?: return
        val room = room
        // A retry is only possible when setData gave a room. Without one, the neutral button also
        // exits.
        if (which == DialogInterface.BUTTON_NEUTRAL && room != null) {
            activity.finish()
            // The application context is used because the activity has just been asked to finish.
            RoomState.joinRoom(activity.applicationContext, room)
        } else {
            // The positive button, or a retry without a room, asks the current room to exit. That
            // request reaches the presenter through its RoomFailureEvent filter.
            RoomState.reqExitCurrentRoom(null)
        }
    }
}
