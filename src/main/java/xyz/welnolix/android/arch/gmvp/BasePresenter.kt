/*
 * Lets a host start and stop any presenter without knowing its type.
 */
package xyz.welnolix.android.arch.gmvp

/**
 * A presenter that its host starts with subscribe() and stops with unsubscribe().
 */
interface BasePresenter {
    fun subscribe()

    fun unsubscribe()
}
