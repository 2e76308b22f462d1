package bric.blueberry.live.ui.user

import com.trello.rxlifecycle3.LifecycleTransformer
import com.welrolor.sdk.d.AccountManager

/**
 * The login view. Third-party logins (method 3 = WeChat, 4 = QQ) report through onPageLoaded and
 * onPageError with the method number; account, phone and email logins through onLoadFinished and
 * onLoadError.
 */
interface PagedLoadView {
    fun onPageLoaded(method: Int)
    fun onPageError(method: Int, error: Exception?)
    fun onLoadError(error: Throwable?)
    val loader: AccountManager
    fun onLoadFinished()
    fun showLoading()
    fun setLoading(withError: Boolean, e: Throwable?)
    fun <T> bindUntilDestroy(): LifecycleTransformer<T>
}
