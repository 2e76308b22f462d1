package bric.blueberry.live.ui.user

import com.welrolor.sdk.d.AccountManager
import app.net.callback.ListeningResultAdapter

/**
 * Page callbacks carry the page number; onLoadError does not.
 */
interface PagedLoadView : ListeningResultAdapter<UserShareView> {
    fun onPageLoaded(page: Int)
    fun onPageError(page: Int, error: Exception)
    fun onLoadError(error: Throwable)
    fun getLoader(): AccountManager
    fun onLoadFinished()
}
