/*
 * Wraps a progress dialog that shows one fixed message. show builds the dialog on first use and
 * reuses it after that, and dismiss hides it and then drops the reference.
 */
package bric.blueberry.live.widgets

import android.content.Context
import xyz.welnolix.android.base.view.dialog.ProgressDialogController

class MessagePopup(private val context: Context?, msg: String) {
    private var dialog: ProgressDialogController? = null
    private var message: String = msg
    private var cancelable = false
    private var releaseOnDismiss = true

    /**
     * This takes effect the next time show builds a dialog. A dialog that is already built keeps
     * its old setting.
     */
    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun show() {
        val ctx = this.context ?: return
        val dialog = this.dialog
            ?: ProgressDialogController(ctx, 0, null, cancelable, null).also {
                this.dialog = it
            }
        dialog.setMessage(message)
        dialog.show()
    }

    fun dismiss() {
        val dialog = this.dialog ?: return
        dialog.dismiss()
        // releaseOnDismiss is never changed, so each dismiss clears the reference and the next
        // show builds a fresh dialog.
        if (releaseOnDismiss) {
            this.dialog = null
        }
    }
}
