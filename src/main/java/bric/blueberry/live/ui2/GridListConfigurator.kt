/*
 * Sets up a RecyclerView as a one-column grid whose span sizes come from
 * AbsRoomListFragment.RoomItemLookup over the given adapter, and turns off change animations;
 * subclasses decide which item types the MultiTypeAdapter gets.
 */
package bric.blueberry.live.ui2

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.drakeet.multitype.MultiTypeAdapter

abstract class GridListConfigurator {

    open fun configureList(context: Context, list: RecyclerView, adapter: RecyclerView.Adapter<*>) {
        val layoutManager = GridLayoutManager(context, 1)
        // one room one row
        layoutManager.spanSizeLookup = AbsRoomListFragment.RoomItemLookup(adapter)

        list.layoutManager = layoutManager
        // Lets rows scroll through the list's padding area instead of being clipped at its edge.
        list.clipToPadding = false
        // disable the change animation
        (list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    abstract fun registerTypes(context: Context, adapter: MultiTypeAdapter)

}
