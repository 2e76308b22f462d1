/*
 * Loads and holds one user's profile data for the profile screen. bindUserId is the entry point: a
 * new id clears every LiveData and starts loading the user and then the WeChat record. The screen
 * calls fetchUserInfo, loadRoom and pay later. Each loader captures userId before it awaits and
 * writes only if the id has not changed, so a slow answer for a previous user is dropped. pay is
 * guarded by loadState and leaves its failures there instead of throwing.
 */
package bric.blueberry.live.ui.user.sum

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.TargetUidRequest
import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.VideoProp
import bric.blueberry.live.model.repo.UserExtProp
import bric.blueberry.live.model.repo.UserManager
import bric.blueberry.live.model.repo.UserRepo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.LiveDispose

/**
 * The name the profile pages declare this view model by.
 */
typealias UserInfoViewModel = SummaryHeader

/**
 * Someone's profile: the user, their WeChat id (empty until unlocked), their 1:1 call settings and
 * the room they are in. Scoped to the profile screen (or the chat), which binds the user id; the
 * WeChat unlock dialog buys the id through pay().
 */
class SummaryHeader(private val scopeProvider: CoroutineContextProvider) : ViewModel() {

    var userId = 0
        private set

    val user = MutableLiveData<User>()

    /**
     * The WeChat id; null or empty while it is not unlocked.
     */
    val weiXin = MutableLiveData<String>()

    val idText: LiveData<String> get() = weiXin

    /**
     * True once the WeChat record has been read, so the unlock button (shown only while the id is
     * still hidden) offers a known price.
     */
    val loading = MutableLiveData<Boolean>()

    val videoProp = MutableLiveData<VideoProp>()

    /**
     * The room the user is in now, or null.
     */
    val room = MutableLiveData<LiveRoom>()

    /**
     * State of the purchase: loading while it runs, then the error if it failed.
     */
    val loadState = LiveDispose()

    val isSelf: Boolean get() = UserManager.isMe(userId)

    /**
     * Points this model at a user; a new id drops the old user's data and loads the new one.
     */
    /** Binds to a user already in hand. */
    fun setUser(u: User) {
        // Binding comes first because bindUserId clears user for a new id, so the assignment after
        // it survives; the launched loadUser may later replace it with the cached copy.
        bindUserId(u.id)
        user.value = u
    }

    fun bindUserId(userId: Int) {
        // For the same id nothing is cleared or reloaded.
        if (this.userId == userId) return
        this.userId = userId
        user.value = null
        weiXin.value = null
        loading.value = false
        videoProp.value = null
        room.value = null
        // Ids of 0 or below clear the data but load nothing.
        if (userId <= 0) return
        scopeProvider.scope.launch {
            loadUser()
            // Runs after loadUser in the same coroutine, so the WeChat record is requested only
            // once the user request has finished.
            loadWx()
        }
    }

    /**
     * The user as cached (the signed-in user from memory).
     */
    suspend fun loadUser() {
        val uid = userId
        try {
            val u = UserRepo.getUser(uid).subscribeOn(Schedulers.io()).awaitFirst()
            // The id is checked again after the await; a different id means the user was switched
            // in the meantime.
            if (uid == userId) user.value = u
        } catch (e: Exception) {
            Logger.getDefault().warn("user $uid not loaded: $e")
        }
    }

    /**
     * The user from the server, their WeChat record and their 1:1 call settings.
     */
    suspend fun fetchUserInfo() {
        val uid = userId
        if (uid <= 0) return
        try {
            val u = UserRepo.loadUserOnline(uid).subscribeOn(Schedulers.io()).awaitFirst()
            if (uid == userId) user.value = u
        } catch (e: Exception) {
            Logger.getDefault().warn("user $uid not loaded: $e")
        }
        // Runs even when the user fetch failed, because loadWx catches its own errors.
        loadWx()
        try {
            val prop = UserExtProp.load1v1Prop(uid).subscribeOn(Schedulers.io()).awaitFirst()
            if (uid == userId) videoProp.value = prop
        } catch (e: Exception) {
            Logger.getDefault().warn("1v1 settings of $uid not loaded: $e")
        }
    }

    suspend fun loadWx() {
        val uid = userId
        if (uid <= 0) return
        try {
            val wx = AppDep.appc.api.getWxNumber(uid).subscribeOn(Schedulers.io()).awaitFirst()
            if (uid != userId) return
            weiXin.value = wx.weixin
            // Set only on a successful read for the current id; a failure leaves loading false.
            loading.value = true
        } catch (e: Exception) {
            Logger.getDefault().warn("wechat of $uid not loaded: $e")
        }
    }

    suspend fun loadRoom() {
        val uid = userId
        if (uid <= 0) return
        try {
            val r = AppDep.appc.api.getCurrentJoinRoom(uid).subscribeOn(Schedulers.io()).awaitFirst()
            // A room id of 0 or less counts as no room.
            if (uid == userId) room.value = r.takeIf { it.id > 0 }
        } catch (e: Exception) {
            // On failure the room is cleared, which hides the profile's join button.
            if (uid == userId) room.value = null
        }
    }

    /**
     * Buys the WeChat id of the user, then reads it. A failure is left in loadState.error.
     */
    suspend fun pay() {
        val uid = userId
        // If a purchase is already running, a second call returns at once.
        if (uid <= 0 || loadState.isLoading) return
        loadState.value = true
        try {
            // await waits for the purchase to finish; loadWx then reads the unlocked id into
            // weiXin.
            AppDep.appc.api.purchasWxNumber(TargetUidRequest(uid)).subscribeOn(Schedulers.io()).await()
            loadWx()
        } catch (e: Exception) {
            // An ErrorCodeException is kept as it is; any other error is unwrapped from an
            // ExecutionException to its cause and converted by ApiErrors, falling back to the raw
            // exception when that gives null.
            loadState.error = if (e is ErrorCodeException) {
                e
            } else {
                ApiErrors.toApiException(if (e is ExecutionException) (e.cause ?: e) else e) ?: e
            }
        } finally {
            // Sits in finally so success and failure both end through the same call.
            loadState.setDispose(null)
        }
    }
}
