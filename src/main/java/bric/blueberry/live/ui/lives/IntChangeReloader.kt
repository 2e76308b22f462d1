/*
 * A one-argument callback that asks the presenter to reload whenever it is invoked.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.ui.lives.LiveRoomPresenter3 as LiveRoomPresenter2
import bric.blueberry.live.model.LiveSeat

private class IntChangeReloader(seatCtl: SeatCtl, private val presenter: LiveRoomPresenter2, seat: LiveSeat) : Function1<Int, Unit> {
	override fun invoke(it: Int) {
		// The Int passed in plays no part, so every call triggers the same reload.
		presenter.reload()
	}
}
