/*
 * Base for permissions the app cannot detect itself. The user is sent to the app's system details
 * page, and the checker is marked as awaiting confirmation. performConfirm later asks whether the
 * permission was granted. Confirming calls markGained, which subclasses may extend to persist the
 * result. Declining reopens settings and marks the checker as awaiting again.
 */
package bric.blueberry.live.ui.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import bric.blueberry.app.R
import bric.blueberry.live.ui.SpannedBuilder
import kotlinx.coroutines.CoroutineScope
import xyz.welnolix.android.base.view.dialog.CustomDialog

abstract class NoDetectedPermChecker(
    title: CharSequence, subTitle: CharSequence,
    scope: CoroutineScope?,
) : PermChecker(title, subTitle, scope) {

    override fun directToSetting(context: Context?): Intent? {
        if (context == null) return null
        setAwaitingConfirm(true)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", context.packageName, null)
        intent.data = uri
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The intent is returned even if startActivity threw; only a null context yields null.
        return intent
    }

    fun performConfirm(activity: Activity?) {
        if (activity == null) return
        setAwaitingConfirm(false)
        val sp = SpannedBuilder()
        sp.append(activity.getString(R.string.msg_perm_confirmed1))
        sp.appendColored(0xFFF44336.toInt(), title)
        sp.append(" ?")
        val message = sp.build()
        val dialog = CustomDialog.Builder(activity)
        dialog.setTitle(R.string.dialog_title_tip)
        dialog.setMessage(message)
        dialog.setPositiveButton(activity.getString(R.string.btn_perm_confirmed)) { _, _ ->
            markGained()
        }
        dialog.setNegativeButton(activity.getString(R.string.btn_perm_resetting)) { _, _ ->
            directToSetting(activity)
        }
        dialog.show()
    }

    open fun markGained() {
        setGranted(true)
        notifyStateChanged()
    }

}
