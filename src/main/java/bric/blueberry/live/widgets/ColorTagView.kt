/*
 * Sets up a centred white label in init. Each tagColor assignment builds a new GradientDrawable
 * with 8dp corners as the background; applyBackground replaces it with any drawable, or with none.
 */
package bric.blueberry.live.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import org.jetbrains.anko.dip

/**
 * A short text on a rounded background of one color (tagColor), or on a background given with
 * applyBackground.
 */
open class ColorTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Gray is only the stored starting value: no background is built until tagColor is assigned,
     * since the setter does not run for the initializer.
     */
    var tagColor: Int = Color.GRAY
        set(value) {
            field = value
            background = GradientDrawable().apply {
                setColor(value)
                cornerRadius = dip(8).toFloat()
            }
        }

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        val h = dip(4)
        setPadding(h, paddingTop, h, paddingBottom)
    }

    fun applyBackground(drawable: Drawable?) {
        background = drawable
    }
}
