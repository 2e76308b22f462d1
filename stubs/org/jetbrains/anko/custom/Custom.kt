// Stands in for Anko's custom-view DSL helpers (Anko is not served): ankoView makes a view with a
// factory, and customView with the class's (Context) or (Context, AttributeSet) constructor, in
// the parent's context (themed when a theme is given), runs the block and adds the view to the
// parent.
@file:JvmName("CustomViewsKt")
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = factory(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}

inline fun <reified T : View> ViewManager.customView(theme: Int = 0, init: T.() -> Unit): T {
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = AnkoInternals.initiateView(ctx, T::class.java)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}
