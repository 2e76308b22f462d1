/*
 * Turns a paged banner result into a mutable list of its rows, or an empty list when rows is null,
 * and is shared through one instance.
 */
package bric.blueberry.live.ui2

import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.Banner
import io.reactivex.functions.Function

internal class RoomListMapper : Function<PagedResult<Banner>, List<Banner>> {

    companion object {
        val instance = RoomListMapper()
    }

    override fun apply(it: PagedResult<Banner>): List<Banner> {
        return it.rows?.toMutableList() ?: ArrayList()
    }
}
