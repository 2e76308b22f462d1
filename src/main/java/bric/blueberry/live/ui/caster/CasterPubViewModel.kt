/*
 * Handles the publish dialog's click actions. Each action starts a screen from the clicked view's
 * context and then dismisses the dialog through the fragment reference that CasterPubFragment
 * sets. Every action does nothing when the view or its context is null. The 1v1 action first loads
 * the current user's 1v1 property, and when that property is open it shows a confirm prompt
 * instead of starting a screen.
 */
package bric.blueberry.live.ui.caster

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.ViewModel
import bric.blueberry.app.R
import bric.blueberry.live.model.repo.UserExtProp
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui.exhibition.ExhibitionPubActivity
import bric.blueberry.live.ui.lives.CreatingRoomOptActivity
import bric.blueberry.live.ui.lives.bucky.VBuckyActivity
import bric.blueberry.live.ui2.Intents
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.intentFor
import xyz.welnolix.android.base.view.dialog.CustomDialog
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.kt.subscribeObservable

class CasterPubViewModel : ViewModel() {

    /**
     * CasterPubFragment sets this after obtaining the view model. While it is null, the actions
     * still start their screens but never dismiss the dialog.
     */
    var fragment: CasterPubFragment? = null

    fun pubTimeline(view: View?) {
        view?.run {
            context?.run {
                startActivity(intentFor<ExhibitionPubActivity>())
                fragment?.dismiss()
            }
        }
    }

    fun pub1v1(view: View?) {
        view?.run {
            context?.run {
                // The result is observed on the main thread because the callback starts an
                // activity or shows a dialog.
                UserExtProp.load1v1Prop(UserSession.currentUser().id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeObservable {
                        // When isOpen is true, the close prompt appears and the publish dialog
                        // stays up. When it is false, the action goes straight to
                        // CreatingRoomOptActivity and dismisses the dialog.
                        if (it.isOpen) {
                            alertToClose1v1(this)
                        } else {
                            startActivity(intentFor<CreatingRoomOptActivity>())
                            fragment?.dismiss()
                        }
                    }
            }
        }
    }

    fun pubRoom(view: View?) {
        view?.run {
            context?.run {
                // The current user is put into DataTransport under the key "user" before the
                // activity is started.
                DataTransport.instance.put("user", UserSession.currentUser())
                startActivity(intentFor<VBuckyActivity>())
                fragment?.dismiss()
            }
        }
    }

    private fun alertToClose1v1(context: Context) {
        CustomDialog.CustomDialogBuilder(context).apply {
            setTitle(R.string.dialog_title_tip)
            setMessage(context.getString(R.string.msg_close_1v1_for_room))
            // Cancel passes no listener, so no action runs and the publish dialog is not
            // dismissed.
            setNegativeButton(R.string.btn_cancel, null)
            setPositiveButton(context.getString(R.string.btn_to_close),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Confirm opens the room switch screen for the current user, then
                        // dismisses the publish dialog.
                        Intents.showVRoomSwitch(context, UserSession.currentUser())
                        fragment?.dismiss()
                    }
                })
        }.show()
    }


}
