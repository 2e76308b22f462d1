package xyz.welnolix.android.base.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

/**
 * The app bar the scrolling pages put at the top of their CoordinatorLayout, above a pager or list
 * that uses the appbar_scrolling_view_behavior.
 */
open class ScrollAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs)
