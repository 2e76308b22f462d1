/*
 * Declares injection entry points for the adapter and view holder nested in
 * PermissionAlertFragment.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.guide.PermissionAlertFragment

interface GuideInjector {
    fun injectGuideView(view: PermissionAlertFragment.PermAdapter): PermissionAlertFragment.PermAdapter
    fun injectGuideList(view: PermissionAlertFragment.PermHolder): PermissionAlertFragment.PermHolder
}
