/*
 * Sets up a two-column grid for the recommended list. configureList gives the list its grid
 * manager and its drawing options. registerTypes maps CallItem to a grid cell of computed width
 * and RoomItem to a linear row.
 */
package bric.blueberry.live.ui.multitype

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import bric.blueberry.live.ui2.GridListConfigurator
import bric.blueberry.live.ui2.ScreenLayout
import com.drakeet.multitype.MultiTypeAdapter

/**
 * The recommended 1:1 anchors: cells of CallItem two to a row (GridCallItemViewBinder), each half
 * the screen less the spacing around it. clickListener gets the adapter position.
 */
class RecommendRoomsItemType(
    private val clickListener: ((Int) -> Unit)?
) : GridListConfigurator() {

    override fun configureList(context: Context, list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        list.layoutManager = GridLayoutManager(context, COLUMNS)
        // Items may draw into the list's padding, so the padding scrolls with the content instead
        // of cutting it off.
        list.clipToPadding = false
        (list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun registerTypes(context: Context, adapter: MultiTypeAdapter) {
        val spacing = ScreenLayout.getSpacing()
        // The cell width is the screen width less COLUMNS + 1 gaps, one at each edge and one
        // between, split over the columns. For example, a screen of 1080 with spacing 20 gives
        // (1080 - 60) / 2 = 510, and integer division drops any odd pixel.
        val itemWidth = (ScreenLayout.getScreenWidth() - spacing * (COLUMNS + 1)) / COLUMNS
        adapter.register(CallItem::class, GridCallItemViewBinder(clickListener, itemWidth))
        adapter.register(RoomItem::class, LinearRoomItemViewBinder(clickListener))
    }

    private companion object {
        const val COLUMNS = 2
    }
}
