package xyz.welnolix.android.arch.gmvp.ex

/**
 * A view that shows a running load: startLoading when it begins, stopLoading when it ends (with
 * the error, if it failed).
 */
interface LoadingView {

    fun startLoading()

    fun stopLoading(withError: Boolean, e: Throwable?)
}
