package bric.blueberry.live.ui.user.sum

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.User
import bric.blueberry.live.model.call.VideoProp
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import n.a.b.a.config.DefaultConfig
import xyz.welnolix.android.base.app.CoroutineContextProvider
import xyz.welnolix.android.kt.LiveDispose

/**
 * The profile shown on someone's summary pages: the user, their call settings and their WeChat id
 * (known once it is unlocked), and buying that WeChat id.
 */
class SummaryHeader(private val scopeProvider: CoroutineContextProvider) : ViewModel() {

    val user = MutableLiveData<User>()

    /**
     * The WeChat id; empty while it is still locked.
     */
    val weiXin = MutableLiveData<String>()

    val idText: MutableLiveData<String> get() = weiXin

    val videoProp = MutableLiveData<VideoProp>()

    /**
     * True while a request runs; error holds how the last one failed (null: it succeeded).
     */
    val loadState = LiveDispose()

    val loading: LiveData<Boolean> get() = loadState

    var userId = 0
        private set

    fun bindUserId(uid: Int) {
        if (uid == userId) return
        userId = uid
        user.value = null
        weiXin.value = null
        videoProp.value = null
    }

    /**
     * Loads the user, their call settings and their WeChat record.
     */
    suspend fun fetchUserInfo() {
        val uid = userId
        if (uid == 0) return
        val api = AppDep.appc.api
        try {
            user.value = api.getUserInfo(uid).awaitFirst()
        } catch (e: Exception) {
        }
        try {
            videoProp.value = api.getVRoomProperties(uid).awaitFirst()
        } catch (e: Exception) {
        }
        fetchWeiXin()
    }

    private suspend fun fetchWeiXin() {
        try {
            weiXin.value = AppDep.appc.api.getWxNumber(userId).awaitFirst().weixin.orEmpty()
        } catch (e: Exception) {
        }
    }

    /**
     * Buys the WeChat id; a failure is left in loadState.error.
     */
    suspend fun pay() {
        if (loadState.isLoading) return
        loadState.error = null
        loadState.value = true
        try {
            AppDep.appc.api.purchasWxNumber(WxPurchase(userId)).await()
            fetchWeiXin()
        } catch (e: Exception) {
            loadState.error = e
        } finally {
            loadState.value = false
        }
    }

    private class WxPurchase(@SerializedName("toUid") val toUid: Int) : DefaultConfig()
}

/**
 * The name the WeChat purchase sheet uses for the summary's view model.
 */
typealias UserInfoViewModel = SummaryHeader
