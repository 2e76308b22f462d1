/*
 * Declares one injection entry point, for SearchFragment, returning that type.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.user.SearchFragment

interface UserProfileInjector {

    fun injectUserProfile(activity: SearchFragment): SearchFragment
}
