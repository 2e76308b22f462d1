/*
 * Collects the profile asked for after sign-up and sends it. name and gender drive confirmEnabled,
 * which the confirm button reads. saveAvatar uploads the picked image first and keeps its url for
 * submit. Both requests run in the provider's coroutine scope and report through one LoadingState,
 * which is true while a request runs and keeps the last error afterwards. attach fills in values
 * from the signed-in user but never overwrites what was already entered.
 */
package bric.blueberry.live.ui.user.sum

import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.MediaFile
import bric.blueberry.live.api.Uploading
import bric.blueberry.live.model.User
import bric.blueberry.live.model.repo.UserManager
import com.google.gson.annotations.SerializedName
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitLast
import n.a.b.a.config.DefaultConfig
import xyz.welnolix.android.arch.gmvp.ex.LoadingView
import xyz.welnolix.android.base.app.CoroutineContextProvider

/**
 * The basic profile asked for after sign-up: avatar, nickname and gender (chosen once).
 */
class UserCompleteViewModel(private val scopeProvider: CoroutineContextProvider) : ViewModel() {

    val name = MutableLiveData<String>()

    /**
     * User.GENDER_BOY, User.GENDER_GIRL or User.GENDER_NONE (-1) while not chosen.
     */
    val gender = ObservableInt(User.GENDER_NONE)

    /**
     * The avatar shown: a local file while it uploads, then its url.
     */
    val avatarUrl = MutableLiveData<String>()

    /**
     * Another name for avatarUrl; writing through it changes the avatar too.
     */
    val subtitle: MutableLiveData<String> get() = avatarUrl

    private val confirmEnabled = MediatorLiveData<Boolean>().apply {
        // Only name is a source here: gender is an ObservableInt, so selectGender pushes the new
        // result itself.
        addSource(name) { value = canSubmit() }
    }

    val isConfirmEnabled: LiveData<Boolean> get() = confirmEnabled

    private val loading = LoadingState()

    private var uploadedAvatar: String? = null

    private var view: LoadingView? = null

    fun loadingState(): LoadingState = loading

    /**
     * Starts from what the signed-in user already has.
     */
    fun attach(view: LoadingView) {
        this.view = view
        val me = UserManager.getCurrentUser() ?: return
        if (name.value.isNullOrEmpty()) name.value = me.name
        // A gender already picked here is kept, and the signed-in user's gender is applied only
        // when it is set.
        if (gender.get() == User.GENDER_NONE && me.gender != User.GENDER_NONE) selectGender(me.gender)
    }

    fun genderOption(): GenderOption = GenderOption()

    inner class GenderOption {
        fun select(value: Int) {
            selectGender(value)
        }
    }

    private fun selectGender(value: Int) {
        gender.set(value)
        // Recomputed here because the mediator does not observe gender.
        confirmEnabled.value = canSubmit()
    }

    /**
     * For example, a nickname of only spaces gives false even when a gender is chosen.
     */
    private fun canSubmit(): Boolean = !name.value.isNullOrBlank() && gender.get() != User.GENDER_NONE

    /**
     * Uploads the picked avatar; submit sends its url.
     */
    fun saveAvatar(path: String) {
        scopeProvider.scope.launch {
            loading.start()
            try {
                // awaitLast waits for the upload stream to complete and takes its last item.
                val box = Uploading("avatar", listOf(MediaFile(path))).upload().awaitLast()
                // Holds only the url of a finished upload; a failed upload leaves the earlier one
                // in place.
                uploadedAvatar = box.attach.url
                avatarUrl.value = box.attach.url
                loading.finish(null)
            } catch (e: Exception) {
                loading.finish(e)
            }
        }
    }

    /**
     * Sends the profile once a nickname and a gender are there.
     */
    fun submit() {
        // A running request, including an avatar upload, blocks submit because both share the same
        // loading state.
        if (!canSubmit() || loading.value == true) return
        // The nickname is sent trimmed, and headImgUrl stays null when no avatar was uploaded.
        val body = BaseInfo(name.value.orEmpty().trim(), gender.get(), uploadedAvatar)
        scopeProvider.scope.launch {
            loading.start()
            try {
                AppDep.appc.api.setUserInfo(body).await()
                // The user held in memory gets the saved gender before the main screen checks it.
                UserManager.loadMyInfoOnline().observeOn(AndroidSchedulers.mainThread()).awaitLast()
                loading.finish(null)
            } catch (e: Exception) {
                loading.finish(e)
            }
        }
    }

    /**
     * The request body for setUserInfo; the SerializedName keys are the field names sent.
     */
    private class BaseInfo(
            @SerializedName("name") val name: String,
            @SerializedName("sex") val sex: Int,
            @SerializedName("headImgUrl") val headImgUrl: String?
    ) : DefaultConfig()

    /**
     * True while a request runs; error() tells how the last one ended (null: it succeeded).
     */
    class LoadingState : MutableLiveData<Boolean>() {
        private var lastError: Throwable? = null

        fun error(): Throwable? = lastError

        internal fun start() {
            // The error is cleared on start, so while a new request runs error() never reports an
            // earlier one.
            lastError = null
            value = true
        }

        internal fun finish(e: Throwable?) {
            lastError = e
            // lastError is set before value, so observers woken by false can already read the
            // outcome.
            value = false
        }
    }
}
