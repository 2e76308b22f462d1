// Stands in for Anko's RelativeLayout.LayoutParams helpers (Anko is not served): each adds the
// matching RelativeLayout rule, those relative to a view using that view's id.
@file:JvmName("RelativeLayoutLayoutParamsHelpersKt")
package org.jetbrains.anko

import android.view.View
import android.widget.RelativeLayout

inline fun RelativeLayout.LayoutParams.alignParentTop(): Unit = addRule(RelativeLayout.ALIGN_PARENT_TOP)

inline fun RelativeLayout.LayoutParams.centerHorizontally(): Unit = addRule(RelativeLayout.CENTER_HORIZONTAL)

fun RelativeLayout.LayoutParams.below(view: View) = addRule(RelativeLayout.BELOW, idOf(view))

fun RelativeLayout.LayoutParams.alignLeft(view: View) = addRule(RelativeLayout.ALIGN_LEFT, idOf(view))

fun RelativeLayout.LayoutParams.alignTop(view: View) = addRule(RelativeLayout.ALIGN_TOP, idOf(view))

fun RelativeLayout.LayoutParams.alignBottom(view: View) = addRule(RelativeLayout.ALIGN_BOTTOM, idOf(view))

private fun idOf(view: View): Int {
    val id = view.id
    if (id == View.NO_ID) throw AnkoException("Id is not set for $view")
    return id
}
