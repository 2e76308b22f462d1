package xyz.welnolix.android.kt

import io.reactivex.disposables.Disposable

inline fun <T> io.reactivex.Observable<T>.subscribeKt(noinline onStart : (() -> Unit)? = null, noinline onError : ((Throwable) -> Unit)? = null, noinline onComplete : (() -> Unit)? = null, noinline onNext : (T) -> Unit) : Disposable
{
    // Returns the observer it builds, so the result can be disposed or chained with addTo or
    // liveTo.
    return CallbackObserver(onNext, onStart, onError, onComplete).also { subscribe(it) }
}

fun <T> io.reactivex.Observable<T>.subscribeKt() : Disposable
{
    // Without callbacks, errors are only printed.
    return createSubject<T>().also { subscribe(it) }
}

fun <T> createSubject() : io.reactivex.observers.DisposableObserver<T>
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
fun Disposable.addTo(compositeDisposable : io.reactivex.disposables.CompositeDisposable?) : Disposable
{
    compositeDisposable?.add(this)
    return this
}

inline fun <T> io.reactivex.Single<T>.subscribeKt(noinline onError : ((Throwable) -> Unit)? = null, noinline onSuccess : (T) -> Unit) : Disposable
{
    return SingleCallback(onSuccess, onError).also { subscribe(it) }
}

inline fun io.reactivex.Completable.subscribeKt(noinline onSuccess : (() -> Unit)? = null, noinline onError : ((Throwable) -> Unit)? = null, noinline onCompleted : () -> Unit) : Disposable
{
    return CompletableCallback(onCompleted, onSuccess, onError).also { subscribe(it) }
}

inline fun <T> io.reactivex.Flowable<T>.subscribeKt(noinline onError : ((Throwable?) -> Unit)? = null, noinline onComplete : (() -> Unit)? = null, noinline onNext : (T) -> Unit) : Disposable
{
    return ObserverCallback(onNext, onError, onComplete).also { subscribe(it) }
}

/**
 * subscribeObservable, subscribeSingle, subscribeCompletable and subscribeFlowable are the names
 * callers use for subscribeKt; each one passes its callbacks on unchanged.
 */
fun <T> io.reactivex.Observable<T>.subscribeObservable(onStart : (() -> Unit)? = null, onError : ((Throwable) -> Unit)? = null, onComplete : (() -> Unit)? = null, onNext : (T) -> Unit = {}) : Disposable
{
    return subscribeKt(onStart, onError, onComplete, onNext)
}

/**
 * The name callers use for the no-callback subscribeKt(): subscribes the observer createSubject
 * makes, which only prints errors.
 */
fun <T> io.reactivex.Observable<T>.subscribeToSubject() : Disposable
{
    return subscribeKt()
}

fun <T> io.reactivex.Single<T>.subscribeSingle(onError : ((Throwable) -> Unit)? = null, onSuccess : (T) -> Unit = {}) : Disposable
{
    return subscribeKt(onError, onSuccess)
}

/**
 * onStart goes to subscribeKt's first callback, which runs when the subscription starts.
 */
fun io.reactivex.Completable.subscribeCompletable(onStart : (() -> Unit)? = null, onError : ((Throwable) -> Unit)? = null, onComplete : () -> Unit = {}) : Disposable
{
    return subscribeKt(onStart, onError, onComplete)
}

fun <T> io.reactivex.Flowable<T>.subscribeFlowable(onError : ((Throwable?) -> Unit)? = null, onComplete : (() -> Unit)? = null, onNext : (T) -> Unit = {}) : Disposable
{
    return subscribeKt(onError, onComplete, onNext)
}

/**
 * The form callers use with the observable as the first argument: onSuccess gets each item.
 */
fun <T> subscribeObservable(observable : io.reactivex.Observable<T>, onStart : (() -> Unit)? = null, onError : ((Throwable) -> Unit)? = null, onSuccess : (T) -> Unit = {}) : Disposable
{
    return observable.subscribeKt(onStart, onError, null, onSuccess)
}
