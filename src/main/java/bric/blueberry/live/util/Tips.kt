/*
 * Shows errors as short toasts. The Context overload decides the text: the ApiErrors message when
 * it is not empty, otherwise the fallback, and no toast at all when both are empty. The Fragment
 * overload and the JvmName overloads only forward to it, and do nothing when there is no context.
 */
package bric.blueberry.live.util

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import bric.blueberry.live.api.ApiErrors
import bric.blueberry.live.ui.tipError
import xyz.welnolix.android.base.app.LifecycleActivity
import xyz.welnolix.android.base.app.MajorActivity
import xyz.welnolix.android.base.app.MajorFragment

/**
 * Tells the user what went wrong: the message of an API error, else the given text.
 */
fun Context.tipError(e: Throwable?, default: CharSequence) {
    val message = ApiErrors.getErrorMessage(e).takeIf { it.isNotEmpty() } ?: default
    if (message.isNotEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.tipError(e: Throwable?, default: CharSequence) {
    context?.tipError(e, default)
}

/**
 * Renamed on the JVM because Context.tipError already compiles to a static tipError(Context,
 * Throwable, CharSequence) with exactly this signature.
 */
@JvmName("tipErrorIn")
fun tipError(context: Context?, e: Throwable?, default: CharSequence) {
    context?.tipError(e, default)
}

@JvmName("tipErrorOf")
fun tipError(fragment: Fragment, e: Throwable?, default: CharSequence) {
    fragment.tipError(e, default)
}

/**
 * Shows the text in bold.
 */
fun TextView.bold() {
    setTypeface(typeface, Typeface.BOLD)
}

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
        // An activity that is not a MajorActivity gets the text built here: the content alone, or
        // the content followed by the exception message in parentheses, e.g. "Failed (timeout)".
        Toast.makeText(activity, if (e?.message.isNullOrEmpty()) content else "$content (${e?.message})", Toast.LENGTH_SHORT).show()
    }
}
