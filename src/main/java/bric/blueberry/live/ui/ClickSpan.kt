/*
 * A clickable span that passes taps to a listener and, when given a non-zero color, paints its
 * text that color over the default link style.
 */
package bric.blueberry.live.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickSpan(
    private val onClick: View.OnClickListener
) : ClickableSpan() {
    private var color = 0

    constructor(color: Int, onClick: View.OnClickListener) : this(onClick) {
        this.color = color
    }

    override fun onClick(widget: View) {
        onClick.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        if (color != 0) ds.color = color
    }
}
