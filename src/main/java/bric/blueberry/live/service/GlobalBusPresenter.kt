/*
 * Watches the app-wide RxBus for MessageErrorEvent and, at most once per five seconds, ends the
 * user's session. If a token is still held, it also closes every screen by local broadcast and
 * opens login. init must run before subscribe or closeAllActivity, because both use the lateinit
 * appContext. Subscriptions go into one CompositeDisposable, which is reused until unsubscribe
 * discards it.
 */
package bric.blueberry.live.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import bric.blueberry.live.AppDep
import bric.blueberry.live.event.MessageErrorEvent
import bric.blueberry.live.model.repo.SessionHolder
import bric.blueberry.live.ui2.Intents
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.subscribeFlowable

/**
 * 用于App全局事件订阅
 */

@SuppressLint("StaticFieldLeak")
object GlobalBusPresenter : BasePresenter {

    /**
     * Only the application context is stored, so this singleton never holds an Activity.
     */
    private lateinit var appContext: Context
    private var disposables: CompositeDisposable? = null

    override fun unsubscribe() {
        disposables?.apply {
            dispose()
            clear()
            // A disposed CompositeDisposable disposes anything later added to it, so the field is
            // cleared and the next subscribe makes a fresh one.
            disposables = null
        }
    }

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun closeAllActivity(requestCode: Int) {
        val intent = Intent("xy.xinyi.android.CLOSE_ALL_ACTIVITY").apply {
            putExtra("requestCode", requestCode)
            putExtra("closeLevel", 5)
        }
        // LocalBroadcastManager delivers only to receivers in this process that are registered for
        // this action.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }

    override fun subscribe() {
        // Reuses the live composite when one exists, otherwise creates one and stores it.
        val compositeDisposable = disposables ?: CompositeDisposable().apply {
            disposables = this
        }

        // 监听MessageErrorEvent事件，必要时使app跳转到登录界面
        RxBus.default
            .asFlowableOfType(MessageErrorEvent::class.java)
            // 在IO线程订阅，5s内只处理第一个
            .subscribeOn(Schedulers.io())
            .throttleFirst(5, TimeUnit.SECONDS)
            // 切换回主线程后进行如下处理
            .observeOn(AndroidSchedulers.mainThread())
            // 根据当前状态决定是否关闭所有界面并跳转登录页
            .subscribeFlowable {
                // With no token kept, only the session is cleared. Otherwise all screens are
                // closed, the session is cleared, and login opens.
                if (!AppDep.appc2.tokenState().hasToken()) {
                    SessionHolder.clearSession()
                } else {
                    closeAllActivity(28992)
                    SessionHolder.clearSession()
                    Intents.showLogin(appContext)
                }
            }.addTo(compositeDisposable)
    }
}
