/*
 * Presents the secondary permission step with a fixed title, a next button that is always enabled,
 * and a next action that returns false. Its lock and backdrop checkers are created on first
 * access. checkAll refreshes each checker and asks for confirmation wherever a settings checker
 * needs it.
 */
package bric.blueberry.live.ui.guide

import android.app.Activity
import bric.blueberry.app.R
import bric.blueberry.live.AppDep

open class UnenforceSecondaryPermissionAlertPresenter(view: PermissionAlertFragment) : AbstractPermissionPresenter(view) {
    override fun performNext() = false

    override val title: CharSequence
        get() = AppDep.appc.context.getString(R.string.perm_title_sec)

    override fun isNextEnabled(): Boolean {
        return true
    }

    override fun checkAll(act: Activity) {
        checkers.forEach {
            it.refresh(act)
            if (it is SettingsPermChecker && it.needsConfirm()) {
                it.showConfirmDialog(act)
            }
        }
    }

    override val permCheckers: List<AbsPermChecker>
        get() {
            // The list is built only while checkers is empty. Each checker gets an empty second
            // argument and its own scope from scopeProvider2.
            if (checkers.isEmpty()) {
                val res = AppDep.appc.context
                val titleLockUnableText = res.getString(R.string.perm_item_title_lock)
                val titleBackdrop = res.getString(R.string.perm_item_title_backdp)

                setPermCheckers(listOf(
                    LockPermChecker(titleLockUnableText, "", scopeProvider2.scope()),
                    BackdropGuide(titleBackdrop, "", scopeProvider2.scope())
                ))
            }
            return super.permCheckers
        }
}
