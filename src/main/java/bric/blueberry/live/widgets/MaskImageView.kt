/*
 * Draws a filled mask over a bottom band of an image view, either above or beneath the image.
 * onSizeChanged works out the band's rectangle from maskHeight and, in gradient mode, builds a
 * vertical LinearGradient from baseColor. It then sets maskPaint for either that gradient or one
 * flat colour. drawMask fills the band as a rectangle, rounded rectangle or circle with that
 * paint. The singleMaskColor setter also switches maskPaint, reusing whatever shader the last
 * resize built.
 */
package bric.blueberry.live.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import kotlin.math.roundToInt

import org.jetbrains.anko.dip
import org.jetbrains.anko.withAlpha

open class MaskImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val maskPaint = Paint()
    private val maskRect = Rect()
    private val maskRectF = RectF()
    /**
     * Cached gradient; only onSizeChanged builds it, and only while singleMaskColor is false, so
     * later changes to baseColor or linearColor show after the next size change.
     */
    private var shader: Shader? = null

    /** 是否显示, 设置 false 后不绘制任何底边阴影  */
    var maskEnable = true

    /** 绘制顺序 true: 先 super.onDraw, 再绘制阴影  */
    var maskDrawingOver = true

    /** 圆角 */
    var roundRatio = context.dip(4).toFloat()

    /** 直接使用渐变的遮罩色  */
    var linearColor = true

    /** 遮罩使用单一颜色 */
    var singleMaskColor = false
        set(value) {
            // Turning gradient mode back on reuses the cached shader, which stays null if no
            // resize has happened in gradient mode, and then drawMask draws nothing.
            if (field != value) {
                field = value
                if (!value) {
                    maskPaint.color = baseColor.withAlpha(0xff)
                    maskPaint.shader = shader
                } else {
                    maskPaint.color = baseColor.withAlpha(128)
                    maskPaint.shader = null
                }
            }
        }
    /**
     * Every use replaces this alpha through withAlpha, so only its RGB part affects the mask.
     */
    var baseColor = 0x80000000.toInt()
    /** 遮罩高度 */
    var maskHeight = 0
    /** 是否绘制基于 roundRatio 的圆角矩形 */
    var roundRectMask = false
    /** 是否绘制圆形 */
    var circleMask = false

    /**
     * Until the first size change the paint is flat, half-transparent baseColor.
     */
    init {
        maskPaint.style = Paint.Style.FILL
        maskPaint.color = baseColor.withAlpha(128)
    }


    private fun drawMask(canvas: Canvas) {
        if (!singleMaskColor) {
            // In gradient mode nothing is drawn while no shader has been built.
            shader?.let {
                if (!circleMask) {
                    if (!roundRectMask) {
                        canvas.drawRect(maskRect, maskPaint)
                    } else {
                        canvas.drawRoundRect(maskRectF, roundRatio, roundRatio, maskPaint)
                    }
                } else {
                    // The circle's diameter is the band height, centred at (radius, radius) from
                    // the view's top-left; with maskHeight -1 and height 200 it is centred at
                    // (100, 100) with radius 100.
                    val radius = maskRect.height() / 2f
                    canvas.drawCircle(radius, radius, radius, maskPaint)
                }
            }
        } else {
            if (!circleMask) {
                if (!roundRectMask) {
                    canvas.drawRect(maskRect, maskPaint)
                } else {
                    canvas.drawRoundRect(maskRectF, roundRatio, roundRatio, maskPaint)
                }
            } else {
                val radius = maskRect.height() / 2f
                canvas.drawCircle(radius, radius, radius, maskPaint)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (!maskEnable) {
            super.onDraw(canvas)
        } else {
            // When false, the mask is drawn first, so the image covers it.
            if (maskDrawingOver) {
                super.onDraw(canvas)
                drawMask(canvas)
            } else {
                drawMask(canvas)
                super.onDraw(canvas)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // -1 means full height and 0 means about 38.2% of the height; a height of 500 gives a band
        // of 191.
        val maskHeight = when (maskHeight) {
            -1 -> this.height // 满高
            0 -> (this.height * 0.38200003f).roundToInt()
            else -> maskHeight
        }

        // The rectangle and shader are rebuilt only when the width or band height changes; left is
        // always 0, so comparing widths is enough.
        if (maskRect.width() != width || maskRect.height() != maskHeight) {
            // The band is anchored to the bottom edge.
            maskRect.set(0, height - maskHeight, width, height)
            maskRectF.set(maskRect)

            if (!singleMaskColor) {
                shader = if (!linearColor) {
                    // Alpha goes 127 at the top, dips to 76 at the middle, then rises to 204 at
                    // 70% and 242 at the bottom.
                    LinearGradient(
                        maskRect.left.toFloat(),
                        maskRect.top.toFloat(),
                        maskRect.left.toFloat(),
                        maskRect.bottom.toFloat(),
                        intArrayOf(
                            baseColor.withAlpha(127),
                            baseColor.withAlpha(76),
                            baseColor.withAlpha(204),
                            baseColor.withAlpha(242)
                        ),
                        floatArrayOf(
                            0f,
                            .5f,
                            .7f,
                            1f
                        ),
                        Shader.TileMode.CLAMP
                    )
                } else {

                    // Fades from fully transparent at the band's top to alpha 128 at its bottom.
                    LinearGradient(
                        maskRect.left.toFloat(),
                        maskRect.top.toFloat(),
                        maskRect.left.toFloat(),
                        maskRect.bottom.toFloat(),
                        intArrayOf(
                            baseColor.withAlpha(0),
                            baseColor.withAlpha(128)
                        ),
                        floatArrayOf(
                            0f,
                            1f
                        ),
                        Shader.TileMode.CLAMP
                    )
                }
            }

            // In gradient mode the paint is fully opaque so the shader's own alphas show unscaled;
            // in flat mode the colour carries alpha 128 and there is no shader.
            if (!singleMaskColor) {
                maskPaint.color = baseColor.withAlpha(0xff)
                maskPaint.shader = shader
            } else {
                maskPaint.color = baseColor.withAlpha(128)
                maskPaint.shader = null
            }
        }
    }

    companion object

}
