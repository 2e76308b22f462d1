/*
 * Delivers a Single's one value or its error to lambdas.
 */
package xyz.welnolix.android.kt

import xyz.welnolix.android.helper.Logger

class SingleCallback<T>(
    private val success: (T) -> Unit,
    private val error: ((Throwable) -> Unit)?
) : io.reactivex.observers.DisposableSingleObserver<T>() {
    /**
     * Without an error lambda the failure is only printed; otherwise debug logging comes before
     * the lambda call.
     */
    override fun onError(e: Throwable) {
        if (error == null) {
            e.printStackTrace()
        } else {
            if (Logger.isDebug()) {
                val logger = Logger.getInstance()
                e.printStackTrace()
                logger.log("onError: ${e.message}", null)
            }
            error.invoke(e)
        }
    }

    override fun onSuccess(t: T) {
        success.invoke(t)
    }

}
