/*
 * Combines BitmapDrawable with the Animatable interface; isRunning reports a private running flag
 * that starts false.
 */
package bric.blueberry.live.model

import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class AnimatedBitmapDrawable : BitmapDrawable(), Animatable {

    val drawable: Drawable? = null

    private var running = false
    override fun start() {

    }

    override fun stop() {

    }

    override fun isRunning(): Boolean {
        return this.running
    }
}
