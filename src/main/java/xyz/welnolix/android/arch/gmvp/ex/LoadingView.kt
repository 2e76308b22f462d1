/*
 * stopLoading gets withError and a Throwable that may be null.
 */
package xyz.welnolix.android.arch.gmvp.ex

/**
 * A view that shows when a presenter's work starts and how it ended.
 */
interface LoadingView {
    fun startLoading()

    fun stopLoading(withError: Boolean, e: Throwable?)
}
