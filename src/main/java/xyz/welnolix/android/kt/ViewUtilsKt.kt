/*
 * View extension helpers for delayed actions, detaching a view, and toggling the soft keyboard
 * through InputMethodManager.
 */
package xyz.welnolix.android.kt

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

fun <T : View> T.postDelay(delayMillis: Long, action: () -> Unit) {
    postDelayed(ActionRunnable(action), delayMillis)
}

fun View.removeFromParent(): Boolean {
    // Returns false when the view has no parent or its parent is not a ViewGroup, and true only
    // after removal.
    val parent = parent ?: return false
    if (parent is ViewGroup) {
        parent.removeView(this)
        return true
    }
    return false
}

fun View.showKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
}

fun View.closeKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(this.windowToken, 0)
}
