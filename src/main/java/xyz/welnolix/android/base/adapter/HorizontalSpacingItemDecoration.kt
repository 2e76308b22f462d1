/*
 * Puts a fixed gap to the left of every item except the first in a horizontal list, with no top or
 * bottom offsets, and gives the first item no offsets; an adapter must be attached.
 */
package xyz.welnolix.android.base.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val viewPosition: Int = (view.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
    outRect.top = 0
    if (viewPosition == 0) {
      outRect.left = 0
      outRect.right = 0
    } else if (viewPosition == parent.adapter!!.itemCount - 1) {
      outRect.left = spacing
      outRect.right = 0
    } else {
      outRect.left = spacing
    }
    outRect.bottom = 0
  }

}
