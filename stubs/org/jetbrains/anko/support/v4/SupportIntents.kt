// Stands in for Anko's support-library Fragment.startActivity (Anko is not served): starts an
// activity of the given class from the fragment's host context (its activity), with extras from
// key/value pairs.
@file:JvmName("SupportIntentsKt")
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    AnkoInternals.internalStartActivity(requireContext(), T::class.java, params)
}
