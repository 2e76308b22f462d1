/*
 * Gives the no-detection permission checker a settings-specific name, plus a showConfirmDialog
 * call that just runs performConfirm on the given activity.
 */
package bric.blueberry.live.ui.guide

import android.app.Activity

/**
 * A permission granted in the system settings that the app cannot read back, so the user confirms
 * it by hand on return.
 */
typealias SettingsPermChecker = NoDetectedPermChecker

/**
 * Asks the user whether the grant was made in settings (see NoDetectedPermChecker.performConfirm).
 */
fun SettingsPermChecker.showConfirmDialog(activity: Activity) {
    performConfirm(activity)
}
