/*
 * Registers linear row binders for CallItem and RoomItem on a MultiTypeAdapter and gives both the
 * same click callback, so either row type reports its adapter position to one handler.
 */
package bric.blueberry.live.ui.multitype

import android.content.Context
import bric.blueberry.live.ui2.GridListConfigurator
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 线性
 * */
class LiveItemModule(
    // 事件处理器
    private val clickListener: ((Int) -> Unit)?
) : GridListConfigurator() {

    override fun registerTypes(context: Context, adapter: MultiTypeAdapter) {
        adapter.register(CallItem::class, LinearCallItemViewBinder(clickListener))
        adapter.register(RoomItem::class, LinearRoomItemViewBinder(clickListener))
    }
}
