/*
 * Draws a filled rectangle, rounded when the corner radius is above one pixel, with an optional
 * outline, and swaps in the pressed colors while pressed. onBoundsChange copies the bounds into
 * rectF, which draw and getOutline use for the rounded shape. With autoCorner on, it also sets the
 * radius to half the height. The color and radius setters redraw only when a value changes, and
 * pressed state is tracked only once a pressed color is set.
 */
package xyz.welnolix.android.base.view.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.StateSet
import org.jetbrains.anko.dip

class RoundShapeDrawable(context: Context?, private var fillColor: Int) : Drawable() {
    private var autoCorner = false
    private var pressedColor = 0
    private var strokeColor = 0
    private var pressedStrokeColor = 0
    private var pressed = false
    private val pressedState = intArrayOf(android.R.attr.state_pressed)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var strokeWidth = 1f
    /**
     * Set in init to two dips from the context, or 5 when the context is null; a value of 1 or
     * less makes draw and getOutline use a plain rectangle.
     */
    private var cornerRadius: Float
    private val rectF = RectF()
    private val paddingRect = Rect()
    private val size = Point()

    /**
     * Only stored here; the radius follows this setting at the next onBoundsChange, so set it
     * before the bounds are applied.
     */
    fun setAutoCorner(autoCorner: Boolean) {
        this.autoCorner = autoCorner
    }

    fun setPressedColor(pressedColor: Int) {
        if (this.pressedColor != pressedColor) {
            this.pressedColor = pressedColor
            // The pressed color is drawn only while pressed, so no redraw is needed otherwise.
            if (pressed) {
                invalidateSelf()
            }
        }
    }

    fun setStrokeColor(strokeColor: Int) {
        if (this.strokeColor == strokeColor) {
            return
        }
        this.strokeColor = strokeColor
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(filter: ColorFilter?) {}

    override fun draw(canvas: Canvas) {
        val paint = paint
        paint.color = if (pressed && pressedColor != 0) pressedColor else fillColor
        val stroke = if (pressed && pressedStrokeColor != 0) pressedStrokeColor else strokeColor
        // A zero color means none, so when both the fill and the stroke are zero nothing is drawn.
        if (paint.color == 0 && stroke == 0) {
            return
        }
        if (cornerRadius > 1) canvas.drawRoundRect(
            rectF, cornerRadius, cornerRadius, paint
        ) else canvas.drawRect(bounds, paint)
        // The stroke goes over the fill on the same shape; only the style is restored afterwards,
        // because the next draw sets the color again at the top.
        if (stroke != 0) {
            val oldStyle = paint.style
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            paint.color = stroke
            if (cornerRadius > 1) canvas.drawRoundRect(
                rectF, cornerRadius, cornerRadius, paint
            ) else canvas.drawRect(bounds, paint)
            paint.style = oldStyle
        }
    }

    /**
     * Each axis falls back on its own, to 35 high and 70 wide, until setSize gives it a positive
     * value.
     */
    override fun getIntrinsicHeight(): Int {
        return if (size.y <= 0) 35 else size.y
    }

    override fun getIntrinsicWidth(): Int {
        return if (size.x <= 0) 70 else size.x
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getOutline(outline: Outline) {
        if (cornerRadius > 1) outline.setRoundRect(
                rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(),
                rectF.bottom.toInt(), cornerRadius
            ) else outline.setRect(bounds)
        // Full outline alpha makes shadows fall as for an opaque shape; the rounded outline uses
        // rectF cut to whole pixels.
        outline.alpha = 1.0f
    }

    override fun getPadding(padding: Rect): Boolean {
        // Padding is reported only when all four sides of paddingRect are non-zero; otherwise it
        // falls back to Drawable.getPadding.
        if (paddingRect.left != 0 && paddingRect.top != 0 && paddingRect.right != 0 && paddingRect.bottom != 0) {
            padding[paddingRect.left, paddingRect.top, paddingRect.right] = paddingRect.bottom
            return true
        }
        return super.getPadding(paddingRect)
    }

    override fun isStateful(): Boolean {
        return pressedColor != 0 || super.isStateful()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        rectF.set(bounds)
        if (autoCorner) {
            // Half the height makes both ends semicircles: bounds 40 px high give a radius of 20.
            setCornerRadius(rectF.height() / 2)
        }
    }

    override fun onStateChange(stateSet: IntArray): Boolean {
        if (stateSet != null) {
            if (pressedColor == 0) return false
            val isPressed = pressed
            pressed = StateSet.stateSetMatches(pressedState, stateSet)
            // Returns true only when the pressed flag flipped or the base class reports a change,
            // which makes the view redraw.
            return isPressed != pressed || super.onStateChange(stateSet)
        }
        return false
    }

    fun setFillColor(fillColor: Int) {
        if (this.fillColor == fillColor) {
            return
        }
        this.fillColor = fillColor
        invalidateSelf()
    }

    fun setCornerRadius(cornerRadius: Float) {
        if (this.cornerRadius == cornerRadius) {
            return
        }
        this.cornerRadius = cornerRadius
        invalidateSelf()
    }

    /**
     * Same as setCornerRadius.
     */
    fun setRadius(radius: Float) {
        setCornerRadius(radius)
    }

    /**
     * The name some callers use for setAutoCorner.
     */
    fun setRounded(rounded: Boolean) {
        setAutoCorner(rounded)
    }

    fun setSize(width: Int, height: Int) {
        size[width] = height
        invalidateSelf()
    }

    init {
        paint.style = Paint.Style.FILL
        cornerRadius = if(context!=null) context.dip(2).toFloat() else 5f
    }
}
