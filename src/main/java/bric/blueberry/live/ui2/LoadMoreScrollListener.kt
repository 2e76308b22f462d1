package bric.blueberry.live.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

abstract class LoadMoreScrollListener : RecyclerView.OnScrollListener() {

    private var staggeredPositions: IntArray? = null

    /**
     * Removing first keeps repeated calls from registering this listener twice.
     */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(this)
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val manager = recyclerView.layoutManager ?: return
        when (manager) {
            is LinearLayoutManager -> checkLinearLoadMore(recyclerView, newState, manager)
            is StaggeredGridLayoutManager -> checkStaggeredLoadMore(recyclerView, newState, manager)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    /**
     * Runs only when scrolling stops. With k() of 10, last at 7 or more loads more; when first is
     * 0, it loads only if last is 9 and k() exceeds 3.
     */
    private fun checkLinearLoadMore(recyclerView: RecyclerView, newState: Int, manager: LinearLayoutManager) {
        if (recyclerView.childCount == 0) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val first = manager.F()
            val last = manager.H()
            if (first == 0 && last != manager.k() - 1) return
            if (first == 0 && manager.k() <= 3) return
            if (last >= manager.k() - 3) {
                onLoadMore(recyclerView)
            }
        }
    }

    private fun checkStaggeredLoadMore(recyclerView: RecyclerView, newState: Int, manager: StaggeredGridLayoutManager) {
        if (recyclerView.childCount == 0) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The position buffer is reused across scrolls and only replaced when J() exceeds its
            // size.
            var positions = staggeredPositions
            if (positions == null || positions.size < manager.J()) {
                positions = IntArray(manager.J())
                staggeredPositions = positions
            }
            // first ends as the smallest entry and last as the largest, with -1 meaning none seen
            // yet.
            var first = -1
            manager.a(positions).forEach {
                if (first == -1 || it < first) first = it
            }
            var last = -1
            manager.b(positions).forEach {
                if (last == -1 || it > last) last = it
            }
            if (first == 0 && last != manager.k() - 1) return
            if (first == 0 && manager.k() <= 3) return
            if (last >= manager.k() - 3) {
                onLoadMore(recyclerView)
            }
        }
    }

    abstract fun onLoadMore(recyclerView: RecyclerView)
}
