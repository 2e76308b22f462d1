/*
 * Passes null as subscribeKt's third callback, so callers supply at most a start handler, an error
 * handler and an item handler.
 */
package xyz.welnolix.android.kt

import io.reactivex.disposables.Disposable

/**
 * subscribeKt with a start callback, an error callback and the item callback, in that order.
 */
fun <T> io.reactivex.Observable<T>.subscribe2OnStartEndError(onStart : (() -> Unit)? = null, onError : ((Throwable) -> Unit)? = null, onNext : (T) -> Unit) : Disposable
{
    return subscribeKt(onStart, onError, null, onNext)
}
