/*
 * Keeps the extra drawable in step with the view, as a view does with its own background: its
 * bounds follow the size, and its state follows the view's drawable state. It is drawn last in
 * onDraw, so it lies over the image.
 */
package bric.blueberry.live.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that draws activeDrawable over its image, over the whole view. The drawable
 * gets the view's state (activated, selected, ...) so it can show the active look itself.
 */
open class ActiveStateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var activeDrawable: Drawable? = null
        set(value) {
            if (field === value) return
            // The old drawable's callback is cleared, so it stops asking this view to redraw.
            field?.callback = null
            field = value
            value?.let {
                it.callback = this
                if (it.isStateful) it.state = drawableState
                // Bounds are set here too, since onSizeChanged runs only when the size later
                // changes; before layout they are 0 by 0.
                it.setBounds(0, 0, width, height)
            }
            invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        activeDrawable?.setBounds(0, 0, w, h)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val d = activeDrawable
        if (d != null && d.isStateful && d.setState(drawableState)) {
            invalidate()
        }
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        // Without this, invalidate requests from an animating activeDrawable would be ignored by
        // the view.
        return dr === activeDrawable || super.verifyDrawable(dr)
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        activeDrawable?.jumpToCurrentState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        activeDrawable?.draw(canvas)
    }
}
