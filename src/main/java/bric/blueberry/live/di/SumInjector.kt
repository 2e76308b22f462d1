/*
 * Declares injection entry points for the user summary screens; each returns the type it takes.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.user.profile.WxPayFragment
import bric.blueberry.live.ui.user.sum.UserDetailFragment
import bric.blueberry.live.ui.user.sum.UserInfoFragment

interface SumInjector {

    fun injectSumList(holder: WxPayFragment): WxPayFragment

    fun injectSumHeader(header: UserDetailFragment): UserDetailFragment

    fun injectSumFragment(fragment: UserInfoFragment): UserInfoFragment
}
