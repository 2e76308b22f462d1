/*
 * On next, dismisses the secondary permission alert and then shows PermissionFinishedFragment on
 * the same activity.
 */
package bric.blueberry.live.ui.guide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SecondaryPermissionAlertPresenter(view: PermissionAlertFragment) : UnenforceSecondaryPermissionAlertPresenter(view) {

    override fun performNext(): Boolean {

        // The activity is read before dismiss so the follow-up dialog still has a host.
        val act = view.activity
        view.dismiss()

        if (act != null) {
            GlobalScope.launch(Dispatchers.Main) {
                PermissionFinishedFragment().show(act.supportFragmentManager, "permFinished")
            }
        }


        return true
    }
}
