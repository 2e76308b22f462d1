/*
 * Declares one injection entry point, for LoginActivity, returning that type.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.user.LoginActivity

interface LoginInjector {

    fun injectLogin(activity: LoginActivity): LoginActivity
}
