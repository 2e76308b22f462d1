/*
 * Drives the guest side of a video call room on top of LiveRoomPresenter3, and switches that base
 * class into call mode. Seats come from the in-memory fakeSeats list, which is reloaded on enter
 * and on join, and user live state is delegated to a lazily built LiveRoomPresenter. Going on or
 * off mic updates the client role, then the live state and the seat manager. Hangup runs once: it
 * calls the API and passes the result and the session to the result screen through DataTransport.
 */
package bric.blueberry.live.ui.lives.injection.ctrl

import android.content.Intent
import android.widget.Toast
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.CallSwiftRequest as CallRequest
import bric.blueberry.live.event.RoomFailureEvent
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.MirrorState
import bric.blueberry.live.model.repo.SessionHolder
import bric.blueberry.live.service.ChaiConnection
import bric.blueberry.live.ui.lives.LiveRoomPresenter
import bric.blueberry.live.ui.lives.LiveRoomPresenter3
import bric.blueberry.live.ui.lives.LiveRoomView
import bric.blueberry.live.ui.lives.SeatCtl
import bric.blueberry.live.ui.lives.UserLiveState
import bric.blueberry.live.ui.lives.call.VResultActivity
import bric.blueberry.live.user.getClient
import com.obrotix.live.define.LiveOptions
import com.obrotix.live.define.LiveRegistry
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeObservable

open class GuestLivePresenter(view: LiveRoomView) : LiveRoomPresenter3(view) {

  var session: CallManager.Session? = null

  /**
   * 视频聊天id
   */
  var callId: Long = 0

  init {
    setCallMode(true)
  }

  override fun onEnter() {
    super.onEnter()
    loadFakeSeats()
  }

  private var hanguped = false

  override fun hangupAndShowResult() {
    super.hangupAndShowResult()
    // The flag makes every call after the first skip the API request and the result screen, though
    // super still runs each time.
    if (hanguped) {
      return
    }
    hanguped = true
    // 调用挂断接口
    api
        .hangupCall(CallRequest(callId))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeObservable {
          // 显示结算页面
          DataTransport.getInstance().put("hangupData", it)
          session?.let {
            DataTransport.getInstance().put("sess", it)
          }
          // The activity is started from the application context, so FLAG_ACTIVITY_NEW_TASK is
          // required to launch it outside an activity task.
          AppDep.getInstance().context.run {
            Intent(this, VResultActivity::class.java).apply {
              flags = Intent.FLAG_ACTIVITY_NEW_TASK
              startActivity(this)
            }
          }
        }

    // This runs right after subscribing, without waiting for the hangup response.
    LiveRegistry.liveLifecycle.onDestroy()
  }

  /**
   * The list starts empty, and 3 is only its initial capacity, so the seat view gets whatever
   * entries callers have added.
   */
  val fakeSeats: MutableList<LiveSeat> = ArrayList(3)

  override fun loadFakeSeats() {
    Observable.just(fakeSeats)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeObservable { seats ->
          seats.forEach {
            // Only occupied seats are dispatched, but the full list, empty seats included, is
            // handed to the view.
            if (it.hasUser()) dispatchSeat(it)
          }
          seatsView.fillSeatsInfo(seats)
        }
  }

  override fun onJoined() {
    super.onJoined()
    loadSeatInfos()
  }

  fun loadSeatInfos() {
    if (isInRoom()) {
      loadFakeSeats()
    }
  }

  override fun subscribeScheduler(): Completable {
    return Completable.complete()
  }

  override fun observerScheduler(): Completable {
    return Completable.complete()
  }

  override fun getUserLiveState(): UserLiveState {
    return particularLiveState
  }

  /**
   * It is built on first access and reused, so every getUserLiveState call returns the same
   * instance.
   */
  private val particularLiveState by lazy { LiveRoomPresenter(this) }

  override fun unsubscribe() {
    super.unsubscribe()
    ChaiConnection.closeClient()
  }

  override fun downLive() {
    // The seat is read before onDownLive, so it is built from the state held before stepping down.
    val seat = getUserLiveState().currentState?.buildLiveSeat()
    // The role change is fire-and-forget, and the seat is freed locally without waiting for it.
    getClient().updateRole(false, false, getRoleName()).subscribeObservable { }
    getUserLiveState().onDownLive()
    if (seat != null) {
      seat.user = null
      seatManager().updateSeat(seat)
    }
  }

  override fun onLeave() {
    super.onLeave()
    ChaiConnection.bindUser(room().id.toString(), callId)
  }

  override fun applyRoomOption(option: LiveOptions, autoRetry: Boolean) {
    option.setAutoRetry(autoRetry)
  }

  override fun onDestroyed() {
  }

  override fun onPaused() {
  }

  override fun onReset() {
  }

  override fun getRoleName(): String {
    return "guestlive"
  }

  /**
   * 申请连麦
   */
  override fun requestUpLive(user: User, ctl: SeatCtl?) {
    if (ctl != null) {
      val seat = ctl.buildLiveSeat()
      prepareUpLive()
      getClient().updateRole(false, true, "guestlive")
        .subscribeObservable(onError = {
          if (Logger.isEnabled()) {
            Logger.getInstance().error("上麦失败", it)
          }
        }) {
          // Seat state is updated only after the role change succeeds; a failure is only logged.
          getUserLiveState().onUpLive(seat)
          seatManager().updateSeat(seat)
        }
    }
  }

  override fun reportError(e: Exception?) {
    RxBus.getInstance().post(RoomFailureEvent(room(), e))
  }

  override fun updateMicVideoState(state: MirrorState) {
    // Uid 0 and the user's own state are dropped, so only other participants' mirror states are
    // stored.
    if (state.uid != 0 && !SessionHolder.isSelf(state.uid)) {
      mirrorStates().update(state)
    }
  }

  override fun onError(e: Exception?) {
    super.onError(e)
    if (e != null) {
      Toast.makeText(AppDep.getInstance().app, context.getString(R.string.v1_heart_error), Toast.LENGTH_SHORT)
          .show()
    }
  }
}
