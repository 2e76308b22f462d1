/*
 * Starts a Glide GifDrawable in an ImageView when the view is attached to a window and stops it on
 * detach; other views and drawables are left alone.
 */
package bric.blueberry.live.ui.exhibition

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.resource.gif.GifDrawable

class AnimationAttachListener : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        val iv = v as? ImageView
        if (iv != null) {
            val drawable = iv.drawable
            if (drawable is GifDrawable) {
                drawable.start()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        val iv = v as? ImageView
        if (iv != null) {
            val drawable = iv.drawable
            if (drawable is GifDrawable) {
                drawable.stop()
            }
        }
    }

}
