/*
 * Snaps a grid RecyclerView by pages of countEachPage items. A fling picks a target on the next or
 * current page, based on the child with the smallest start edge. The snap scroller then scrolls to
 * that target. The RecyclerView and its layout manager are cached on attach, and the orientation
 * helpers are built lazily from that layout manager. After scrolling stops, no offset correction
 * is applied.
 */
package bric.blueberry.live.ui.lives.views

import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class GridPagerSnapHelper @JvmOverloads constructor(
        val countEachPage: Int = 8
) : SnapHelper() {

    lateinit var layoutManager: RecyclerView.LayoutManager

    private var recycleView: RecyclerView? = null

    /**
     * These helpers are built once on first use, so they keep the layout manager present at that
     * time even if another is attached later.
     */
    private val verticalHelper by lazy {
        OrientationHelper.createVerticalHelper(layoutManager)
    }

    private val horizontalHelper by lazy {
        OrientationHelper.createHorizontalHelper(layoutManager)
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        recycleView = recyclerView
        // This must be set before super, which may snap at once and so reach the lazy helpers. A
        // null view, or one without a layout manager, throws here.
        layoutManager = recycleView?.layoutManager!!
        super.attachToRecyclerView(recyclerView)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager.canScrollHorizontally()) {
            return findStartView(layoutManager, horizontalHelper)
        } else if (layoutManager.canScrollVertically()) {
            return findStartView(layoutManager, verticalHelper)
        }
        return null
    }

    override fun createSnapScroller(layoutManager: RecyclerView.LayoutManager?): LinearSmoothScroller? {
        return LinearSmoothScroller(recycleView?.context)
    }

    /**
     * Zero offsets mean the list is never nudged after it settles; only fling targets move it.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        return intArrayOf(0, 0)
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return RecyclerView.NO_POSITION
        }
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val currentPosition = layoutManager.getPosition(currentView)

        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }

        val vectorForEnd = layoutManager.computeScrollVectorForPosition(itemCount - 1)
                ?: return RecyclerView.NO_POSITION

        // vertical scrolling takes precedence over horizontal when deciding the direction
        val forwardX = layoutManager.canScrollHorizontally() && velocityX * vectorForEnd.x > 0
        return targetPositionByFirstPosition(if (layoutManager.canScrollVertically()) velocityY * vectorForEnd.y > 0 else forwardX,
                currentPosition, itemCount)
    }

    private fun targetPositionByFirstPosition(nextPage: Boolean, firstPosition: Int, itemCount: Int): Int {
        // With countEachPage 8 and first position 10 (page 1), a forward fling gives (1 + 2) * 8 -
        // 1 = 23, the last item of the next page. Otherwise the result is 1 * 8 + 1 = 9.
        var resultPosition = if (nextPage) {
            (firstPosition / countEachPage + 2) * countEachPage - 1
        } else {
            (firstPosition / countEachPage) * countEachPage + 1
        }
        // Out-of-range targets, such as 23 with 20 items, give NO_POSITION, so the fling gets no
        // snap target.
        if (resultPosition in 0..(itemCount - 1)) {
            return resultPosition
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Picks the attached child whose decorated start is smallest, even if it is partly scrolled
     * off. With no children, the result is null.
     */
    private fun findStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        layoutManager.also {
            var closestChild: View? = null
            var startest = Integer.MAX_VALUE
            for (i in 0 until it.childCount) {
                val child = it.getChildAt(i)

                val childStart = helper.getDecoratedStart(child)
                if (childStart < startest) {
                    startest = childStart
                    closestChild = child
                }
            }
            return closestChild
        }
    }
}
