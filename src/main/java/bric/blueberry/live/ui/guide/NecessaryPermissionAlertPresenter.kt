package bric.blueberry.live.ui.guide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Presenter that always moves on to the full permission checker. It dismisses the alert, then runs
 * the checker's background checks and shows it on the main thread.
 */
class NecessaryPermissionAlertPresenter(view: PermissionAlertFragment) :
    UnenforceNecessaryPermissionAlertPresenter(view) {

    override fun performNext(): Boolean {
        // The activity is read before dismiss() so the coroutine can still use it.
        val activity = view.activity
        view.dismiss()
        if (activity != null) {
            val p = PermissionAlertFragment.getPermChecker()
            GlobalScope.launch(Dispatchers.Main) {
                p.checkAllBackground(activity, false)
                val sfm = activity.supportFragmentManager
                // The tag lookup stops a second checker dialog from stacking over one already
                // shown.
                if (sfm.findFragmentByTag("permChecker") == null) {
                    p.show(sfm, "permChecker")
                }
            }
        }
        return true
    }

    override fun shouldSkip(): Boolean {
        return false
    }
}
