/*
 * Drives the caller's waiting screen for a one-to-one call. subscribe must run first: it takes the
 * session from DataTransport, listens on RxBus for SessionStart and JoinResult, and starts a 30 s
 * countdown and the ring alert. Cancelling, timing out or a join result closes the view and ends
 * the call on the server through hangupServer. The serverHangouted marks that hangupServer and the
 * SessionStart handler set decide whether later paths still need to call the server.
 */
package bric.blueberry.live.ui.lives.call

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.CallSwiftRequest as CallRequest
import bric.blueberry.live.call.ErrCode
import bric.blueberry.live.live.callhandler.CallManager as CallManger
import bric.blueberry.live.live.callhandler.JoinResult
import bric.blueberry.live.live.callhandler.SessionStart
import bric.blueberry.live.model.PromoCard
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.CallReport
import bric.blueberry.live.model.repo.UserExtProp
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.repo.ImNotify
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.ui.SpannedBuilder
import bric.blueberry.live.ui2.ScreenLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import xyz.welnolix.android.base.adapter.setVisibilityAnimated
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeFlowable
import xyz.welnolix.android.kt.subscribeObservable

open class CallerReqPresenter(val view: VReqFragment) : VReqContract.Presenter {

    protected val context: Context = AppDep.appc.context

    /**
     * Assigned only in subscribe, and only when DataTransport holds a Session, so every member
     * that reads it needs a successful subscribe first.
     */
    protected lateinit var sess: CallManger.Session
    var timeouted = false
        protected set
    protected var buses: CompositeDisposable? = null
    /**
     * Milliseconds spent ringing, set by Ticker on each tick; for example, 18000 ms left gives
     * 12000.
     */
    private var waitingedTime: Long = 0
    private val ticker = Ticker()
    private val alert by lazy {
        CallAlert(view.context!!)
    }
    protected var serverHangouted = VReqContract.HangoutMark()

    override fun onBindUser(user: User) {
        val s = SpannedBuilder()
        s.append(context.getString(R.string.v1_call_to))
        // Falls back to the user's id when the name is empty.
        s.appendColored(ScreenLayout.ColorPalette.getPrimaryColor(), user.name.takeIf { it.isNotEmpty() } ?: user.id.toString())
        s.append(context.getString(
                if (sess.subType == 1) R.string.v1_tip_call_invite else R.string.v1_tip_call_invite_audio))
        view.setText(s.build())

        loadUserVprop(user.uid)
    }

    override fun onBindCardState(canGet: List<PromoCard>?, myCard: List<PromoCard>?, view: View) {
        // The icon is swapped and the view hidden only when the session carries a card.
        val card = sess.card
        if (card != null) {
            val imageView = view as? ImageView
            imageView?.setImageResource(R.mipmap.ic_card_charge)
            setVisibilityAnimated(view, false)
        }
    }

    override fun negative() {
        // A timeout hangs up with CANCEL, and a user cancel hangs up with OK.
        val code = if (timeouted) ErrCode.CANCEL else ErrCode.OK
        CallManger.hangup(code, true)

        hangupServer(sess)

        // Only a user cancel after more than 3 s sends a state-3 report, so a cancel at 2500 ms
        // sends none. On timeout this is skipped because Ticker sends its own state-2 report.
        if (!timeouted && waitingedTime > 3000) sendMissingReport(waitingedTime, 3)
        view.finish()
    }

    override fun positive() {
        view.finish()
    }

    override fun subscribe() {
        val obj = DataTransport.getInstance().get("sess")
        if (obj is CallManger.Session) {
            sess = obj
            // Clears handlers from any earlier subscribe so events are not handled twice.
            buses?.disposeIfActive()

            buses = CompositeDisposable()

            RxBus.default
                    .asFlowable(SessionStart::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeFlowable {
                        // Marks the server side as done, so unsubscribe and JoinResult do not call
                        // hangupServer again.
                        serverHangouted.locked = true
                        view.finish()
                    }
                    .addTo(buses)

            RxBus.default
                    .asFlowable(JoinResult::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeFlowable {
                        // Only while no hangup mark is set does a join result also end the server
                        // call and send a state-3 report with the current wait time.
                        if (serverHangouted.isEmpty) {
                            hangupServer(sess)
                            sendMissingReport(waitingedTime, 3)
                        }

                        if (it.isSuccess) {
                            view.finish()
                        } else {
                            // A failed join with OK means the callee refused, and BUSY means the
                            // callee is busy. Any other code shows the cancel tip.
                            when (it.errCode) {
                                ErrCode.OK -> view.showToast(context.getString(R.string.v1_tip_refuse))
                                ErrCode.BUSY -> view.showToast(context.getString(R.string.v1_tip_use_busy))
                                else -> view.showToast(context.getString(R.string.v1_tip_use_cancel))
                            }
                            view.finish()
                        }
                    }
                    .addTo(buses)

            initViews()

            ticker.start()
            alert.play()
        } else {
            view.finish()
        }
    }

    override fun unsubscribe() {
        buses?.disposeIfActive()

        ticker.cancel()
        alert.stop()

        // sess may still be uninitialised when subscribe found no Session, hence the isInitialized
        // check.
        if (serverHangouted.isEmpty && ::sess.isInitialized) hangupServer(sess)
    }

    open fun loadUserVprop(uid: Int) {
        UserExtProp.load1v1Prop(uid, false)
                .compose(view.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeObservable {
                    // A null or empty video URL leaves the view unchanged.
                    val videoUrl = it.videoUrl.takeIf { url -> !url.isNullOrEmpty() }

                    videoUrl?.let { url ->
                        view.onBindVideo(url)
                    }
                }
    }

    protected open fun initViews() {
        view.bindOppositeUser(sess.uid)
        view.setPositiveButtonVisible(false)
        view.setNegativeButtonText(context.getString(R.string.btn_hangup))
    }

    // Ends the call on the server side, identified by the session's swift code.
    protected fun hangupServer(sess: CallManger.Session) {
        // A swift code that does not parse as a Long becomes 0 and counts as invalid.
        val swiftCode = CallManger.parseSwiftCode(sess).toLongOrNull() ?: 0L

        serverHangouted.singleSelect = true

        // With an invalid code no request is sent and the hangup is marked done at once. With a
        // valid code, multiSelect is set on success, while an error clears singleSelect again.
        if (swiftCode <= 0) {
            if (Logger.isEnabled) {
                Logger.getDefaultLogger().warn("hangup error swiftCode: $swiftCode")
            }
            serverHangouted.multiSelect = true
        } else {
            AppDep.appc.getApi().hangupCall(CallRequest(swiftCode))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeObservable(onError = {
                        if (Logger.isEnabled) {
                            Logger.getDefaultLogger().error("hangup error: $swiftCode", it)
                        }
                        serverHangouted.singleSelect = false
                    }) {
                        serverHangouted.multiSelect = true
                        if (Logger.isEnabled) {
                            Logger.getDefaultLogger().debug("hangup: $swiftCode")
                        }
                    }
        }
    }

    /**
     * Setting timeouted before negative() makes it hang up with CANCEL and skip its own report.
     */
    open fun onTimeout() {
        timeouted = true
        negative()
        AnalyticsEvents.logCall1v1Flow("timeout")
    }

    /**
     * Builds a CallReport from the current user to the session's peer, carrying the call type, the
     * swift code and the waiting duration. The why value is stored as the state: this class passes
     * 2 on timeout and 3 on cancel or join result.
     */
    protected fun sendMissingReport(watingTime: Long, why: Int) {
        val toId = sess.uid
        val callReport = CallReport()
        callReport.from = UserSession.getInstance().id.toString()
        callReport.to = sess.uid.toString()
        callReport.callType = sess.subType
        callReport.state = why
        callReport.swift = CallManger.parseSwiftCode(sess)
        callReport.duration = watingTime
        ImNotify.send1v1CallReport(toId, callReport, false)
    }

    // Counts down the 30 s ring time and hangs up when it runs out.
    private inner class Ticker : CountDownTimer(30000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            waitingedTime = 30000 - millisUntilFinished
            val text = context.getString(R.string.btn_hangup_auto, (millisUntilFinished / 1000).toString())
            view.setNegativeButtonText(text)
        }
        override fun onFinish() {
            timeouted = true
            onTimeout()
            // Sends the timeout report with the full 30000 ms, since negative() skipped its report
            // because timeouted is set.
            sendMissingReport(30000, 2)
        }
    }
}
