/*
 * Holds the LoginView it is built with as a public property.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.user.LoginView

class UserViewModule constructor(val view: LoginView)
