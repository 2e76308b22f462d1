/*
 * Adds a View extension that shows the view when true, and sets it to GONE when false, so that it
 * takes no layout space.
 */
@file:JvmName("v")

package androidx.core.j

import android.view.View

fun View.a(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
