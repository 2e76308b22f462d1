/*
 * Serves as the EnterProvider that applies when no other provider is set. Most answers are fixed;
 * the pay and income switches read AppConf flags. The constructor is protected, so instances come
 * from create() or from subclasses that override single answers.
 */
package bric.blueberry.live.live

import android.content.Context
import bric.blueberry.live.api.ConfigGetInterceptor
import bric.blueberry.live.model.call.CallInfo
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.ui.caster.HomeCenterFragment
import bric.blueberry.live.ui.im.BaseCommunicationFragment
import bric.blueberry.live.ui.lives.injection.ctrl.ChatVFragment
import bric.blueberry.live.ui.main.LoginFragment
import bric.blueberry.live.ui.user.LoginEnterFragment
import io.reactivex.Observable
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorFragment

open class DefaultEnterProvider protected constructor() : EnterProvider {

    override val bba: Boolean = false

    /**
     * Only codes 1, 2 and 13 are mapped to AppConf pay flags; any other code, such as 3, counts as
     * disabled.
     */
    override fun payMethodEnable(type: Int): Boolean {
        return when (type) {
            1 -> AppConf.payWx
            2 -> AppConf.payAli
            13 -> AppConf.payPaypal
            else -> false
        }
    }

    override fun provideUserPage(context: Context, uid: Int): Boolean {
        return false
    }

    /**
     * For example, "phone" yields true, while "email" and "region" yield false.
     */
    override fun loginEnable(type: String): Boolean {
        //隐藏邮箱和国家/地区
        return type != "email" && type != "region"
    }

    override fun atlasUpTypeEnable(type: Int): Boolean {
        return true
    }

    /**
     * Returns the call stream unchanged and ignores swiftCode.
     */
    override fun callsProxy(ob: Observable<CallInfo>, swiftCode: Long): Observable<CallInfo> {
        return ob
    }

    override fun provideOpenCallConnected(context: Context): Boolean {
        return false
    }

    /**
     * Unlike payMethodEnable, codes not listed here are enabled: 4 or 0 yields true.
     */
    override fun incomeEnable(type: Int): Boolean {
        return when (type) {
            1 -> AppConf.mixList
            2 -> AppConf.v1Open
            3 -> AppConf.roomOpen
            5 -> AppConf.liteVideo
            else -> true
        }
    }

    override fun shareEnable(type: Int): Boolean {
        return true
    }

    override fun loginEnterFragment(): MajorFragment {
        return LoginEnterFragment()
    }

    override fun defaultLoginMethod(): String {
        return "phone"
    }

    /**
     * Only the exact string "cas" yields HomeCenterFragment; any other string, including an empty
     * one, yields LoginFragment.
     */
    override fun centerFragment(what: String): MajorFragment {
        return if (what == "cas") {
            HomeCenterFragment()
        } else {
            LoginFragment()
        }
    }

    override fun appConfigInterceptor(): ConfigGetInterceptor? {
        return null
    }

    /**
     * Builds a new fragment on each call and does not use the activity.
     */
    override fun provideCallFragment(activity: MajorActivity): MajorFragment {
        return ChatVFragment()
    }

    override fun provideImFragment(): BaseCommunicationFragment? {
        return null
    }

    override fun provideSysUserAvatar(id: Int): String? {
        return null
    }

    override fun enableSns(type: Int): Boolean {
        return true
    }

    override fun realEnable(): Boolean {
        return true
    }

    /**
     * Every tab except number 2 is enabled.
     */
    override fun centerTabEnable(what: Int): Boolean {
        return what != 2
    }

    override fun fetchedLoginPhoneRegions(): List<String>? {
        return null
    }


    companion object {
        /**
         * Each call returns a new instance; nothing is cached.
         */
        fun create(): DefaultEnterProvider {
            return DefaultEnterProvider()
        }
    }
}
