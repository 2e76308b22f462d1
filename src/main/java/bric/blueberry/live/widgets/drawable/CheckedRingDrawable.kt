/*
 * Draws a stroked ring inside its bounds, but only while the drawable's state includes
 * state_activated. onBoundsChange works out the center and radius, onStateChange keeps the flag
 * that draw checks, and alpha and color filters have no effect.
 */
package bric.blueberry.live.widgets.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.StateSet

open class CheckedRingDrawable(private var color: Int) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val center = PointF()
    private var radius = 0f
    private var strokeWidth = 1f
    private var checked = false
    private val checkedStateSet = intArrayOf(android.R.attr.state_activated)

    init {
        paint.style = Paint.Style.STROKE
    }

    override fun draw(canvas: Canvas) {
        if (checked) {
            paint.color = color
            paint.strokeWidth = strokeWidth
            canvas.drawCircle(center.x, center.y, radius, paint)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        bounds?.let {
            center.x = it.centerX().toFloat()
            center.y = it.centerY().toFloat()
            // The stroke is centered on the radius, so a 48px-wide bounds with a 1px stroke gives
            // a radius of 23 and puts the outer edge at 23.5, inside the bounds.
            radius = bounds.width() / 2f - strokeWidth
        }
    }

    override fun onStateChange(state: IntArray): Boolean {
        state ?: return false
        val last = checked
        // The flag follows state_activated, not state_checked.
        checked = StateSet.stateSetMatches(checkedStateSet, state)
        // Returning true only when the flag flips asks for a redraw. In every other case the
        // result of super decides.
        if (last != checked) {
            return true
        }
        return super.onStateChange(state)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun isStateful(): Boolean {
        return true
    }

    override fun getIntrinsicWidth(): Int {
        return 48
    }

    override fun getIntrinsicHeight(): Int {
        return 48
    }
}
