package bric.blueberry.live.util

import android.widget.Toast
import bric.blueberry.live.ui.tipError
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorFragment

/**
 * Shows an error as a toast: content, then what the error says (see ui.tipError).
 */
fun tipError(fragment: MajorFragment, e: Throwable?, content: String) {
    fragment.tipError(e, content)
}

fun tipError(activity: LifecycleActivity, e: Throwable?, content: String) {
    if (activity is MajorActivity) {
        activity.tipError(e, content)
    } else {
        Toast.makeText(activity, if (e?.message.isNullOrEmpty()) content else "$content (${e?.message})", Toast.LENGTH_SHORT).show()
    }
}
