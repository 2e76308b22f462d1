/*
 * Maps a seat to the client's updateRole call with the arguments false, true and "guestlive".
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.model.LiveSeat
import bric.blueberry.live.user.getClient
import io.reactivex.Observable
import io.reactivex.functions.Function

private object SeatGuestLiveMapper : Function<LiveSeat, Observable<LiveSeat>> {
	override fun apply(seat: LiveSeat): Observable<LiveSeat> {
		// ConstantSeatMapper replaces whatever updateRole emits with the original seat, so the
		// seat keeps flowing downstream.
		return getClient().updateRole(false, true, "guestlive").map(ConstantSeatMapper(seat))
	}
}
