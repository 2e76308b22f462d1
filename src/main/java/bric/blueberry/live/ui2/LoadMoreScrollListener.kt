/*
 * Calls onLoadMore when a RecyclerView comes to rest near the end of its items, so a subclass can
 * fetch the next page. onScrollStateChanged picks a check based on the layout manager type, and
 * both checks apply the same rules. The staggered check first reduces the per-span positions to a
 * single first and last position. attachToRecyclerView is the way to register, and the only state
 * kept is the reused span buffer.
 */
package bric.blueberry.live.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class LoadMoreScrollListener : RecyclerView.OnScrollListener() {

    private var staggeredPositions: IntArray? = null

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // Removing first stops repeated attach calls from registering this listener twice, which
        // would fire onLoadMore twice per stop.
        recyclerView.removeOnScrollListener(this)
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val manager = recyclerView.layoutManager ?: return
        // GridLayoutManager extends LinearLayoutManager, so it takes the linear branch; any other
        // manager type never triggers loading.
        when (manager) {
            is LinearLayoutManager -> checkLinearLoadMore(recyclerView, newState, manager)
            is StaggeredGridLayoutManager -> checkStaggeredLoadMore(recyclerView, newState, manager)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    /**
     * Runs only when scrolling stops. With 10 items, last at 7 or more loads more; when first is
     * 0, it loads only if last is 9 and there are more than 3 items.
     */
    private fun checkLinearLoadMore(recyclerView: RecyclerView, newState: Int, manager: LinearLayoutManager) {
        if (recyclerView.childCount == 0) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val first = manager.findFirstVisibleItemPosition()
            val last = manager.findLastVisibleItemPosition()
            if (first == 0 && last != manager.itemCount - 1) return
            if (first == 0 && manager.itemCount <= 3) return
            if (last >= manager.itemCount - 3) {
                onLoadMore(recyclerView)
            }
        }
    }

    private fun checkStaggeredLoadMore(recyclerView: RecyclerView, newState: Int, manager: StaggeredGridLayoutManager) {
        if (recyclerView.childCount == 0) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The position buffer is reused across scrolls and only replaced when the span count exceeds its
            // size.
            var positions = staggeredPositions
            if (positions == null || positions.size < manager.spanCount) {
                positions = IntArray(manager.spanCount)
                staggeredPositions = positions
            }
            // -1 marks that no value is set yet; first becomes the smallest span position and last
            // the largest, so spans [4,5] and [10,12] give first 4 and last 12, and with 15 items
            // 12 >= 12 loads more.
            var first = -1
            manager.findFirstVisibleItemPositions(positions).forEach {
                if (first == -1 || it < first) first = it
            }
            var last = -1
            manager.findLastVisibleItemPositions(positions).forEach {
                if (last == -1 || it > last) last = it
            }
            if (first == 0 && last != manager.itemCount - 1) return
            if (first == 0 && manager.itemCount <= 3) return
            if (last >= manager.itemCount - 3) {
                onLoadMore(recyclerView)
            }
        }
    }

    abstract fun onLoadMore(recyclerView: RecyclerView)
}
