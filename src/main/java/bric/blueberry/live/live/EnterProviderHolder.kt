/*
 * Holds the process-wide EnterProvider. While none is set, each read builds a fresh
 * DefaultEnterProvider. Every forwarding method looks up the provider at call time, so setting a
 * new provider takes effect on the next call.
 */
package bric.blueberry.live.live

import android.content.Context
import bric.blueberry.live.api.ConfigGetInterceptor
import bric.blueberry.live.model.call.CallInfo
import io.reactivex.Observable
import xyz.welnolix.android.base.app.MajorFragment

object EnterProviderHolder {

    /**
     * Stays null until the setter runs. The setter takes only non-null values, so once a provider
     * is set the holder never returns to the default.
     */
    private var current: EnterProvider? = null

    /**
     * While unset, each read builds a new default, so two reads do not give the same object.
     */
    var enterProvider: EnterProvider
        get() = current ?: DefaultEnterProvider.create()
        set(value) {
            current = value
        }

    // The names callers use for this object, its provider and the provider's members

    @get:JvmName("instanceValue")
    val instance: EnterProviderHolder
        get() = this

    fun getInstance(): EnterProviderHolder = this

    val provider: EnterProvider
        get() = enterProvider

    /** Whether a provider was set in place of the default one. */
    fun isEnabled(): Boolean = current != null

    /**
     * Calls centerFragment with the given key, not loginEnterFragment as
     * EnterProvider.createFragment does.
     */
    fun createFragment(what: String): MajorFragment = enterProvider.centerFragment(what)

    fun isPayChannelEnabled(type: Int): Boolean = enterProvider.payMethodEnable(type)

    fun filterDialStatus(ob: Observable<CallInfo>, swiftCode: Long): Observable<CallInfo> =
        enterProvider.callsProxy(ob, swiftCode)

    /**
     * Does the same as filterDialStatus.
     */
    fun watchDial(ob: Observable<CallInfo>, swiftCode: Long): Observable<CallInfo> =
        enterProvider.callsProxy(ob, swiftCode)

    fun getInterceptor(): ConfigGetInterceptor? = enterProvider.appConfigInterceptor()

    fun handleEnter(context: Context, uid: Int): Boolean = enterProvider.provideUserPage(context, uid)

    fun isOpenCallConnected(context: Context): Boolean = enterProvider.provideOpenCallConnected(context)

    fun isAtlasUpTypeEnabled(type: Int): Boolean = enterProvider.atlasUpTypeEnable(type)
}
