/*
 * Feeds Flowable items, completion and errors to lambdas, falling back to stack-trace printing
 * when no error lambda is given.
 */
package xyz.welnolix.android.kt

import xyz.welnolix.android.helper.Logger

class ObserverCallback<T>(
    private val next: (T) -> Unit,
    private val error: ((Throwable?) -> Unit)?,
    private val onComplete: (() -> Unit)?
) : ErrorPrintingObserver<T>() {

    override fun onComplete() {
        onComplete?.invoke()
    }

    override fun onError(e: Throwable?) {
        if (error == null) {
            super.onError(e)
        } else {
            // A null throwable skips logging but is still passed to the error lambda.
            if (e != null && Logger.isDebug()) {
                val logger = Logger.getInstance()
                e.printStackTrace()
                logger.log("onError: ${e.message}", null)
            }
            error.invoke(e)
        }
    }

    override fun onNext(t: T) {
        next.invoke(t)
    }

}
