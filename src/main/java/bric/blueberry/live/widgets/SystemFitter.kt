/*
 * Pads children added to containerRoot by the system window insets. fitSystem installs an insets
 * listener that stores the latest insets in insetsCache and passes them on unconsumed. It then
 * requests insets and attaches a hierarchy listener. Each child added afterwards gets the cached
 * top and bottom insets as padding when childNeedFitSystemProperty is false or the child fits
 * system windows. Children already present are not padded.
 */
package bric.blueberry.live.widgets

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

class SystemFitter(val containerRoot:View) {

    var childNeedFitSystemProperty:Boolean = true
    val insetsCache = Rect()

    private val hierarchyListener = object:ViewGroup.OnHierarchyChangeListener{
        override fun onChildViewAdded(parent: View?, child: View?) {
            if(parent != containerRoot) return
            if(child != null && (!childNeedFitSystemProperty || ViewCompat.getFitsSystemWindows(child))){
                child.setPadding(
                        child.paddingLeft,
                        insetsCache.top,
                        child.paddingRight,
                        insetsCache.bottom)
            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {
        }
    }

    private fun attachListener(){
        // Throws ClassCastException unless containerRoot is a ViewGroup, and lets the lines below
        // call ViewGroup methods on it.
        containerRoot as ViewGroup
        // Replaces any hierarchy listener already set, so calling fitSystem again does not stack
        // listeners.
        containerRoot.setOnHierarchyChangeListener(null)
        containerRoot.setOnHierarchyChangeListener(hierarchyListener)
    }

    fun fitSystem(){
        ViewCompat.setOnApplyWindowInsetsListener(containerRoot) { _, insets ->
            insetsCache.set(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom)
            insets
        }

        containerRoot.requestApplyInsets()
        attachListener()
    }
}
