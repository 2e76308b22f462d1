/*
 * Declares injection entry points for the main activity and its caster, login and main fragments;
 * none of them return a value.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui2.MainActivity
import bric.blueberry.live.ui.caster.CasterMainFragment
import bric.blueberry.live.ui.main.LoginFragment
import bric.blueberry.live.ui.main.MainFragment

interface UiInjector {

    fun injectMainActivity(ui: MainActivity)

    fun injectTabFragment(ui: CasterMainFragment)

    fun injectLoginFragment(dialog: LoginFragment)

    fun injectMainFragment(dialog: MainFragment)
}
