/*
 * Glide target that sets each drawable it receives, null included, as the background of a window
 * it holds only weakly.
 */
package xyz.welnolix.android.image.glide.target

import android.graphics.drawable.Drawable
import android.view.Window
import java.lang.ref.WeakReference

/**
 * 通过[Window.setBackgroundDrawable]设置背景
 */
class WindowTarget(window : Window, width : Int, height : Int) : DrawableTarget(width, height)
{
    private val windowRef : WeakReference<Window> = WeakReference(window)

    override fun applyDrawable(resource : Drawable?)
    {
        super.applyDrawable(resource)
        val window = windowRef.get()
        // Does nothing once the window has been garbage collected.
        window?.setBackgroundDrawable(resource)
    }
}
