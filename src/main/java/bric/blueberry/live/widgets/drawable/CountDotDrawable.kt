/*
 * Draws a count centered over a wrapped drawable, or over a red filled dot when no drawable is
 * wrapped. The count setter caches the string and invalidates. init scales the font size and the
 * 12dp minimum size from the display metrics, and measures the digit "8" once for vertical
 * centering.
 */
package bric.blueberry.live.widgets.drawable

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapper

@SuppressLint("RestrictedApi")
class CountDotDrawable(context: Context, drawable: Drawable?) : DrawableWrapper(drawable) {
    companion object {
        // Stands in when no drawable is wrapped; a filled dot is drawn instead.
        private val PlaceholderBackground: ColorDrawable = ColorDrawable(0)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val charSize = Point()
    private var fontSize = 10f
    private var minWidth: Int = 0
    private var minHeight: Int = 0
    var count = 0
        set(value) {
            if (field != value) {
                field = value
                countStr = field.toString()
                invalidateSelf()
            }
        }
    private var countStr = count.toString()

    init {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.textAlign = Paint.Align.CENTER
        val ctx = context.applicationContext
        fontSize *= context.resources.displayMetrics.scaledDensity
        minHeight = (12f * context.resources.displayMetrics.density).toInt()
        minWidth = (12f * context.resources.displayMetrics.density).toInt()
        if (wrappedDrawable == null) {
            wrappedDrawable = PlaceholderBackground
        }
        paint.textSize = fontSize
        val bounds = Rect()
        // The height of a single digit stands in for any countStr when centering the text
        // vertically.
        paint.getTextBounds("8", 0, 1, bounds)
        charSize.x = bounds.width()
        charSize.y = bounds.height()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val bound = bounds
        if(wrappedDrawable == PlaceholderBackground)
        {
            val radius = bound.width() / 2f
            val old2 = paint.color
            paint.color = 0xffe53935.toInt()
            // The dot is centered at (radius, radius) relative to the canvas origin and sized from
            // the width only. The old color is restored afterwards so the text stays white.
            canvas.drawCircle(radius, radius, radius, paint)
            paint.color = old2
        }

        val x = bound.width() / 2
        // The baseline sits at half the height plus half the digit height. For example, 40px
        // bounds and a 14px digit put the baseline at 27.
        val y = bound.height() / 2 + charSize.y / 2
        canvas.drawText(countStr, x.toFloat(), y.toFloat(), paint)
    }

    override fun getIntrinsicHeight(): Int {
        // The wrapped drawable can enlarge the size but never shrink it below 12dp.
        return maxOf(minHeight, super.getIntrinsicHeight())
    }

    override fun getIntrinsicWidth(): Int {
        return maxOf(minWidth, super.getIntrinsicWidth())
    }
}
