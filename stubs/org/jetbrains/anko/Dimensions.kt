// Stands in for Anko's Dimensions.kt (Anko is not served): dip and sp values in pixels, from the
// display density and font scale of the context.
@file:JvmName("DimensionsKt")
package org.jetbrains.anko

import android.content.Context
import android.view.View

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
fun Context.sp(value: Float): Int = (value * resources.displayMetrics.scaledDensity).toInt()

inline fun AnkoContext<*>.dip(value: Int): Int = ctx.dip(value)

inline fun View.dip(value: Int): Int = context.dip(value)
