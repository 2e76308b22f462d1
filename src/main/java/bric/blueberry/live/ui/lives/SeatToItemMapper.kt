/*
 * Passes each seat in the input list to SeatUser and keeps the original order, so an empty input
 * gives an empty result.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.SeatUser
import io.reactivex.functions.Function

private object SeatToItemMapper : Function<MutableList<LiveSeat>, List<SeatUser>> {
	override fun apply(it: MutableList<LiveSeat>): List<SeatUser> {
		return it.map(::SeatUser)
	}
}
