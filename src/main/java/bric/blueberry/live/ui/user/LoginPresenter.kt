/*
 * Drives sign-in for a paged login view: each entry point wraps one login route (QQ, phone code,
 * email code, account password, WeChat) in an Observable, saves the returned token, fetches the
 * user profile through UserManager and reports progress to the view on the main thread. Every
 * route shares the same tail via mapLogined, then records a numeric login source in UserSp, runs
 * LoginCompleteRunnable and logs an analytics event. WeChat sign-in is event driven: subscribe
 * listens on RxBus for RequestEvent and hands its AuthInfo to onWxAuthed, so that route only works
 * after subscribe. The api field must be assigned before either email method is called.
 */
package bric.blueberry.live.ui.user

import android.app.Activity
import bric.blueberry.live.api.BApi
import bric.blueberry.live.api.EmailCodeBody
import bric.blueberry.live.api.EmailLanguageRequest
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.TokenSaver
import bric.blueberry.live.beauty.UserSp
import bric.blueberry.live.event.CodeEvent
import bric.blueberry.live.event.RequestEvent
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.st.AnalyticsEvents
import com.welrolor.sdk.account.bean.PhoneSignInRequest
import com.welrolor.sdk.account.bean.SignInRequest
import com.welrolor.sdk.account.bean.SignInResult
import com.welrolor.sdk.account.bean.AuthInfo
import com.welrolor.sdk.account.callback.AccountCallback
import io.reactivex.Observable
import okio.ByteString.Companion.encodeUtf8
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.addTo
import xyz.welnolix.android.kt.disposeIfActive
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeFlowable
import xyz.welnolix.android.kt.subscribeObservable

class LoginPresenter(val view: PagedLoadView) : UserShareView {

    /**
     * Used only by the two email methods; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api: BApi

    /**
     * Holds only the RxBus subscriptions; it stays null until the first subscribe call.
     */
    private var buses: CompositeDisposable? = null

    override fun subscribe() {
        // Disposing the previous set first means repeated subscribe calls do not stack duplicate
        // RequestEvent handlers, each of which would start its own WeChat sign-in.
        buses.disposeIfActive()
        buses = CompositeDisposable()

        // Each RequestEvent carries the AuthInfo that onWxAuthed exchanges for a session.
        RxBus.default.asFlowableOfType(RequestEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeFlowable(onNext = {
                onWxAuthed(it.request)
            })
            .addTo(buses)

        RxBus.default.asFlowableOfType(CodeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeFlowable(onNext = {
            })
            .addTo(buses)
    }

    override fun unsubscribe() {
        // Leaves buses disposed but non-null; the next subscribe replaces it with a fresh
        // CompositeDisposable.
        buses.disposeIfActive()
    }

    override fun dismiss() {
        // Starts WeChat authorization through the loader; the sign-in itself is finished in
        // onWxAuthed once a RequestEvent arrives on the bus.
        view.loader.sendWechatAuth()
    }

    /**
     * Signs in with QQ using the given activity, stores login source "4" on success and reports
     * both success and failure to the view as page 4.
     */
    override fun attachActivity(activity: Activity) {
        val manager = view.loader
        Observable.create<SignInResult> { emitter ->
            manager.loginByQq(activity, object : AccountCallback {
                override fun onSuccess(result: SignInResult?) {
                    // Skipping emission once disposed keeps results away from a cancelled
                    // subscriber; an onError after disposal would otherwise go to RxJava's global
                    // error handler.
                    if (!emitter.isDisposed) {
                        emitter.onNext(result!!)
                        emitter.onComplete()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    if (!emitter.isDisposed) {
                        emitter.onError(ErrorCodeException("QQ Login error", null, code, msg))
                    }
                }
            })
        }.doOnNext { TokenSaver().save(it) }
            .mapLogined()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(
                onStart = {
                    view.showLoading()
                },
                onError = {
                    view.setLoading(true, it)
                    view.onPageError(4, it as? Exception)
                },
                onNext = {
                    UserSp.getInstance().setLoginSrc(4.toString())
                    onLogined()
                    view.onPageLoaded(4)
                    view.setLoading(false, null)
                    AnalyticsEvents.logLoginOk("qq")
                })
    }

    /**
     * Signs in with a phone number and verification code; the request always uses country code
     * "86", accountId as the phone and passCode as the code, and success stores login source "2".
     */
    override fun showInviteDialog(accountId: String, passCode: String) {
        Observable.create<SignInResult> { emitter ->
            val manager = view.loader
            val request = PhoneSignInRequest()
            request.countryCode("86")
            request.phone(accountId)
            request.code(passCode)
            manager.signInWithPhone(request, object : AccountCallback {
                override fun onSuccess(result: SignInResult?) {
                    if (!emitter.isDisposed) {
                        emitter.onNext(result!!)
                        emitter.onComplete()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    if (!emitter.isDisposed) {
                        emitter.onError(ErrorCodeException("phone dynamic login error", null, code, msg))
                    }
                }
            })
        }.doOnNext { TokenSaver().save(it) }
            .mapLogined()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(
                onStart = {
                    view.showLoading()
                },
                onError = {
                    view.setLoading(true, it)
                    view.onLoadError(it)
                },
                onNext = {
                    UserSp.getInstance().setLoginSrc(2.toString())
                    onLogined()
                    view.onLoadFinished()
                    view.setLoading(false, null)
                    AnalyticsEvents.logLoginOk("phone")
                })
    }

    /**
     * Signs in with an email address and code through the api, storing login source "8"; here the
     * token comes straight from BApi.emailLogin instead of an SDK callback.
     */
    override fun onShareSuccess(mail: String, passCode: String) {
        api.emailLogin(EmailCodeBody(mail, passCode))
            .doOnNext { TokenSaver().save(it) }
            .mapLogined()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(
                onStart = {
                    view.showLoading()
                },
                onError = {
                    view.setLoading(true, it)
                    view.onLoadError(it)
                },
                onNext = {
                    UserSp.getInstance().setLoginSrc(8.toString())
                    onLogined()
                    view.onLoadFinished()
                    view.setLoading(false, null)
                    AnalyticsEvents.logLoginOk("email")
                })
    }

    /**
     * Requests an email verification code in the given language; it completes without a value, so
     * there is no token saving or mapLogined step, only the loading state being cleared and a
     * register-page event logged.
     */
    override fun onShareFailure(mail: String, langCode: String) {
        // 发送验证码
        api.sendEmailCode(EmailLanguageRequest(mail, langCode))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeCompletable(
                onStart = {
                    view.showLoading()
                },
                onError = {
                    view.setLoading(true, it)
                    view.onLoadError(it)
                },
                onComplete = {
                    view.setLoading(false, null)
                    AnalyticsEvents.logRegisterPage("email_sendCode")
                })
    }

    /**
     * Signs in with account id and password, storing login source "1" on success.
     */
    override fun onShareCancel(accountId: String, passwd: String) {
        val manager = view.loader
        val signIn = SignInRequest()
        signIn.accountId(accountId)
        // the password is sent as a hex digest
        signIn.password(passwd.encodeUtf8().md5().hex())
        Observable.create<SignInResult> { emitter ->
            manager.signIn(signIn, object : AccountCallback {
                override fun onSuccess(result: SignInResult?) {
                    if (!emitter.isDisposed) {
                        emitter.onNext(result!!)
                        emitter.onComplete()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    if (!emitter.isDisposed) {
                        // This route wraps failures in a plain Exception with the code and message
                        // only in its text, whereas the other SDK routes use ErrorCodeException.
                        emitter.onError(Exception("password Login error, $code : $msg"))
                    }
                }
            })
        }.doOnNext { TokenSaver().save(it) }
            .mapLogined()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(
                onStart = {
                    view.showLoading()
                },
                onError = {
                    view.setLoading(true, it)
                    view.onLoadError(it)
                },
                onNext = {
                    UserSp.getInstance().setLoginSrc(1.toString())
                    onLogined()
                    view.onLoadFinished()
                    view.setLoading(false, null)
                    AnalyticsEvents.logLoginOk("account")
                })
    }

    /**
     * Exchanges WeChat AuthInfo for a session; success stores login source "3" and reports page 3,
     * while a failure reaches onPageError as the throwable only if it is an Exception, otherwise
     * as null.
     */
    private fun onWxAuthed(req: AuthInfo) {
        //授权成功，注册或登录
        val manager = view.loader
        Observable.create<SignInResult> { emitter ->
            manager.signInWithWechat(req, object : AccountCallback {
                override fun onSuccess(result: SignInResult?) {
                    if (!emitter.isDisposed) {
                        emitter.onNext(result!!)
                        emitter.onComplete()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    if (!emitter.isDisposed) {
                        emitter.onError(ErrorCodeException("WX Login error", null, code, msg))
                    }
                }
            })
        }.doOnNext { TokenSaver().save(it) }
            .mapLogined()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable(
                onStart = {
                    view.showLoading()
                },
                onError = {
                    view.setLoading(true, it)
                    view.onPageError(3, it as? Exception)
                },
                onNext = {
                    UserSp.getInstance().setLoginSrc(3.toString())
                    onLogined()
                    view.onPageLoaded(3)
                    view.setLoading(false, null)
                    AnalyticsEvents.logLoginOk("wechat")
                })
    }

    private fun onLogined() {
        // Runs the completion task synchronously on the calling thread, which is the main thread
        // when reached from each onNext.
        LoginCompleteRunnable().run()
    }

    /**
     * Shared tail of every login route: each SignInResult is replaced by the User from
     * UserManager.fetchUserInfo, so an error there fails the whole login and the view's error path
     * runs.
     */
    private fun Observable<out SignInResult>.mapLogined(): Observable<User> {
        return this
            .flatMap {
                UserManager.fetchUserInfo()
            }
            .doOnNext {
                // Marks the user as logged in before the value reaches the main-thread subscriber,
                // so UserManager state is already set by the time onLogined runs.
                UserManager.setLogined(it)
            }
    }

}
