/*
 * Routes each observer event to caller-supplied lambdas, with only the next handler required.
 */
package xyz.welnolix.android.kt

import xyz.welnolix.android.helper.Logger

class CallbackObserver<T>(
    private val next: (T) -> Unit,
    private val onStart: (() -> Unit)?,
    private val error: ((Throwable) -> Unit)?,
    private val onComplete: (() -> Unit)?
) : LogObserver<T>() {

    override fun onStart() {
        onStart?.invoke()
    }

    override fun onNext(t: T) {
        next.invoke(t)
    }

    override fun onError(e: Throwable) {
        // Without an error lambda the inherited LogObserver handling runs; otherwise, when
        // Logger.isDebug() holds, the trace is printed and logged with the throwable before the
        // lambda receives it.
        if (error == null) {
            super.onError(e)
        } else {
            if (Logger.isDebug()) {
                val logger = Logger.getInstance()
                e.printStackTrace()
                logger.log("onError: ${e.message}", e)
            }
            error.invoke(e)
        }
    }

    override fun onComplete() {
        onComplete?.invoke()
    }

}
