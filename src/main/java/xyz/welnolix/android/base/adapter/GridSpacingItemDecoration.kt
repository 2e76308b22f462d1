/*
 * Computes per-item offsets that spread a fixed spacing between grid columns, with no gap on the
 * outer edges. The column comes from the GridLayoutManager's span lookup when one is attached;
 * otherwise the adapter position is used as the column. Items in the first spanCount positions get
 * no top gap.
 */
package xyz.welnolix.android.base.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
  private val spacing: Int,
  private val spanCount: Int
) : RecyclerView.ItemDecoration() {

  /**
   * Set when the previous call handled column 0.
   */
  private var startOfRow: Boolean = false
  private var topSpacing = spacing

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val viewPosition: Int = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
    val viewColumn: Int
    val viewRow: Int
    val viewSpan: Int = spanCount
    val layoutManager: RecyclerView.LayoutManager? = parent.layoutManager

    if (layoutManager is GridLayoutManager) {
      val span = layoutManager.spanCount
      val spanSizeLookup: GridLayoutManager.SpanSizeLookup = layoutManager.spanSizeLookup

      // Turns on span index caching so the getSpanIndex call below can reuse earlier results.
      if (!spanSizeLookup.isSpanIndexCacheEnabled) {
        spanSizeLookup.isSpanIndexCacheEnabled = true
      }

      // Items filling the whole row get no offsets
      if (spanSizeLookup.getSpanSize(viewPosition) == span) {
        return
      }

      viewColumn = spanSizeLookup.getSpanIndex(viewPosition, span)
      viewRow = (viewPosition % span) - viewColumn

    } else {
      viewColumn = viewPosition
      viewRow = 0
    }

    // Example: width 1000, spacing 20 and 3 spans give itemWidth (1000 - 40) / 3 = 320 and
    // spaceWidth 333 - 320 = 13, which is the offset each cell gives up so that all items end up
    // equally wide.
    val itemWidth: Int = ((parent.width - spacing.toFloat() * (viewSpan - 1)) / viewSpan).toInt()
    val spaceWidth: Int = parent.width / viewSpan - itemWidth

    if (viewRow == 0 && viewPosition < viewSpan) {
      outRect.top = 0
    } else {
      outRect.top = topSpacing
    }

    // Columns are matched as first, then last, then second, then second-to-last, then the rest.
    // With the numbers above, column 0 gets right 13, column 1 gets left 7 and right 7, and column
    // 2 gets left 13, so each gap adds up to 20.
    if (viewColumn % viewSpan == 0) {
      outRect.left = 0
      outRect.right = spaceWidth
      startOfRow = true
    } else if ((viewColumn + 1) % viewSpan == 0) {
      startOfRow = false
      outRect.right = 0
      outRect.left = spaceWidth
    } else if (viewColumn % viewSpan == 1) {
      startOfRow = false
      outRect.left = spacing - spaceWidth
      if ((viewColumn + 2) % viewSpan == 0) {
        outRect.right = spacing - spaceWidth
      } else {
        outRect.right = 2 * spaceWidth - spacing
      }
    } else if ((viewColumn + 2) % viewSpan == 0) {
      startOfRow = false
      outRect.left = (viewColumn % viewSpan) * (spacing - spaceWidth)
      outRect.right = spacing - spaceWidth
    } else {
      startOfRow = false
      outRect.left = (viewColumn % viewSpan) * (spacing - spaceWidth)
      outRect.right = spaceWidth - outRect.left
    }
    outRect.bottom = 0
  }

}
