/*
 * Hosts a live room screen, sets up its injected presenter and room view, and hands most room
 * events to a role-specific RoomController. After injection, onFirstCreated refreshes the user's
 * role and loads the room. It then picks MasterRoomCtrl or SlaveRoomCtrl from the initial role and
 * starts it. Lifecycle callbacks pause, resume and release both the controller and a queue of
 * deferred UI actions. Loading and failure callbacks show a shared waiting popup, toasts or
 * dialogs, and some failures end the activity.
 */
package bric.blueberry.live.ui.lives

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import bric.blueberry.app.R
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.di.LiveProvider as LivePendingComponent
import bric.blueberry.live.di.LivesBinder
import bric.blueberry.live.di.LivesComponentImpl2
import bric.blueberry.live.live.RoomRole as PendingJoin
import bric.blueberry.live.model.GiftMotion
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.MicQueueItem
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.model.v.VMicVideoState
import bric.blueberry.live.ui.lives.views.RoomView
import bric.blueberry.live.widgets.MessagePopup as Waiting
import xyz.welnolix.android.base.view.dialog.CustomDialog
import xyz.welnolix.android.dagger.ComponentProvider
import java.io.IOException
import java.util.concurrent.ExecutionException

class LiveRoomFragment : AbsLiveRoomFragment() {

    /**
     * 获取当前房间的实例。
     */
    val room: LiveRoom
        get() = presenter.roomInfo

    override lateinit var roomView: RoomView
    /**
     * Must be assigned before onFirstCreated runs: its initRole both seeds the presenter's role
     * and decides which controller is built.
     */
    lateinit var initedRoomState: PendingJoin
    /**
     * 告诉系统是否该直接上麦
     */
    var autoUp: Boolean = false

    /**
     * 获取当前处理响应逻辑实例
     */
    override lateinit var presenter: LiveRoomContract.Presenter

    /**
     * Assigned only in onFirstCreated, so any lifecycle or event callback reaching it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var roomController: RoomController
    /**
     * Paused in onPause and resumed in onResume, so actions passed to runOrQueue follow the
     * fragment's visibility rather than the moment they were requested.
     */
    private val pendingRunList = PendingActionQueue()

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        return roomView.onCreateRootBinding(inflater, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        roomController.release()
    }

    override fun onPause() {
        super.onPause()
        pendingRunList.pause()
        roomController.pause()
    }

    override fun onResume() {
        super.onResume()
        pendingRunList.resume()
        roomController.resume()
    }

    private fun fakeDatas() {
    }

    /**
     * 将房间视图绑定到根布局
     */
    override fun initLayout() {
        val rootView = this.rootView
        if (rootView != null) {
            roomView.initLayouts(rootView)
        }
    }

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)
        //初始化注入
        LivesComponentImpl2.builder().setComponent((activity as ComponentProvider<LivePendingComponent>).provideComponent()).setModule(LivesBinder(this)).build().bindLivesItem(this)
        //将presenter绑定到房间视图
        roomView.presenter = presenter
        val n1 = initedRoomState
        //刷新角色状态
        presenter.updateUserRole(n1.initRole, false, room.isMicQueueRoom)
        presenter.loadRoom()

        // Only the exact string "host" yields MasterRoomCtrl. Any other role, for example "guest",
        // yields SlaveRoomCtrl.
        roomController = if (n1.initRole == "host") {
            MasterRoomCtrl(LiveRoomFragmentDelegate(this))
        } else {
            SlaveRoomCtrl(LiveRoomFragmentDelegate(this))
        }
        roomController.start()
        presenter.onStartSpeak()
        fakeDatas()
    }

    override fun onConnected() {
        roomController.onConnected()
    }

    override fun onActivityDestroy(activity: Activity?) {
        presenter.unsubscribe()
    }

    /**
     * Created on first use by startLoading or stopLoading. The context!! throws if that first use
     * happens while the fragment is detached.
     */
    private val waiting: Waiting by lazy {
        Waiting(context!!, getString(R.string.tip_waiting))
    }

    override fun startLoading() {
        waiting.show()
    }

    override fun hideProgress() {
        roomController.hideProgress()
    }

    override fun showIMMessage(msg: ImMsg) {
        roomController.showIMMessage(msg)
    }

    override fun onRoomUserChanged(user: User, joinOrLeave: Boolean) {
        roomController.onUserUpdated(user, joinOrLeave)
    }

    override fun onUpdateMicVideoState(state: VMicVideoState) {

    }

    override fun refreshSeats() {
        roomController.refreshSeats()
    }

    override fun onUpLive(seat: LiveSeat) {
        roomController.onSeatReleased(seat)
    }

    override fun onExitConfirm(activity: Activity?): Boolean {
        // Returns true in both branches. When the controller does not accept the exit, the task is
        // moved to the back instead of closing.
        return if (roomController.accepts(activity)) {
            true
        } else {
            activity?.moveTaskToBack(true)
            true
        }
    }

    override fun onJoinError(e: Throwable?) {
        val dialog = LiveItemViewModel()
        // An IOException selects the network-failure text. Any other throwable, or null, selects
        // the general join-failure text.
        dialog.setData(room, getString(if (e is IOException) R.string.tip_room_join_fail_net else R.string.tip_room_join_fail))
        dialog.show(fragmentManager, "closeAlert")
    }

    override fun stopLoading(withError: Boolean, e: Throwable?) {
        waiting.dismiss()
        // Without an error only the popup is dismissed. A null e, or a Throwable that is not an
        // Exception, matches no branch and shows nothing.
        if (withError) {
            when (e) {
                is ErrorCodeException -> {
                    // Code 1103 is dropped silently here and in the generic branch below, so it
                    // never produces a toast.
                    if (e.code == 1103) return
                    showToast("Error (${e.code} : ${e.codeText} - ${ApiErrors.describeCode(e.code)})")
                }
                is Exception -> {
                    // An ExecutionException is unwrapped to its cause, falling back to the
                    // exception itself when the cause is null.
                    val c = if (e is ExecutionException) {
                        e.cause ?: e
                    } else {
                        e
                    }
                    // Exceptions that ApiErrors cannot map to an API error end the method without
                    // a toast.
                    val ze = ApiErrors.toApiException(c) ?: return
                    if (ze.code == 1103) return
                    showToast("Error (${ze.code} : ${ze.codeText} - ${ApiErrors.describeCode(ze.code)})")
                }
            }


        }
    }

    override fun showForceQuitAlert(reqCode: Int, text: CharSequence) {
        // Speaking stops at once, while the dialog itself waits in pendingRunList until the
        // fragment can show it.
        presenter.onStopSpeak()
        pendingRunList.runOrQueue(object : PendingAction() {
            override fun run() {
                // reqCode 9 shows the room dialog with the given text. Any other code shows a
                // non-cancelable dialog whose only button finishes the activity.
                if (reqCode == 9) {
                    val dialog = LiveItemViewModel()
                    dialog.setData(room, text)
                    dialog.show(fragmentManager, "quitAlert")
                } else {
                    val builder = CustomDialog.CustomDialogBuilder(context)
                    builder.setCancelable(false)
                    builder.setTitle(R.string.dialog_title_tip)
                    builder.setMessage(text)
                    builder.setPositiveButton(R.string.btn_ext, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            finish()
                        }
                    })
                    builder.show()
                }
            }
        })
    }

    override fun onSeatUpdate(seat: LiveSeat) {
        roomController.onSeatUpdated(seat)
    }

    override fun onGiftReceived(gift: GiftMotion) {
        roomController.onRoomEvent(gift)
    }

    override fun onMicArrangeListRefreshed(data: MutableList<MicQueueItem>) {
        roomController.showUserList(data)
    }

    override fun showSystemMessage(type: Int, text: CharSequence, tag: Any?) {
        roomController.showMessage(type, text, tag)
    }

    override fun showTextMessage(text: CharSequence, tag: Any?) {
        roomController.showNotice(text, tag)
    }

    override fun finish() {
        // Does nothing when the fragment is no longer attached, since activity is then null.
        activity?.finish()
    }

}
