/*
 * Holds the signed-in user's session in one object: the current User, the wallet and the cached
 * opening permissions, with the user and the wallet mirrored into LiveData for observers. Network
 * loads write their results back into these fields, and the user loads also go to the
 * "myself_user" disk cache and to an RxBus event. setLogined and onLogout set or clear the user,
 * the tokens and related caches. init restores the cached user from disk when a token is stored.
 * The members near the end only forward to the core methods under other names.
 */
package bric.blueberry.live.model.repo

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.json.JsonUtil
import bric.blueberry.live.AppDep
import bric.blueberry.live.PushHelper
import bric.blueberry.live.api.ConfigCache
import bric.blueberry.live.api.NoLoginException
import bric.blueberry.live.api.RefreshTokenRequest
import bric.blueberry.live.api.TokenSaver
import bric.blueberry.live.api.converter.ApiException
import bric.blueberry.live.beauty.TokenRefreshHelper
import bric.blueberry.live.beauty.UserSp
import bric.blueberry.live.event.ResetEvent
import bric.blueberry.live.event.UserEvent
import bric.blueberry.live.event.UserSignal
import bric.blueberry.live.model.GiftStat as LiveUser
import bric.blueberry.live.model.OpeningSwitches as OpeningPermission
import bric.blueberry.live.model.User
import bric.blueberry.live.model.Wallet
import bric.blueberry.live.repo.KVs
import bric.blueberry.live.ui.im.cost.CostController
import bric.blueberry.live.ui.rooms.UserV1RecommedShowHelper
import com.tencent.mmkv.MMKV
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import retrofit2.HttpException
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.NullSafeLiveData
import xyz.welnolix.android.kt.subscribeCompletable
import xyz.welnolix.android.kt.subscribeObservable
import xyz.welnolix.android.kt.subscribeSingle
import xyz.welnolix.android.kt.subscribeToSubject
import xyz.welnolix.android.utils.IntervalData
import kotlin.math.abs

/**
 * The session names the callers use for UserManager.
 */
typealias UserSession = UserManager

/**
 * A second alias for the same object, next to UserSession.
 */
typealias SessionHolder = UserManager

object UserManager {

    /**
     * Only assigned through this setter, so each change is also pushed into liveUser for
     * observers.
     */
    private var my: User? = null
        @Synchronized set(value) {
            field = value
            liveUser.value = value
        }

    /**
     * Starts with a placeholder User marked fromCache, so authedUser has a value to fall back on
     * before any user is set.
     */
    val liveUser: MutableLiveData<User> = NullSafeLiveData(User().apply {
        fromCache = true
    })

    // ======== 钱包相关 ========

    var wallet = Wallet()
        /**
         * The initializer above writes the backing field directly without calling this setter, so
         * liveWallet, which is declared later, is not touched before it exists.
         */
        @Synchronized get
        @Synchronized private set(value) {
            field = value
            liveWallet.value = value
        }

    /**
     * Starts with the initial wallet, so observers get a value before the first load.
     */
    val liveWallet = MutableLiveData<Wallet>().apply { value = wallet }

    /**
     * Zeroes the amounts in place and returns the same object; wallet is not reassigned, so the
     * setter does not run.
     */
    private fun Wallet.reset(): Wallet {
        balance = "0"
        income = "0"
        setWithdrawMoney("0")
        return this
    }

    // ======== 以上是钱包相关 ========

    val authedUser: User get() = my ?: liveUser.getValue()!!

    /**
     * Null when no user is set, unlike authedUser, which falls back to the placeholder in
     * liveUser.
     */
    val user: User? get() = my

    /**
     * Cold stream: nothing is fetched until it is subscribed. On each result the user is written
     * to disk, becomes the current user and is announced through a UserEvent.
     */
    fun loadMyInfoOnline(): Observable<User> {
        return AppDep.appc.api.getMyInfo().doOnNext { user ->
            // 反写缓存
            KVs.putObj("myself_user", user).subscribeCompletable(onComplete = {
                if (Logger.daebug) {
                    Logger.get().debug("user info saved")
                }
            })

            my = user

            RxBus.getInstance().post(UserEvent(user))
        }
    }

    /**
     * 获取本人的直播信息
     */
    fun loadMyLiveUserOnline(): Observable<LiveUser> {
        // Uses authedUser.id, so it asks with the placeholder's id when no user is set. The result
        // is cached and also stored as the current user.
        return UserRepo.loadLiveUser(authedUser.id).doOnNext { user ->
            // 反写缓存
            // 先保存直播相关信息，再设置（更新用户）
            KVs.putObj("myself_user", user).subscribeCompletable(onComplete = {
                if (Logger.daebug) {
                    Logger.get().debug("user info saved")
                }
            })

            my = user

            RxBus.getInstance().post(UserEvent(user))
        }
    }

    // 用户开通权限信息
    private val cachedUserPerm = IntervalData<OpeningPermission>(60000L * 5)

    /**
     * Returns whatever the cache holds right away, even null. When the cache is empty it also
     * starts a background load, whose doOnNext fills the cache for later reads.
     */
    var openPerm: OpeningPermission?
        get() {
            val value = cachedUserPerm.takeValue()
            if (cachedUserPerm.value == null) {
                // onNext is empty because loadOpenPermission stores the result itself; failures
                // are only logged.
                loadOpenPermission().observeOn(AndroidSchedulers.mainThread()).subscribeObservable(onError = {
                    if (Logger.daebug) {
                        Logger.get().warn("openperm not load")
                    }
                }, onNext = {})
            }
            return value
        }
        set(openPerm) {
            cachedUserPerm.value = openPerm
        }

    @SuppressLint("CheckResult")
    fun loadOpenPermission(): Observable<OpeningPermission> {
        // An HttpException becomes an ApiException with code 0. Any other error is replaced by a
        // default OpeningPermission, which doOnNext then caches like a real answer.
        return AppDep.appc.api.getOpenPermission(authedUser.id)
            .onErrorResumeNext(Function {
                when (it) {
                    is HttpException -> Observable.error(ApiException("Opppp!!", it, 0, ""))
                    else -> Observable.just(OpeningPermission())
                }
            })
            .doOnNext {
                openPerm = it
            }
    }

    // 刷新钱包
    fun loadWallet(): Observable<Wallet> {
        // Without a user the stream completes at once with no item, and refreshWallet handles that
        // case.
        if (this.my == null) {
            return Observable.empty()
        }
        // Asks by uid, while the other loads use id.
        return AppDep.appc.api.getWallet(authedUser.uid).doOnNext { b ->
            wallet = b
        }
    }

    @Synchronized
    fun onLogout() {
        // Captured before clearing so the push helper still gets the old id. With no user,
        // oldUser?.id.toString() yields the string "null".
        val oldUser = my
        this.my = null
        openPerm = null
        wallet.reset()
        val tokenStore = UserSp.getInstance()
        // Clearing the token makes checkLogined return false from here on.
        tokenStore.token = null
        tokenStore.refToken = null
        tokenStore.loginSrc = null
        KVs.delete("myself_user").subscribeCompletable(
            onComplete = {
                if (Logger.daebug) {
                    Logger.get().debug("login out and delete myself info")
                }
            }
        )

        RxBus.getInstance().post(ResetEvent())
        PushHelper.loginState(false, oldUser?.id.toString())
        UserV1RecommedShowHelper.clearShown()
        CostController.resetCostCounter(MMKV.defaultMMKV())
        ConfigCache.reset()
        // With the refresh time at 0, the next refreshToken finds abs(now - 0) far above one hour
        // and does not skip the network refresh.
        TokenRefreshHelper.getInstance().setTokenRefreshTime(0)
        // The next user's wallet is loaded at once, not after the last user's refresh interval.
        WallRefEntry().clearTime()
    }

    /**
     * The refresh in flight, read and written only under the UserManager lock.
     */
    private var walletRefreshing: Disposable? = null

    @Synchronized
    fun refreshWallet(lifecycle: LifecycleTransformer<Wallet>? = null): Disposable {
        // A refresh still in flight is returned as is, so repeated calls don't start parallel
        // requests.
        if (walletRefreshing != null && walletRefreshing?.isDisposed == false) {
            return walletRefreshing!!
        }
        var disposable: Disposable? = null
        var source = loadWallet()
        if (lifecycle != null) {
            source = source.compose(lifecycle)
        }
        val t: Observable<Wallet> = source
        // A stream that ends while it is subscribed (no user, or an answer given at once) must not
        // stay behind as the refresh in flight.
        var finished = false
        // disposable is read when the stream ends, not when this lambda is built, so a stream that
        // ends later sees the value assigned below.
        val sendCd = t.doFinally {
            finished = true
            val tmp = disposable
            // When the stream ends during subscribeToSubject, disposable is still null here, so
            // nothing is cleared and the finished check below handles it.
            if (tmp != null) {
                if (!tmp.isDisposed) {
                    try {
                        tmp.dispose()
                    } catch (e: Exception) {
                        if (Logger.daebug) {
                            e.printStackTrace()
                        }
                    }
                }
                // Same monitor as the @Synchronized members of this object. The identity check
                // keeps an older request from clearing a newer one.
                synchronized(UserManager) {
                    if (tmp === walletRefreshing) {
                        walletRefreshing = null
                    }
                }
            }
        }

        disposable = sendCd.subscribeToSubject()
        walletRefreshing = disposable!!
        // The stream already ended while it was being subscribed, so it must not be kept as the
        // refresh in flight.
        if (finished) walletRefreshing = null
        return disposable
    }

    /**
     * 刷新token
     */
    fun refreshToken(): Completable {
        if (!checkLogined()) {
            return Completable.error(NoLoginException("no login"))
        }

        val lastInfo = my
        if (lastInfo != null) {
            // abs also covers a clock set backwards. Example: a refresh 30 minutes ago gives
            // 1,800,000 ms, which is below 3,600,000, so it completes without a request. The skip
            // applies only when a user is held.
            val timeOffset = abs(System.currentTimeMillis() - UserSp.getInstance().tokenRefreshTime)
            if (timeOffset < 60_000 * 60L) {
                return Completable.complete()
            }
        }

        val refToken = UserSp.getInstance().refToken
        if (refToken.isNullOrEmpty()) {
            return Completable.error(NoLoginException("refresh token no found"))
        }

        val api = AppDep.appc.api
        // The new token is saved first. The user is loaded only when none was held at the start,
        // and the user result itself is dropped.
        return api.refreshToken(RefreshTokenRequest(refToken)).doOnSuccess {
            TokenSaver().saveToken(it)
        }.flatMapObservable {
            if (lastInfo == null) loadMyInfoOnline() else Observable.just(lastInfo)
        }.flatMapCompletable {
            Completable.complete()
        }
    }

    // --------- helper ------------------

    fun checkLogined(): Boolean {
        val tokenStore = UserSp.getInstance()
        // Login depends only on a non-empty token, not on whether a User is held.
        return !tokenStore.token.isNullOrEmpty()
    }

    fun isMe(user: User?): Boolean {
        if (user == null) {
            return false
        }

        // Compares with User's equals; the result is false when no user is held.
        return my == user
    }

    fun isMe(userId: Int): Boolean {
        return my?.id == userId
    }

    // ---- the same, under the names the callers use ----

    val SessionHolder: UserManager get() = this

    /**
     * The JvmName keeps this getter from clashing with the getSession() function on the JVM. The
     * getters for currentUser, instance and openingSwitches are renamed for the same reason.
     */
    @get:JvmName("sessionUser")
    val session: User get() = authedUser

    fun getSession(): User = authedUser

    @get:JvmName("currentUserOrNull")
    val currentUser: User? get() = user

    fun currentUser(): User = authedUser

    fun currentUserInfo(): User = authedUser

    fun getMe(): User = authedUser

    fun getSelf(): User = authedUser

    fun require(): User = authedUser

    fun get(): User = authedUser

    /**
     * Renamed because the user property's getter already takes the JVM name getUser.
     */
    @JvmName("getUserOrCached")
    fun getUser(): User = authedUser

    @get:JvmName("instanceUser")
    val instance: User get() = authedUser

    fun getInstance(): User = authedUser

    fun getSessionExtra(): User? = user

    fun isLogin(): Boolean = checkLogined()

    fun isSelf(user: User?): Boolean = isMe(user)

    fun isSelf(userId: Int): Boolean = isMe(userId)

    fun isLocalUser(userId: Int): Boolean = isMe(userId)

    fun isTargetUser(userId: Int): Boolean = isMe(userId)

    fun isHost(userId: Int): Boolean = isMe(userId)

    @get:JvmName("openingSwitchesValue")
    val openingSwitches: OpeningPermission? get() = openPerm

    fun openingSwitches(): OpeningPermission? = openPerm

    /**
     * Despite the name, this returns the opening permissions, not the user.
     */
    fun currentSession(): OpeningPermission? = openPerm

    /** The session keeps no friend list: nobody counts as a friend. */
    fun isFriend(userId: Int): Boolean = false

    /** The session keeps no record of whom the user invited. */
    fun isInvitedBy(userId: Int): Boolean = false

    fun getOpeningSwitches(): OpeningPermission? = openPerm

    fun loadOpenPerm(): Observable<OpeningPermission> = loadOpenPermission()

    fun loadMyInfo(): Observable<User> = loadMyInfoOnline()

    fun fetchUserInfo(): Observable<User> = loadMyInfoOnline()

    fun loadMyLiveUser(): Observable<LiveUser> = loadMyLiveUserOnline()

    fun refreshTokenAsync(): Completable = refreshToken()

    fun userLiveData(): MutableLiveData<User> = liveUser

    fun walletLiveData(): MutableLiveData<Wallet> = liveWallet

    fun logout() = onLogout()

    fun clearSession() = onLogout()

    /**
     * Refreshes the wallet (WallRefEntry, "ref:wall").
     */
    fun reset() {
        // Only starts a wallet refresh and drops its Disposable. Unlike clearSession, it keeps the
        // user and the tokens.
        refreshWallet()
    }

    fun current(): User? = user

    fun getCurrentUser(): User? = user

    fun isCurrentUser(user: User?): Boolean = isMe(user)

    fun isCurrentUser(userId: Int): Boolean = isMe(userId)

    fun isInSession(userId: Int): Boolean = isMe(userId)

    fun cachedOpening(): OpeningPermission? = openPerm

    fun fetchOpening(): Observable<OpeningPermission> = loadOpenPermission()

    /**
     * Notify for user login
     *
     * @param user
     */
    @Synchronized
    fun setLogined(user: User) {
        // The user is set first, so liveUser observers update before the disk write, the
        // UserSignal and the push login state.
        this.my = user

        KVs.putObj("myself_user", user).subscribeCompletable(onComplete = {
            if (Logger.daebug) {
                Logger.get().debug("user info saved")
            }
        })

        RxBus.getInstance().post(UserSignal(user))
        PushHelper.loginState(true, user.id.toString())
    }

    init {
        val tokenStore = UserSp.getInstance()
        // Runs on first access to the object. Without a stored token the disk cache is not read at
        // all.
        if (!tokenStore.token.isNullOrEmpty()) {
            KVs.get("myself_user") // 这里直接使用磁盘缓存
                .map { s -> JsonUtil.fromJson(s, User::class.java) }
                .subscribeSingle({

                }, {
                    // A user restored from disk is marked fromCache so it can be told apart from
                    // one loaded online.
                    it.fromCache = true
                    my = it
                })
        }
    }
}
