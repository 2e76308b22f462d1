/*
 * Hands out the CoroutineContextProvider passed in; both methods return that same instance.
 */
package bric.blueberry.live.di

import xyz.welnolix.android.base.app.CoroutineContextProvider

class CoroutineModule(private val scopeProvider: CoroutineContextProvider) {

    fun createCoroutineProvider(): CoroutineContextProvider = scopeProvider

    fun getScopeProvider(): CoroutineContextProvider = scopeProvider
}
