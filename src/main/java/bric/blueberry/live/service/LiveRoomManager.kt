/*
 * A singleton presenter that turns app events into IM sign-in and room binding. onCreate must run
 * first: it keeps the application context and adds MessageObserver to TIMManager. subscribe then
 * listens on RxBus. Room entry binds the room id on ChaiConnection, user signals and user events
 * try an IM login, and a reset logs out; it also tries one login straight away. All these handlers
 * live in one CompositeDisposable, which subscribe replaces and unsubscribe disposes.
 */
package bric.blueberry.live.service

import android.content.Context
import bric.blueberry.live.AppDep
import bric.blueberry.live.event.ResetEvent
import bric.blueberry.live.event.RoomEnterEvent
import bric.blueberry.live.event.UserEvent
import bric.blueberry.live.event.UserSignal
import bric.blueberry.live.message.MessageObserver
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.user.UserSession
import com.tencent.TIMCallBack
import com.tencent.TIMManager
import io.reactivex.disposables.CompositeDisposable
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeFlowable
import xyz.welnolix.android.kt.subscribeObservable

/**
 * While BBServer runs, tells the long connection (ChaiConnection) the room the user enters, and
 * keeps the signed-in user signed in to IM (the sig from obtaintimsig), the IM messages going to
 * MessageObserver.
 */
class LiveRoomManager private constructor() : BasePresenter {

    private var context: Context? = null

    private var buses: CompositeDisposable? = null

    fun onCreate(context: Context) {
        this.context = context.applicationContext
        TIMManager.getInstance().addMessageListener(MessageObserver)
    }

    override fun subscribe() {
        // Disposing the earlier set first means a second subscribe call does not run every handler
        // twice.
        buses?.dispose()
        buses = RxBus.newComposite()
        RxBus.instance.asFlowableOfType(RoomEnterEvent::class.java)
            .subscribeFlowable { ChaiConnection.bindUser(it.room.roomId.toString(), null) }
            .addTo(buses)
        RxBus.instance.asFlowableOfType(UserSignal::class.java)
            .subscribeFlowable { imLogin() }
            .addTo(buses)
        RxBus.instance.asFlowableOfType(UserEvent::class.java)
            .subscribeFlowable { imLogin() }
            .addTo(buses)
        RxBus.instance.asFlowableOfType(ResetEvent::class.java)
            .subscribeFlowable { imLogout() }
            .addTo(buses)
        // Covers a user who is already signed in before any event arrives.
        imLogin()
    }

    private fun imLogin() {
        val user = UserManager.current() ?: return
        val identifier = user.uid.toString()
        // Skips the sign request when IM already holds this uid, so repeated UserSignal and
        // UserEvent posts cost nothing once logged in.
        if (TIMManager.getInstance().loginUser == identifier) return
        // A fresh sig is fetched for every login. A failed login is only logged, and the next user
        // event tries again.
        AppDep.appc.api.obtainImSign().subscribeObservable { sign ->
            TIMManager.getInstance().login(identifier, sign.sig, object : TIMCallBack {
                override fun onError(code: Int, desc: String?) {
                    Logger.get().warn("IM login failed: $code $desc")
                }

                override fun onSuccess() {
                    // UserSession gets the id only after IM accepts it; imLogout sets it back to
                    // an empty string.
                    UserSession.setUserId(identifier)
                }
            })
        }
    }

    private fun imLogout() {
        UserSession.setUserId("")
        TIMManager.getInstance().logout(null)
    }

    /**
     * Only the RxBus handlers stop; the message listener added in onCreate stays registered.
     */
    override fun unsubscribe() {
        buses?.dispose()
        buses = null
    }

    companion object {
        /**
         * Created on first access. The private constructor makes this the only instance.
         */
        val instance: LiveRoomManager by lazy { LiveRoomManager() }
    }
}
