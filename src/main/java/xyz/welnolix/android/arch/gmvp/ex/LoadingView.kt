package xyz.welnolix.android.arch.gmvp.ex

/**
 * A view that shows that a load is running: startLoading when it begins, stopLoading when it ends,
 * with the error when it failed.
 */
interface LoadingView {
    fun startLoading()

    fun stopLoading(withError: Boolean, e: Throwable?)
}
