/*
 * Draws a rectangle in one colour with round ends, filled or stroked by isFilled, with a corner
 * radius of half the inset height so the ends are semicircles. The stroke is one density unit, or
 * 1 pixel without a context. The intrinsic size stays -1 until setSize gives one.
 */
package xyz.welnolix.android.base.view.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A rounded shape of one color (half its height round), filled or outlined, with the size given
 * by setSize.
 */
class GradientShape(context: Context?, color: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    /**
     * -1 tells the host that there is no intrinsic size.
     */
    private var width = -1
    private var height = -1

    var isFilled: Boolean = false
        set(value) {
            field = value
            invalidateSelf()
        }

    init {
        paint.color = color
        paint.strokeWidth = context?.resources?.displayMetrics?.density ?: 1f
    }

    /**
     * Only stores the size and does not invalidate, so the new size shows only when the host
     * measures again.
     */
    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    override fun draw(canvas: Canvas) {
        paint.style = if (isFilled) Paint.Style.FILL else Paint.Style.STROKE
        val inset = if (isFilled) 0f else paint.strokeWidth / 2
        rect.set(bounds)
        rect.inset(inset, inset)
        // Bounds of 100x40 stroked at 2px are inset by 1 to 98x38, giving a radius of 19.
        val radius = rect.height() / 2
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
