/*
 * Draws a horizontal pill-shaped progress bar: a rounded background fills the bounds, then a
 * rounded fill grows from the left edge with a percent value. onBoundsChange must run before
 * drawing so both rectangles have a size, and setProgress redraws only when the value changes.
 */
package bric.blueberry.live.ui.user

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundProgressDrawable : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val bounds = RectF()

    private val progressRect = RectF()

    private var backgroundColor: Int = 0
    private var progressColor: Int = 0

    /**
     * Expected to be 0 to 100, because draw divides it by 100 to scale the fill width.
     */
    private var progress: Int = 0 // Percent

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun setProgressColor(color: Int) {
        progressColor = color
    }

    fun setProgress(value: Int) {
        if (progress == value) return


        progress = value

        invalidateSelf() // Redraw
    }

    override fun draw(canvas: Canvas) {
        val rRadius = bounds.height() / 2f
        progressRect.right = bounds.width() * progress / 100f

        // Keeps the fill at least as wide as it is tall so its two rounded ends form a full
        // circle; with width 200, height 20 and progress 5, the raw width 10 becomes 20.
        progressRect.right = Math.max(progressRect.right, bounds.height())

        paint.color = backgroundColor
        canvas.drawRoundRect(bounds, rRadius, rRadius, paint)

        if (progress > 0) {
            paint.color = progressColor
            canvas.drawRoundRect(progressRect, rRadius, rRadius, paint)
        }
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        bounds.set(r)
        progressRect.set(bounds)
    }
}
