/*
 * Declares the per-build switches and screens: which login, pay, income and share types are on,
 * which fragments to show, and a hook on the call stream. The second block of default methods only
 * forwards to the abstract members. Implementers override the originals; overriding one alias
 * alone would make the two names give different answers.
 */
package bric.blueberry.live.live

import android.content.Context
import bric.blueberry.live.api.ConfigGetInterceptor
import bric.blueberry.live.model.call.CallInfo
import bric.blueberry.live.ui.im.BaseCommunicationFragment
import io.reactivex.Observable
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorFragment

interface EnterProvider {

    /**
     * May wrap or replace the stream of call info; swiftCode is passed through to the
     * implementation.
     */
    fun callsProxy(ob: Observable<CallInfo>, swiftCode: Long): Observable<CallInfo>

    fun loginEnterFragment(): MajorFragment?

    fun provideCallFragment(activity: MajorActivity): MajorFragment?

    fun atlasUpTypeEnable(type: Int): Boolean

    fun provideOpenCallConnected(context: Context): Boolean

    fun provideUserPage(context: Context, uid: Int): Boolean

    fun loginEnable(type: String): Boolean

    fun defaultLoginMethod(): String

    /**
     * Must return a fragment for every key, unlike loginEnterFragment, which may return null.
     */
    fun centerFragment(what: String): MajorFragment

    fun centerTabEnable(what: Int): Boolean

    /**
     * A null result means no config interceptor is added.
     */
    fun appConfigInterceptor(): ConfigGetInterceptor?

    fun incomeEnable(type: Int): Boolean

    fun realEnable(): Boolean

    fun shareEnable(type: Int): Boolean

    fun provideImFragment(): BaseCommunicationFragment?

    fun enableSns(type: Int): Boolean

    fun fetchedLoginPhoneRegions(): List<String>?

    fun provideSysUserAvatar(id: Int): String?

    val bba: Boolean

    fun payMethodEnable(type: Int): Boolean

    // The names callers use for the members above

    fun createFragment(): MajorFragment? = loginEnterFragment()

    fun loginType(): String = defaultLoginMethod()

    fun regions(): List<String>? = fetchedLoginPhoneRegions()

    /**
     * Checks login types only, through loginEnable, not pay or share types.
     */
    fun isEnabled(type: String): Boolean = loginEnable(type)

    fun isCenterTabEnabled(what: Int): Boolean = centerTabEnable(what)

    fun isRealEnabled(): Boolean = realEnable()

    fun isIncomeEnabled(type: Int): Boolean = incomeEnable(type)

    fun isAtlasUpTypeEnabled(type: Int): Boolean = atlasUpTypeEnable(type)

    fun isSnsEnabled(type: Int): Boolean = enableSns(type)

    /**
     * The name this build gives a system user; null keeps the app's own.
     */
    fun userName(id: Int): String? = null
}
