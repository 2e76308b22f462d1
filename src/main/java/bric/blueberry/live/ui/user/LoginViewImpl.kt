/*
 * Presents the login flow's loading and result callbacks on a MajorActivity. While loading, it
 * shows a cancelable waiting popup; on failure, it shows a toast with the best available error
 * message. On success, it shows a toast, opens the main screen and finishes the activity. The
 * loader is read by casting the activity to LoginActivity, so any other activity type throws
 * ClassCastException at that point.
 */
package bric.blueberry.live.ui.user

import android.content.Context
import bric.blueberry.app.R
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.api.ErrorCodeException
import bric.blueberry.live.ui2.Intents
import bric.blueberry.live.widgets.MessagePopup as Waiting
import com.welrolor.sdk.d.AccountManager
import com.trello.rxlifecycle3.LifecycleTransformer
import xyz.welnolix.android.base.app.MajorActivity
import java.util.concurrent.ExecutionException

class LoginViewImpl(private val activity: MajorActivity) : PagedLoadView {

    private val context: Context
        get() = activity

    override fun <T : Any?> bindUntilDestroy(): LifecycleTransformer<T> =
        activity.bindUntilDestroy()

    override val loader: AccountManager get() = (activity as LoginActivity).accountManager


    /**
     * Created on first use, whether by showLoading or setLoading.
     */
    private val waiting by lazy {
        Waiting(context, context.getString(R.string.tip_logining)).apply {
            setCancelable(true)
        }
    }

    /**
     * Starts from the raw message. An ErrorCodeException uses its mapped text if non-empty, while
     * other exceptions are first unwrapped from ExecutionException and mapped through
     * toApiException. A throwable that is not an Exception keeps its raw message, and a null
     * message prints as null.
     */
    override fun onLoadError(e: Throwable?) {
        var error = e?.message
        when (e) {
            is ErrorCodeException -> {
                error = ApiErrors.getErrorMessage(e)?.takeIf { it.isNotEmpty() } ?: error
            }
            is Exception -> {
                val ex = if (e is ExecutionException) e.cause ?: e else e
                val rex = ApiErrors.toApiException(ex)
                if (rex != null) {
                    val msg = ApiErrors.getErrorMessage(rex)?.takeIf { it.isNotEmpty() }
                    if (msg != null) {
                        error = msg
                    }
                }
            }
        }
        activity.showToast(activity.getString(R.string.tip_login_fail) + " " + error)
    }

    override fun onPageLoaded(method: Int) {
        activity.showToast(activity.getString(R.string.tip_logined, activity.getString(R.string.app_name)))
        Intents.showMain(activity)
        activity.finish()
    }

    /**
     * Resolves the message the same way as onLoadError, but prefixes the method number, for
     * example [2].
     */
    override fun onPageError(method: Int, e: Exception?) {
        var error = e?.message
        when (e) {
            is ErrorCodeException -> {
                error = ApiErrors.getErrorMessage(e)?.takeIf { it.isNotEmpty() } ?: error
            }
            is Exception -> {
                val ex = if (e is ExecutionException) e.cause ?: e else e
                val rex = ApiErrors.toApiException(ex)
                if (rex != null) {
                    val msg = ApiErrors.getErrorMessage(rex)?.takeIf { it.isNotEmpty() }
                    if (msg != null) {
                        error = msg
                    }
                }
            }
        }
        activity.showToast("[$method] " + activity.getString(R.string.tip_login_fail) + " " + error)
    }

    override fun onLoadFinished() {
        activity.showToast(activity.getString(R.string.tip_logined, activity.getString(R.string.app_name)))
        Intents.showMain(activity)
        activity.finish()
    }


    override fun showLoading() {
        waiting.show()
    }

    /**
     * Dismisses the popup whatever withError and e hold.
     */
    override fun setLoading(withError: Boolean, e: Throwable?) {
        waiting.dismiss()
    }
}
