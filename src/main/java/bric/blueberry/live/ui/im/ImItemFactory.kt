/*
 * Converts raw TIMMessage objects into list items and handles clicks on rows, given the view,
 * position and holder.
 */
package bric.blueberry.live.ui.im

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.TIMMessage

interface ImItemFactory {
    fun toItem(message: TIMMessage): PlainItem
    fun onItemClick(v: View, position: Int, holder: RecyclerView.ViewHolder)
}
