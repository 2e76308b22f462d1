/*
 * Presenter that listens on the shared RxBus for RoomHolder events and, on the main thread, shows
 * a confirmation dialog warning that joining the event's room will leave the current one. Nothing
 * is shown until subscribe is called, and unsubscribe disposes that subscription. The dialog's
 * Continue button is wired to ContinueListener and its Cancel button to CancelListener, so the
 * user's choice is handled through RoomState rather than here.
 */
package bric.blueberry.live.ui.lives

import android.app.Activity
import bric.blueberry.app.R
import bric.blueberry.live.event.RoomHolder
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.ui.SpannedBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.base.view.dialog.CustomDialog
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeFlowable

class JoinConflictHandler(private val activity: Activity) : BasePresenter {

    private var disposables: CompositeDisposable? = null

    override fun subscribe() {
        // Disposing any earlier set first keeps repeated subscribe calls from stacking
        // subscriptions, which would show one dialog per subscription for each event.
        disposables?.disposeIfActive()
        disposables = RxBus.newCompositeDisposable()

        // Events whose room is null are ignored.
        RxBus.default.asFlowableOfType(RoomHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeFlowable { holder: RoomHolder ->
                holder.room?.let { showJonConflictAlert(it) } }
            .addTo(disposables)
    }

    override fun unsubscribe() {
        disposables.disposeIfActive()
    }

    /**
     * @param want 将要加入的另一个房间
     */
    fun showJonConflictAlert(want: LiveRoom) {
        val sequence = want.displayName
        val builder = CustomDialog.Builder(activity)

        builder.setTitle(R.string.dialog_title_tip)
        val spanned = SpannedBuilder()
        // A null or empty display name drops the parenthesised room name from the message.
        when {
            sequence.isNullOrEmpty() -> { spanned.append("进入新的房间,将") }
            else -> {
                spanned.append("进入新的房间(")
                // The ARGB literal is a Long because it exceeds Int.MAX_VALUE, so toInt is needed
                // to pass it as a colour int.
                spanned.appendColored(0xFF1E88E5.toInt(), sequence)
                spanned.append("),将会")
            }
        }

        // The word for leaving is styled in its own colour, separately from the rest of the
        // message.
        spanned.appendColored(0xFFF44336.toInt(), "退出")
        spanned.append("当前的房间，是否继续加入新房间?")

        builder.setMessage(spanned.build())
        builder.setPositiveButton(R.string.btn_continue, ContinueListener)
        builder.setNegativeButton(R.string.btn_cancel, CancelListener)
        builder.show()
    }
}
