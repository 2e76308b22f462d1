package xyz.welnolix.android.base.view.shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A divider line of one color, size pixels thick both ways (its intrinsic width and height), as
 * LinearLayout and DividerItemDecoration read it; insets leave an edge of its bounds unpainted.
 */
class DividerDrawable(private val size: Int) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val insets = Rect()
    private val area = Rect()

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidateSelf()
        }

    fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        insets.set(left, top, right, bottom)
        invalidateSelf()
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun draw(canvas: Canvas) {
        val b = bounds
        area.set(b.left + insets.left, b.top + insets.top, b.right - insets.right, b.bottom - insets.bottom)
        if (!area.isEmpty) {
            canvas.drawRect(area, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
