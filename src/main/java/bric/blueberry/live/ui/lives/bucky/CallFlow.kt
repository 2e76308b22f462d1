/*
 * Starts one-to-one audio or video calls from an activity. The other user's call prop and one's
 * own are either loaded through UserExtProp or set directly, and the open flags read from them
 * gate callVideo and callAudio. A normal call first passes checkingCallEnv, then an
 * overlay-permission prompt. After that, makeCall dials the room through the API and hands the
 * result to CallManger, reporting loading to the activity when it is a LoadingView. Reverse calls
 * skip the dial and the permission prompt and go straight to CallManger.reverseCall.
 */
package bric.blueberry.live.ui.lives.bucky

import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.converter.ApiException
import bric.blueberry.live.api.ErrorUnwrapper
import bric.blueberry.live.api.RoomTypeRequest
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.live.callhandler.CallManager as CallManger
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserExtProp
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.model.v.VProp
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.SpannedBuilder
import bric.blueberry.live.ui.lives.RoomState
import bric.blueberry.live.util.tipError
import bric.blueberry.live.ui.user.WalletsActivity
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import xyz.welnolix.android.arch.gmvp.ex.LoadingView
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.view.dialog.CustomDialog
import xyz.welnolix.android.kt.subscribeObservable
import xyz.welnolix.android.kt.subscribeSingle

class CallFlow(
    val activity: MajorActivity,
    val fromTrace: FromTrace,
) : LoadingView {

    /**
     * Only loadV1Prop passes this to load1v1Prop; loadMyV1Prop does not use it.
     */
    var forceLoadProp = false
    /**
     * When set, finishCall closes the activity after each dialed or reverse call.
     */
    var closeActivityAfterCall = false

    /** 对方的1v1通话属性 */
    private var v1Prop: VProp? = null
    /** 1v1直呼的前 自已开视频的权限 */
    private var myV1Prop: VProp? = null

    /**
     * 是否标记此通通话为反向呼叫
     */
    var markWithReverseCall = false

    /** 判断呼叫环境是否合法呼叫 */
    private fun checkingCallEnv() : Boolean {
        // A non-null current room refuses the call, and the dialog offers to return to the chat or
        // room, depending on RoomState.inChatRoom.
        val currentRoom = RoomState.currentRoom
        if(currentRoom != null) {
            CustomDialog.CustomDialogBuilder(activity).apply {
                setTitle(R.string.dialog_title_tip)
                val builder = SpannedBuilder()
                if(RoomState.inChatRoom) {
                    val string = activity.getString(R.string.msg_v1_conflict_chat)
                    builder.append(string)
                }else {
                    val string = activity.getString(R.string.msg_v1_conflict_room)
                    builder.append(string)
                }
                setMessage(builder.build())
                setPositiveButton(
                    if(RoomState.inChatRoom)
                        activity.getString(R.string.btn_back_chat)
                    else activity.getString(R.string.btn_back_room)
                ) { _,_ ->
                    RoomState.showCurrentRoom(activity)
                }
                setNegativeButton(R.string.btn_cancel, EmptyClickListener)
            }.show()
            return false
        }

        return true
    }

    private fun getApi() = AppDep.instance().api()

    /**
     * Runs once a call has been handed off: logs it with the trace's source, then closes the
     * activity if closeActivityAfterCall is set.
     */
    private fun finishCall() {
        AnalyticsEvents.logMakeCall(fromTrace.dumpFrom())

        if(closeActivityAfterCall) {
            activity.closeActivity()
        }
    }

    /**
     * Lets a caller supply the other user's prop directly instead of subscribing to loadV1Prop.
     */
    fun setV1Prop(prop: VProp) {
        this.v1Prop = prop
    }

    /**
     * Each flag is false while its prop is null, and it needs both the media switch and the
     * overall isOpen switch.
     */
    val videoOpen get() = v1Prop.let { it != null && it.isVideoOpen && it.isOpen }
    val audioOpen get() = v1Prop.let { it != null && it.isAudioOpen && it.isOpen }
    val myVideoOpen get() = myV1Prop.let { it != null && it.isVideoOpen && it.isOpen }
    val myAudioOpen get() = myV1Prop.let { it != null && it.isAudioOpen && it.isOpen }

    fun callVideo(toUser: User) : Boolean {
        if (!checkingCallEnv()) {
            return false
        }

        // Without open video the call is refused with a toast, and no permission prompt is shown.
        if (videoOpen) {
            CallManger
                .alertOverlayPermissionRx(activity)
                .compose(activity.bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSingle { _ ->
                    if(videoOpen) {
                        // videoOpen is read again after the permission prompt, because v1Prop may
                        // have been replaced in the meantime; callType 1 means video.
                        makeCall(toUser, 1)
                    }
                    else activity.showToast(activity.getString(R.string.tip_no_open_video))
                }
        } else {
            activity.showToast(R.string.tip_no_open_video)
        }

        // The return value reflects videoOpen at this moment, not whether a call was placed, which
        // is only decided later in the callback.
        return videoOpen
    }

    /**反向接听对方视频外呼电话请求 */
    fun rcCallVideo(toUser: User) {
        if (!checkingCallEnv()) {
            return
        }

        makeRcCall(toUser, 1)
    }

    fun rcCallAudio(toUser: User) {
        if (!checkingCallEnv()) {
            return
        }

        makeRcCall(toUser, 0)
    }

    fun callAudio(toUser: User) : Boolean {
        if (!checkingCallEnv()) {
            return false
        }

        if (audioOpen) {
            CallManger
                .alertOverlayPermissionRx(activity)
                .compose(activity.bindUntilDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSingle { _ ->
                    if(audioOpen) {
                        // callType 0 means audio, matching rcCallAudio.
                        makeCall(toUser, 0)
                    }
                    else activity.showToast(activity.getString(R.string.tip_no_open_audio))
                }
        }
        else {
            activity.showToast(R.string.tip_no_open_audio)
        }
        return audioOpen
    }

    fun makeCall(toUser:User, callType:Int) {
        val ob = getApi()
            .dialVRoom(RoomTypeRequest(toUser.uid, callType))
            .compose(activity.bindUntilDestroy())
            .observeOn(AndroidSchedulers.mainThread())
        EnterProviderHolder.instance.filterDialStatus(ob, 2)
        ob.subscribeObservable(onStart = {
                startLoading()
            }, onError = {
                stopLoading(true, ErrorUnwrapper.unwrap(it))
            }) { dial ->
                stopLoading(false, null)

                val card = dial.callCard
                // A Card is built only when the dial returned a callCard, and null is passed
                // otherwise; the swift number is passed as a string.
                CallManger.makeCall(toUser.id, "[ph10298]", dial.callSwiftNo.toString(), callType, card?.let { bric.blueberry.live.call.Card.newBuilder().setId(it.id.toString()).build() })

                finishCall()
            }

        // Stores the requested call type as soon as makeCall is invoked, before the dial result is
        // known and whatever it turns out to be.
        MMKV.defaultMMKV().encode("vprop:lc", callType)
    }

    private fun makeRcCall(toUser:User, callType:Int) {
        var seed = (Math.random() * System.currentTimeMillis()).toInt()
        if(seed < 0) {
            seed = -seed
        }
        // Kotlin infix calls bind left to right, so this is (seed xor (seed shr 16)) and 0xFFFF, a
        // value in 0..65535; for example, seed 0x12345 gives 0x12344 and then 0x2344, which is
        // 9028.
        val callId = seed xor (seed shr 16) and 0xFFFF
        CallManger.reverseCall(toUser.uid, callId.toString(), callType)
        // Runs right after reverseCall returns, with no loading state and no dial request.
        finishCall()
    }

    /**
     * 本人是否允许外呼
     */
    fun isMyCallAllowed() = UserSession.SessionHolder.openingSwitches() ?.isRoomOpening == true

    override fun stopLoading(withError: Boolean, e: Throwable?) {
        // An activity that is itself a LoadingView gets the result; otherwise the default error
        // handling below applies.
        val presenter = (activity as? LoadingView)
        if(presenter != null) {
            presenter.stopLoading(withError, e)
        }else {
            // 当前页面没有事件处理 这里直接使用默认行为
            if(withError) {
                tipError(activity, e, "")
                if (e is ApiException) {
                    when(e.code) {
                        // For an ApiException with code 3004, this waits 350 ms in the activity
                        // scope, tags the trace with "call" and then opens the wallets screen.
                        3004 -> activity.scope.launch {
                            delay(350)
                            fromTrace.putFrom("call")
                            WalletsActivity.openWallets(activity)
                        }
                    }
                }
            }
        }
    }
    /**
     * Without a LoadingView activity, nothing is shown while dialing.
     */
    override fun startLoading() {
        (activity as? LoadingView)?.startLoading()
    }

    /**
     * 加载目标用户的1v1通话属性
     * @param userId 目标用户id
     */
    fun loadV1Prop(userId: Int) = UserExtProp
        .load1v1Prop(userId, forceLoadProp)
        .compose(activity.bindUntilDestroy())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { this.v1Prop = it }

    /**
     * Needs a current session, since the !! throws without one; myV1Prop is only set once the
     * returned stream is subscribed and emits.
     */
    fun loadMyV1Prop() = UserExtProp
        .load1v1Prop(UserSession.SessionHolder.current()!!.id)
        .compose(activity.bindUntilDestroy())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { this.myV1Prop = it }
}
