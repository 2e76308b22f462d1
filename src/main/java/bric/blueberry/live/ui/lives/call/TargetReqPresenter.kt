/*
 * Shows an incoming one-to-one call request. On subscribe it takes the call session from
 * DataTransport, listens on RxBus for JoinResult, starts a 33-second countdown and plays an alert.
 * Accepting parses the session's swift code and calls acceptCall. Declining, timing out or a
 * JoinResult hangs up both locally and on the server. The flags in serverHangouted, set by
 * positive() and hangupServer, feed its isEmpty check, which stops the JoinResult handler and
 * unsubscribe from sending another server hangup.
 */
package bric.blueberry.live.ui.lives.call

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import app.json.JsonUtil
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.CallSwiftRequest as CallRequest
import bric.blueberry.live.api.CallSwiftRequest
import bric.blueberry.live.call.ErrCode
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.live.callhandler.CallManager as CallManger
import bric.blueberry.live.live.callhandler.JoinResult
import bric.blueberry.live.model.ImCustomPayload
import bric.blueberry.live.model.PromoCard
import bric.blueberry.live.model.TypedStringList
import bric.blueberry.live.model.User
import bric.blueberry.live.service.NotificationServer
import bric.blueberry.live.ui.SpannedBuilder
import bric.blueberry.live.ui2.ScreenLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.welnolix.android.base.adapter.setVisibilityAnimated
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeFlowable
import xyz.welnolix.android.kt.subscribeObservable

open class TargetReqPresenter(val view: VReqFragment) : VReqContract.Presenter {
    protected val context: Context = AppDep.appc.context
    /**
     * Set only in subscribe; negative, positive and onBindUser assume subscribe has already
     * assigned it.
     */
    protected lateinit var sess: CallManger.Session
    /**
     * Holds the current subscribe's RxBus subscriptions and is replaced each time subscribe runs.
     */
    protected var buses: CompositeDisposable? = null

    private val ticker = Ticker()
    /**
     * Elapsed wait measured against 30000 ms, so 20000 ms left gives 10000.
     */
    private var waitingedTime: Long = 0

    protected var serverHangouted = VReqContract.HangoutMark()
    /**
     * Lazy, so it is built on the first play() in subscribe; it needs the fragment to be attached,
     * or context!! throws.
     */
    private val alert: CallAlert by lazy { CallAlert(view.context!!) }
    /**
     * Set only by Ticker.onFinish; callers may read it but not write it.
     */
    var timeouted = false
        private set

    protected open fun initViews(){
        view.bindOppositeUser(sess.peerUid)
        view.setPositiveButtonText(context.getText(R.string.v_accept))
        view.setPositiveButtonSubText("")
    }

    override fun subscribe() {
        // The session is handed over under the key "sess"; if it is anything else the view
        // finishes and nothing below is registered, so no timer, alert or bus listener is started.
        DataTransport.getInstance().get("sess").let {
            if (it is CallManger.Session) {
                sess = it
            } else {
                view.finish()
                return
            }
        }

        // Drops listeners from an earlier subscribe so a repeated subscribe does not handle each
        // JoinResult twice.
        buses?.disposeIfActive()
        val newb = CompositeDisposable()
        buses = newb

        RxBus.default.asFlowableOfType(JoinResult::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeFlowable {
                    // Hangs up on the server only when no hangup has been marked yet.
                    if (serverHangouted.isEmpty) { hangupServer(sess) }
                    if (it.isSuccess) {
                        view.finish()
                    } else {
                        // A failed join with ErrCode.OK is shown as a refusal; BUSY and every
                        // other code have their own toasts.
                        if (it.errCode == ErrCode.OK) {
                            view.showToast(context.getString(R.string.v1_tip_refuse))
                        } else if (it.errCode == ErrCode.BUSY) {
                            view.showToast(context.getString(R.string.v1_tip_use_busy))
                        } else {
                            view.showToast(context.getString(R.string.v1_tip_use_cancel))
                        }
                        view.finish()
                    }
                }.addTo(newb)

        initViews()
        ticker.start()
        alert.play()
    }

    override fun unsubscribe() {
        (buses)?.disposeIfActive()

        ticker.cancel()
        alert.stop()

        // The isInitialized check covers the early return in subscribe, where sess was never
        // assigned.
        if (serverHangouted.isEmpty && ::sess.isInitialized) { hangupServer(sess) }
    }

    override fun negative() {
        // Unlike the other paths, this one sends the server hangup without checking
        // serverHangouted.
        CallManger.hangup(ErrCode.OK, true)
        hangupServer(sess)
        view.finish()
    }

    override fun positive() {
        // Marks the state before the accept request starts.
        serverHangouted.locked = true

        applyRoom()
    }

    override fun onBindUser(user: User) {
        SpannedBuilder().run {
            // An empty name falls back to the numeric id.
            val userWrap = user.name.takeIf { it.isNotEmpty() } ?: user.id.toString()
            appendColored(ScreenLayout.ColorPalette.getPrimaryColor(), userWrap)
            // subType 1 uses the v1_call_recv text; every other value uses the audio text.
            if (sess.subType == 1) {
                append(context.getString(R.string.v1_call_recv))
            } else {
                append(context.getString(R.string.v1_call_recv_audio))
            }

            build()
        }.let { tip->
            view.setText(tip)
            view.scope.launch {
                val tipText = tip.toString()
                // push payload carrying the call session data
                val pushBody = withContext(Dispatchers.Default) {
                    JsonUtil.getInstance().toJson(ImCustomPayload().apply {
                        this.action = TypedStringList().apply {
                            type = 11
                            // The order is peerUid, uid, swift code, subType.
                            data = listOf(sess.peerUid.toString(), sess.uid.toString(), CallManger.parseSwiftCode(sess), sess.subType.toString())
                        }
                    })
                }

                NotificationServer.postActionNotification(tipText, context.getString(R.string.notify_title_req_1v1),
                        tipText, pushBody, user)
            }
        }
    }

    private fun applyRoom() {
        // A non-numeric swift code becomes 0, so it joins the non-positive case below.
        val svcode = try {
            CallManger.parseSwiftCode(sess).toLong()
        } catch (e: NumberFormatException) {
            0L
        }
        // A bad code declines the call and shows the code, for example "…: (0)".
        if (svcode <= 0) {
            negative()
            view.setPositiveButtonSubText(context.getString(R.string.v1_tip_sess_error) + ": (" + svcode + ")")
            return
        }

        val ob = AppDep.appc.getApi().acceptCall(CallSwiftRequest(svcode))
                .observeOn(AndroidSchedulers.mainThread())
        // watchDial receives the same observable before it is subscribed here.
        EnterProviderHolder.instance.watchDial(ob, svcode)
        // An error declines the call; a result accepts its roomId locally and closes the view.
        ob.subscribeObservable({}, onError = {
                    negative()
                    view.showToast(context.getString(R.string.v1_tip_sess_open_error))
                },
                onNext = {
                    CallManger.acceptCall(it.roomId.toString())
                    view.finish()
                })
    }

    override fun onBindCardState(canGet: List<PromoCard>?, myCard: List<PromoCard>?, view: View) {
        // Only the session's card decides this; canGet and myCard are not read, and the parameter
        // view shadows the presenter's view.
        if (sess.card != null) {
            (view as? ImageView)?.setImageResource(R.mipmap.ic_card_alert)
            setVisibilityAnimated(view, false)
        }
    }

    /**
     * Runs for 33000 ms and ticks every 1000 ms.
     */
    private inner class Ticker : CountDownTimer(33000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            waitingedTime = 30000 - millisUntilFinished
        }

        override fun onFinish() {
            timeouted = true
            // timeouted is set first, so overrides of onTimeout already see it as true.
            onTimeout()
        }
    }

    /**
     * Overridable hook; by default a timeout declines the call.
     */
    open fun onTimeout() {
        negative()
    }

    private fun hangupServer(sess: CallManger.Session) {
        val svcode = try {
            CallManger.parseSwiftCode(sess).toLong()
        } catch (e: NumberFormatException) {
            0L
        }
        // singleSelect is set before the request and cleared on error; multiSelect is set on
        // success or when the code is invalid.
        serverHangouted.singleSelect = true
        if (svcode <= 0) {
            if (Logger.isEnabled()) {
                Logger.getInstance().warn("hangup error swiftCode: $svcode")
            }

            serverHangouted.multiSelect = true
            return
        }

        AppDep.appc.getApi().hangupCall(CallRequest(svcode))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable(onError = {
                    if (Logger.isEnabled()) { Logger.getInstance().error("hangup error: $svcode", it) }
                    serverHangouted.singleSelect = false
                }, onNext = {
                    serverHangouted.multiSelect = true

                    if (Logger.isEnabled()) { Logger.getInstance().debug("hangup: $svcode") }
                })
    }
}
