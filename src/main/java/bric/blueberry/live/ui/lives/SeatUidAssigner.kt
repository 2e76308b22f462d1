package bric.blueberry.live.ui.lives

import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.model.User
import io.reactivex.functions.Consumer

// Assigns the preset seat ids by position and gives occupied seats a placeholder user.
private object SeatUidAssigner : Consumer<PagedResult<LiveSeat>> {
	override fun accept(result: PagedResult<LiveSeat>) {
		result.rows?.forEachIndexed { i, seat ->
			if (i >= LiveSeat.seatIds().size) return@forEachIndexed
			seat.id = LiveSeat.seatIds()[i]
			if (seat.hasUser()) {
				// The placeholder carries only the seat's uid.
				seat.user = User().apply { uid = seat.uid }
			}
		}
	}
}
