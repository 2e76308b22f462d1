/*
 * A LinearLayoutCompat, vertical unless the orientation attribute says otherwise, that centers its
 * children as one block along its orientation by turning leftover space into top or left padding.
 * onMeasure sets measureing while the superclass measures, so getPaddingTop and getPaddingLeft
 * report 0 then and the children are offered the full space. onLayout adds up the children's
 * measured sizes plus margins and caches half the remaining space in CenterState. It applies that
 * value as padding before the superclass positions the children.
 */
package bric.blueberry.live.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.TintTypedArray
import bric.blueberry.app.R

@SuppressLint("RestrictedApi")
class CenterBoxLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
	LinearLayoutCompat(context, attrs, defStyleAttr) {

	/**
	 * reset does not clear childCount. The count is written only after a recompute, so onLayout
	 * can compare it with the current count.
	 */
	public class CenterState {
		var topOffset: Int = 0
		var leftOffset: Int = 0
		var centered: Boolean = false
		var childCount: Int = 0

		fun reset() {
			topOffset = 0
			leftOffset = 0
			centered = false
		}

	}

	private val centerChildState = CenterState()

	private var centerChild = false
	private var measureing: Boolean = false
	private var lastTaken: Int = 0

	init {
		val a =
			TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.LinearLayoutCompat, defStyleAttr, 0)
		// A value of -1 means the attribute is absent, and the layout then uses vertical instead
		// of LinearLayout's horizontal default.
		if (a.getInt(R.styleable.LinearLayoutCompat_android_orientation, -1) < 0) {
			orientation = VERTICAL
		}
		a.recycle()

		centerChild = true
	}

	/**
	 * Skips GONE children. For example, two visible 100 px tall children with 10 px top and bottom
	 * margins give 240 in vertical orientation.
	 */
	private fun computeTaken(): Int {
		var taken = 0
		for (i in 0 until childCount) {
			val child = getChildAt(i)
			if (child != null && child.visibility != View.GONE) {
				val lp = (child.layoutParams) as LayoutParams
				if (orientation == VERTICAL) {
					taken += lp.topMargin + lp.bottomMargin + child.measuredHeight
				} else if (orientation == HORIZONTAL) {
					taken += lp.leftMargin + lp.rightMargin + child.measuredWidth
				}
			}
		}
		return taken
	}

	override fun getPaddingLeft(): Int {
		if (measureing) return 0
		return super.getPaddingLeft()
	}

	override fun getPaddingTop(): Int {
		if (measureing) return 0
		return super.getPaddingTop()
	}

	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		// The offset is cached and recomputed only when the child count, the space the children
		// take or the bounds change.
		val taken = computeTaken()
		if (centerChildState.childCount != childCount || changed || taken != lastTaken) {
			centerChildState.reset()
		}
		lastTaken = taken
		if (!centerChildState.centered) {
			val dimen = if (orientation === VERTICAL) {
				height
			} else {
				width
			} - taken
			// When the children fill or overflow the box, the offset stays 0 and no centering
			// happens.
			if (dimen > 0) {
				if (orientation === VERTICAL) {
					// With height 1000 and taken 240, dimen is 760 and the top offset becomes 380.
					centerChildState.topOffset = Math.round(dimen / 2f)
				} else {
					centerChildState.leftOffset = Math.round(dimen / 2f)
				}
			}
			centerChildState.centered = true
			centerChildState.childCount = childCount
		}
		if (centerChild && centerChildState.centered) {
			// setPadding requests another layout, so it is called only when the cached offset
			// differs from the current padding.
			if (orientation === VERTICAL && paddingTop != centerChildState.topOffset) {
				setPadding(
					paddingLeft,
					centerChildState.topOffset,
					paddingRight,
					paddingBottom
				)
			} else if (orientation === HORIZONTAL && paddingLeft != centerChildState.leftOffset) {
				setPadding(
					centerChildState.leftOffset,
					paddingTop,
					paddingRight,
					paddingBottom
				)
			}
		}

		super.onLayout(changed, l, t, r, b)
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// The flag is true only during the superclass measure pass. This keeps the centering
		// padding from shrinking the space the children are measured against.
		measureing = true
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		measureing = false
	}

	companion object
}
