/*
 * Bridges a Completable to lambdas: success runs on completion, and error handling is optional.
 */
package xyz.welnolix.android.kt

import xyz.welnolix.android.helper.Logger

class CompletableCallback(
    private val success: () -> Unit,
    private val onComplete: (() -> Unit)?,
    private val onError: ((Throwable) -> Unit)?
) : io.reactivex.observers.DisposableCompletableObserver() {
    /**
     * Runs the lambda passed as onComplete at subscription start, before any terminal event.
     */
    override fun onStart() {
        onComplete?.invoke()
    }

    override fun onComplete() {
        success.invoke()
    }

    override fun onError(e: Throwable) {
        // With no error lambda the trace is only printed.
        if (onError == null) {
            e.printStackTrace()
        } else {
            if (Logger.isDebug()) {
                val logger = Logger.getInstance()
                e.printStackTrace()
                logger.log("onError: ${e.message}", null)
            }
            onError.invoke(e)
        }
    }

}
