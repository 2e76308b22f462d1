/*
 * Holds the phone number and verification code entered to bind a phone, and sends them through the
 * live API. Both inputs are trimmed at commit time. Empty input and failed requests are reported
 * through loading.error, and loading.value marks that a request has started.
 */
package bric.blueberry.live.ui.user

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ApiException
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.api.LoginCodeRequest
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.rx2.await
import xyz.welnolix.android.kt.LiveDispose

class PhoneBindViewModel : ViewModel() {

    /**
     * Starts as an empty string, so commit can read value with !! unless something later sets it
     * to null.
     */
    val phone by lazy { MutableLiveData<String>().apply { value = "" } }

    val code by lazy { MutableLiveData<String>().apply { value = "" } }

    val loading by lazy { LiveDispose() }

    /**
     * The names layout_phone_bind binds its two inputs to.
     */
    val phone2: MutableLiveData<String> get() = phone

    val code2: MutableLiveData<String> get() = code

    suspend fun commit() {
        // A commit that arrives while one is still loading is ignored, not queued.
        if (loading.isLoading) {
            return
        }
        loading.value = true
        val c = code.value!!.trim()
        val p = phone.value!!.trim()
        try {
            if (c.isNotEmpty() && p.isNotEmpty()) {
                AppDep.appc2.liveApi.bindPhone(
                    LoginCodeRequest(
                        code = c,
                        mobile = p,
                        nationCode = "86"
                    )
                ).await()
            } else {
                loading.error = ApiException("请输入正确的手机号和验证码")
                return
            }
        } catch (e: Exception) {
            // An ErrorCodeException is kept as is. An ExecutionException is first unwrapped to its
            // cause, then ApiErrors converts the exception, and the raw exception is used when
            // that conversion returns null.
            loading.error = if (e is ErrorCodeException) {
                e
            } else {
                ApiErrors.toApiException(if (e is ExecutionException) (e.cause ?: e) else e) ?: e
            }
        } finally {
            // This runs on every path, including the empty-input return, so setDispose(null)
            // always follows loading.value = true.
            loading.setDispose(null)
        }
    }
}
