/*
 * View contract for sharing: it attaches an Activity, shows an invite dialog with title and text,
 * reports success, failure or cancellation per platform and video, and dismisses.
 */
package bric.blueberry.live.ui.user

import android.app.Activity
import xyz.welnolix.android.arch.gmvp.BasePresenter as a_2

interface UserShareView : a_2 {
    fun attachActivity(activity: Activity)

    fun showInviteDialog(title: String, text: String)

    fun onShareSuccess(
        platform: String,
        video: String
    )

    fun onShareFailure(
        platform: String,
        video: String
    )

    fun onShareCancel(
        platform: String,
        video: String
    )

    fun dismiss()
}
