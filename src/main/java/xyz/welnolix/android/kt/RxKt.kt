package xyz.welnolix.android.kt

import io.reactivex.disposables.Disposable

inline fun <T> f.a.t<T>.subscribeKt(noinline onStart : (() -> Unit)? = null, noinline onError : ((Throwable) -> Unit)? = null, noinline onComplete : (() -> Unit)? = null, noinline onNext : (T) -> Unit) : Disposable
{
    // Returns the observer it builds, so the result can be disposed or chained with addTo or
    // liveTo.
    return CallbackObserver(onNext, onStart, onError, onComplete).also { a(it) }
}

fun <T> f.a.t<T>.subscribeKt() : Disposable
{
    // Without callbacks, errors are only printed.
    return createSubject<T>().also { a(it) }
}

fun <T> createSubject() : f.a.k0.c_2<T>
{
    return LogObserver()
}

/**
 * Null-safe. A disposable that is already disposed is left alone.
 */
fun Disposable?.disposeIfActive()
{
    if (this != null && !isDisposed)
        dispose()
}

/**
 * A null container is a no-op. Returns this for chaining.
 */
fun Disposable.addTo(compositeDisposable : f.a.j0.a.b_2?) : Disposable
{
    compositeDisposable?.b(this)
    return this
}

inline fun <T> f.a.a0<T>.subscribeKt(noinline onError : ((Throwable) -> Unit)? = null, noinline onSuccess : (T) -> Unit) : Disposable
{
    return SingleCallback(onSuccess, onError).also { a(it) }
}

inline fun f.a.b_2.subscribeKt(noinline onSuccess : (() -> Unit)? = null, noinline onError : ((Throwable) -> Unit)? = null, noinline onCompleted : () -> Unit) : Disposable
{
    return CompletableCallback(onCompleted, onSuccess, onError).also { a(it) }
}

inline fun <T> f.a.i_2<T>.subscribeKt(noinline onError : ((Throwable) -> Unit)? = null, noinline onComplete : (() -> Unit)? = null, noinline onNext : (T) -> Unit) : Disposable
{
    return ObserverCallback(onNext, onError, onComplete).also { a(it) }
}
