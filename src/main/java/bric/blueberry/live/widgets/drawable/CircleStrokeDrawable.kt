/*
 * Decorates another drawable with an outline. The stroke width is fixed at construction from the
 * context held by AppDep.appc2, so it follows that context's density and not the view's.
 */
package bric.blueberry.live.widgets.drawable

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapper
import bric.blueberry.live.AppDep
import org.jetbrains.anko.dip

/**
 * Draws the wrapped drawable, then a white circular outline whose width comes from dip with
 * 1.5f.
 */
@SuppressLint("RestrictedApi")
class CircleStrokeDrawable(drawable: Drawable) : DrawableWrapper(drawable) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth =
            AppDep.appc2.context.dip(1.5f).toFloat()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val b = bounds
        // Taking off half the stroke keeps the whole ring inside the bounds. For example, 40px
        // width with a 3px stroke gives a radius of 18.5, so the outer edge lands at 20.
        val radius = b.width() / 2f - paint.strokeWidth / 2f
        canvas ?: return
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint)
    }
}
