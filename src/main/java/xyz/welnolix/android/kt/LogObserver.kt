/*
 * Rx observer that ignores start, items and completion, and prints the stack trace of any error.
 */
package xyz.welnolix.android.kt

/**
 * 只打印错误
 */
open class LogObserver<T> : io.reactivex.observers.DisposableObserver<T>()
{
    override fun onError(t : Throwable)
    {
        t.printStackTrace()
    }

    override fun onComplete()
    {

    }

    override fun onNext(t : T)
    {

    }

    override fun onStart()
    {

    }
}
