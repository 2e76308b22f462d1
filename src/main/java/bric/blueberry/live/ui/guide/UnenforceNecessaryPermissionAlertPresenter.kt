/*
 * Drives the necessary-permission alert without holding the user back: performNext always answers
 * false, Next is always enabled, and checkAll only refreshes each checker against the activity,
 * with no confirmation. The notification and overlay checkers are made lazily the first time
 * permCheckers is read. Because checkAll walks checkers directly, it refreshes nothing until
 * permCheckers has been read at least once.
 */
package bric.blueberry.live.ui.guide

import android.app.Activity
import bric.blueberry.app.R
import bric.blueberry.live.AppDep

open class UnenforceNecessaryPermissionAlertPresenter(view: PermissionAlertFragment) : AbstractPermissionPresenter(view) {
    override fun performNext() = false

    override val title: CharSequence
        get() = AppDep.appc.context.getString(R.string.perm_title_nece)

    /**
     * Next is always enabled, even before any permission is granted.
     */
    override fun isNextEnabled(): Boolean = true
    /**
     * Refreshes each checker's state without any confirmation dialog.
     */
    override fun checkAll(act: Activity) {
        // Iterates the stored list rather than permCheckers, so this never triggers the lazy
        // build.
        checkers.forEach {
            it.refresh(act)
        }
    }

    override val permCheckers: List<AbsPermChecker>
        get() {
            // The checkers are built once, on first access, and later reads reuse that list.
            if (checkers.isEmpty()) {
                val res = AppDep.appc.context
                val titleNotification = res.getString(R.string.perm_item_title_notice)
                val subTitleNotification = res.getString(R.string.perm_item_subtitle_notice)
                val titleOverLay = res.getString(R.string.perm_item_title_over)
                val subTitleOverlay = res.getString(R.string.perm_item_subtile_over)
                // Each checker gets its own scope from scopeProvider2, along with its title and
                // subtitle resources.
                setPermCheckers(listOf(
                    NoticePermChecker(titleNotification, subTitleNotification, scopeProvider2.scope()),
                    OverPermChecker(titleOverLay, subTitleOverlay, scopeProvider2.scope())
                ))
            }
            // The getter's result is whatever the base class reads back after setPermCheckers.
            return super.permCheckers
        }

}
