/*
 * Draws an oval filling its bounds in one paint colour, choosing fill or stroke on each draw from
 * isFilled. Its intrinsic size is 8dp with a context, so a view that gives no bounds gets a small
 * dot, and the stroke is 1dp. Alpha and colour filter go to the same paint.
 */
package xyz.welnolix.android.base.view.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import org.jetbrains.anko.dip

/**
 * An oval of one color that fills its bounds: a solid dot when isFilled, otherwise a ring one
 * stroke wide. Without bounds from its view it is a small dot.
 */
class ColorShapeDrawable(context: Context?, color: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()
    /**
     * Without a context the size falls back to 8 raw pixels.
     */
    private val size: Int = if (context != null) context.dip(8) else 8

    var isFilled: Boolean = false
        set(value) {
            // Redraws only when the value actually changes.
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    init {
        paint.color = color
        paint.strokeWidth = if (context != null) context.dip(1).toFloat() else 1f
    }

    override fun draw(canvas: Canvas) {
        paint.style = if (isFilled) Paint.Style.FILL else Paint.Style.STROKE
        // The stroke is drawn inside the bounds, so a ring is as large as a dot.
        val inset = if (isFilled) 0f else paint.strokeWidth / 2
        oval.set(bounds)
        // With a 3px stroke the oval is inset 1.5px on each side, so the stroke's outer edge just
        // meets the bounds.
        oval.inset(inset, inset)
        canvas.drawOval(oval, paint)
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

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
