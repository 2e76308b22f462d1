/*
 * Turns a page of rooms into a new mutable list of its rows, and a null rows field into an empty
 * mutable list.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.LiveRoom
import io.reactivex.functions.Function

private object SeatListCopier : Function<PagedResult<LiveRoom>, List<LiveRoom>> {
	override fun apply(it: PagedResult<LiveRoom>): List<LiveRoom> {
		// toMutableList builds a separate list, so the result can be edited without changing the
		// page.
		return it.rows?.toMutableList() ?: mutableListOf()
	}
}
