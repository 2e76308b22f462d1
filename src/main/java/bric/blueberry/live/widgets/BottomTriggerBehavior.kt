/*
 * A CoordinatorLayout behavior that pins its child to the bottom of the parent and slides it out
 * of view or back in based on vertical nested scrolling. onLayoutChild stores the child in a weak
 * reference. show and hide animate only that stored view, so neither does anything before the
 * first layout. onNestedScroll turns each scroll step into a direction code and then calls hide or
 * show. The visible field records the last requested state, so repeated calls in the same
 * direction do not restart the animation.
 */
package bric.blueberry.live.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat
import java.lang.ref.WeakReference

class BottomTriggerBehavior(context: Context?, attrs: AttributeSet?) :
	CoordinatorLayout.Behavior<View>(context, attrs) {

	/**
	 * Set on every nested scroll: 1 means hide, 2 means show, and 0 means leave the child as it
	 * is.
	 */
	private var direction = 0
	private var duration: Long = 150
	private var target: WeakReference<View>? = null
	/**
	 * Starts at 0. show sets it to 1 and hide sets it to 2, so whichever call comes first always
	 * animates.
	 */
	private var visible = 0

	override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
		return dependency is NestedScrollingChild
	}

	fun hide() {
		hide(duration)
	}

	fun show() {
		target?.get()?.let {
			if (visible == 1) return
			visible = 1
			it.visibility = View.VISIBLE
			ViewCompat.animate(it).run {
				setDuration(duration)
				translationY(0f)
				start()
			}
		}
	}

	override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
		val parentHeight = parent.height
		val childLeft: Int = 0
		// Pin the child to the bottom edge of the parent
		child.layout(childLeft, parentHeight - child.measuredHeight, parent.width, parentHeight)

		target = WeakReference(child)

		return true
	}

	override fun onNestedPreScroll(
		coordinatorLayout: CoordinatorLayout,
		child: View,
		target: View,
		dx: Int,
		dy: Int,
		consumed: IntArray,
		type: Int
	) {
		super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
	}

	override fun onNestedScroll(
		coordinatorLayout: CoordinatorLayout,
		child: View,
		target: View,
		dxConsumed: Int,
		dyConsumed: Int,
		dxUnconsumed: Int,
		dyUnconsumed: Int,
		type: Int
	) {
		super.onNestedScroll(
			coordinatorLayout,
			child,
			target,
			dxConsumed,
			dyConsumed,
			dxUnconsumed,
			dyUnconsumed,
			type
		)
		when {
			dyConsumed > 0 -> direction = 1
			dyConsumed < 0 -> direction = 2
			else -> direction = 0
		}
		// Scrolling up with nothing consumed still shows the child, for example when a list
		// already at its top is dragged further down.
		if (dyConsumed == 0 && dyUnconsumed < 0) {
			direction = 2
		}

		this.target?.get()?.let {
			when (direction) {
				1 -> hide()
				2 -> show()
			}
		}
	}

	override fun onStartNestedScroll(
		coordinatorLayout: CoordinatorLayout,
		child: View,
		directTargetChild: View,
		target: View,
		axes: Int,
		type: Int
	): Boolean {
		// Accepts every scroll that includes the vertical axis, so onNestedScroll receives all
		// vertical scrolls from any descendant.
		return (axes and 2 /*ViewCompat.SCROLL_AXIS_VERTICAL*/) != 0
	}

	fun hide(duration: Long) {
		target?.get()?.let {
			if (visible == 2) return
			visible = 2
			ViewCompat.animate(it).run {
				setDuration(duration)
				// Only durations longer than the default 150 ms accelerate: hide(300) uses
				// AccelerateInterpolator, while hide() runs linearly at 150 ms.
				if (duration > this@BottomTriggerBehavior.duration) {
					setInterpolator(AccelerateInterpolator())
				}
				// The child is laid out flush with the parent's bottom edge, so shifting it by its
				// own height moves it fully out of view.
				translationY(it.height.toFloat())
				start()
			}
		}
	}

	companion object
}
