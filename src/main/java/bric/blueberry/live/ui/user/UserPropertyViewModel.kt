/*
 * Holds the own profile as LiveData while it is edited. Assigning user copies its fields in,
 * config and buildWxRequest copy them back out into UserProfile requests, and load fills the
 * WeChat fields and the price bounds from the server. The avatar passes through three fields:
 * avatarFile holds a cropped file, inputLiveData its uploaded url, and avatarUri what is shown.
 */
package bric.blueberry.live.ui.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.UserProfile
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.rx2.awaitFirst

/**
 * The own profile while it is edited (UserPropertyFragment, layout_user_property) and the WeChat
 * id with its unlock price (WxModifyFragment, layout_wx_mod). Setting user fills the fields.
 */
class UserPropertyViewModel : ViewModel() {

    /**
     * Locale.US keeps the yyyy-MM-dd text in ASCII digits whatever the device locale.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    val nickname = MutableLiveData<String>()
    val sign = MutableLiveData<String>()
    val gender = MutableLiveData<Int>()
    val birthday = MutableLiveData<String>()
    val city = MutableLiveData<String>()
    val height = MutableLiveData<String>()
    val weight = MutableLiveData<String>()
    val hobbies = MutableLiveData<List<String>>()

    /** The avatar shown: the user's url, or the uri of a newly cropped file. */
    val avatarUri = MutableLiveData<String>()

    /** A newly cropped avatar, not uploaded yet. */
    val avatarFile = MutableLiveData<File>()

    /** The url the new avatar got once uploaded. */
    val inputLiveData = MutableLiveData<String>()

    val wxAccount = MutableLiveData<String>()

    /** The honey points it takes to see the WeChat id, as typed. */
    val unlockNum = MutableLiveData<String>()

    /** The label of the unlock price field. */
    val title = MutableLiveData<String>()

    /** Bounds of the unlock price: the lowest and highest honey levels. */
    var minUnlockNum = 1
        /**
         * Only load changes the bounds, so until it succeeds they stay 1 and 13140.
         */
        private set
    var maxUnlockNum = 13140
        private set

    var user: User? = null
        set(value) {
            // Null clears the held user but leaves the fields as they were, while any other user
            // overwrites every field.
            field = value
            if (value != null) fill(value)
        }

    private fun fill(user: User) {
        nickname.value = user.nickname
        sign.value = user.sign
        gender.value = user.gender
        birthday.value = user.birthday
        city.value = user.firstCity
        height.value = user.height
        weight.value = user.weight
        hobbies.value = user.interest
        avatarUri.value = user.avatar
        wxAccount.value = user.weixin
        // A price of zero or less leaves the field empty (null) rather than showing 0.
        unlockNum.value = user.weiXinUnlock.takeIf { it > 0 }?.toString()
    }

    // ---- the names the helper and the bindings read ----

    val avatarLiveData: MutableLiveData<File> get() = avatarFile

    fun getSignature(): MutableLiveData<String> = sign

    fun getAvatar(): MutableLiveData<String> = avatarUri

    fun getJob(): MutableLiveData<String> = height

    fun getHobby(): MutableLiveData<String> = weight

    fun getIntro(): MutableLiveData<String> = wxAccount

    fun getPhone(): MutableLiveData<String> = unlockNum

    fun getCode(): MutableLiveData<String> = wxAccount

    /**
     * The profile to post: every edited field, and the avatar url once uploaded.
     */
    val config: UserProfile
        get() = UserProfile().also {
            it.nickname = nickname.value
            it.sign = sign.value
            // Any value other than GENDER_BOY or GENDER_GIRL is sent as null.
            it.gender = gender.value?.takeIf { g -> g == User.GENDER_BOY || g == User.GENDER_GIRL }
            it.birthday = birthday.value
            // The one city is sent as a one-element list, and no city is sent as null.
            it.city = city.value?.let { c -> listOf(c) }
            it.height = height.value
            it.weight = weight.value
            it.interest = hobbies.value
            // Only the uploaded url is sent, so until inputLiveData is set the request carries no
            // new avatar.
            it.avatar = inputLiveData.value
        }

    fun buildWxRequest(): UserProfile = UserProfile().also {
        // Spaces around the typed id are dropped, and a price that is empty or not a whole number
        // becomes null.
        it.weixin = wxAccount.value?.trim()
        it.weiXinUnlock = unlockNum.value?.toIntOrNull()
    }

    /**
     * Reads the current WeChat id and price, and the honey levels that bound the price.
     */
    suspend fun load() {
        val api = AppDep.appc.liveApi
        try {
            // Any failure here is swallowed and leaves the bounds as they were, and the WeChat
            // fields are still requested.
            val rows = api.getHoneyRules().awaitFirst().rows
            if (!rows.isNullOrEmpty()) {
                // The lowest minimum is raised to at least 1, and the highest maximum to at least
                // that minimum. For example, minimums 0 and 10 with maximums 9 and 500 give bounds
                // of 1 and 500.
                minUnlockNum = rows.minOf { it.minimumPoint }.coerceAtLeast(1)
                maxUnlockNum = rows.maxOf { it.maximumPoint }.coerceAtLeast(minUnlockNum)
            }
        } catch (e: Exception) {
        }
        // With no current user the WeChat id is not requested.
        val uid = UserManager.user?.id ?: return
        try {
            val wx = api.getWxNumber(uid).awaitFirst()
            wxAccount.value = wx.weixin
            // As in fill, a zero price shows as empty.
            unlockNum.value = wx.weiXinUnlock.takeIf { it > 0 }?.toString()
        } catch (e: Exception) {
        }
    }
}
