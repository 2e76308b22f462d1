/*
 * Base Flowable subscriber whose only shared behavior is printing any non-null error.
 */
package xyz.welnolix.android.kt

abstract class ErrorPrintingObserver<T> : io.reactivex.subscribers.DisposableSubscriber<T>() {

    override fun onError(e: Throwable?) {
        e?.printStackTrace()
    }

}
