/*
 * Draws the track over the whole bounds, then the fill over the same rect cut to progress percent
 * of the width. Both use half the height as the corner radius.
 */
package bric.blueberry.live.ui.user

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A horizontal progress bar: a rounded track in the background colour, filled from the left in
 * progressColor up to progress percent (0 to 100).
 */
class ExpDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var backgroundColor = 0
    private var progress = 0

    var progressColor: Int = 0
        set(value) {
            field = value
            invalidateSelf()
        }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
        invalidateSelf()
    }

    fun setProgress(progress: Int) {
        // Out-of-range values are clamped, so 150 draws as 100 and -5 as 0.
        this.progress = progress.coerceIn(0, 100)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // Half the height makes the ends full semicircles.
        val radius = b.height() / 2f
        rect.set(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat())
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        // With bounds left 10, width 200 and progress 30, the fill's right edge is 10 + 200 × 30 /
        // 100 = 70.
        rect.right = b.left + b.width() * progress / 100f
        paint.color = progressColor
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * The rounded ends leave corner pixels uncovered.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
