/*
 * Reports size as both intrinsic width and height and ignores draw, alpha and colour filters, so
 * whatever holds it reserves space without painting anything.
 */
package xyz.welnolix.android.base.view.shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Draws nothing and is size pixels wide and high: a gap between the items of a list.
 */
class SpaceDrawable(private val size: Int) : Drawable() {

    override fun draw(canvas: Canvas) {
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    /**
     * TRANSPARENT tells the framework this drawable covers no pixels.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
