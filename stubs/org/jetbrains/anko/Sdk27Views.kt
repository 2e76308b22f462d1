// Stands in for Anko's generated view DSL functions (Anko is not served): each makes the view in
// the parent's context (wrapped in the given theme, if any), runs the block on it and adds it to
// the parent (a ViewGroup, or an AnkoContext whose root it becomes).
@file:JvmName("Sdk27ViewsKt")
package org.jetbrains.anko

import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.FrameLayout
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.view(theme: Int = 0, init: View.() -> Unit): View =
        ankoView({ ctx -> View(ctx) }, theme) { init() }

inline fun ViewManager.button(theme: Int = 0, init: Button.() -> Unit): Button =
        ankoView({ ctx -> Button(ctx) }, theme) { init() }

inline fun ViewManager.imageView(theme: Int = 0, init: ImageView.() -> Unit): ImageView =
        ankoView({ ctx -> ImageView(ctx) }, theme) { init() }

inline fun ViewManager.progressBar(theme: Int = 0, init: ProgressBar.() -> Unit): ProgressBar =
        ankoView({ ctx -> ProgressBar(ctx) }, theme) { init() }

inline fun ViewManager.textView(theme: Int = 0, init: TextView.() -> Unit): TextView =
        ankoView({ ctx -> TextView(ctx) }, theme) { init() }

inline fun ViewManager.themedTextView(theme: Int = 0, init: TextView.() -> Unit): TextView =
        ankoView({ ctx -> TextView(ctx) }, theme) { init() }

inline fun ViewManager.frameLayout(theme: Int = 0, init: _FrameLayout.() -> Unit): FrameLayout =
        ankoView({ ctx -> _FrameLayout(ctx) }, theme) { init() }

inline fun ViewManager.linearLayout(theme: Int = 0, init: _LinearLayout.() -> Unit): LinearLayout =
        ankoView({ ctx -> _LinearLayout(ctx) }, theme) { init() }

inline fun ViewManager.verticalLayout(theme: Int = 0, init: _LinearLayout.() -> Unit): LinearLayout =
        ankoView({ ctx -> _LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL } }, theme) { init() }
