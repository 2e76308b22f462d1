// Stands in for Anko's dimension helpers (org.jetbrains.anko, not served by Maven Central):
// dip converts density-independent pixels to pixels.
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
