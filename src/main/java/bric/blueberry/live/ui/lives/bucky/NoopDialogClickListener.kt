/*
 * Ignores the click entirely, for dialog buttons that need a listener but no action.
 */
package bric.blueberry.live.ui.lives.bucky

import android.content.DialogInterface

internal object NoopDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Only closes the dialog.
    }
}
