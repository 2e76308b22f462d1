/*
 * Appends a seat control's user to the given list and skips any control whose user is null.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.model.User

private class SeatUserCollector(private val list: ArrayList<User>) : Function1<SeatCtl, Unit> {
	override fun invoke(it: SeatCtl) {
		it.user?.let(list::add)
	}
}
