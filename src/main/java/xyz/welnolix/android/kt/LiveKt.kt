/*
 * Lets a LiveDispose track this disposable's loading state and returns the disposable for
 * chaining.
 */
package xyz.welnolix.android.kt

import io.reactivex.disposables.Disposable

fun Disposable.liveTo(d : LiveDispose?) : Disposable
{
    d?.setDispose(this)
    return this
}
