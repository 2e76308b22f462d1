/*
 * Unwraps the rows of a user page and returns an empty list when rows is null.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.api.PagedResult
import bric.blueberry.live.model.User
import io.reactivex.functions.Function

private object SeatListExtractor : Function<PagedResult<User>, List<User>> {
	override fun apply(it: PagedResult<User>): List<User> {
		// The rows list is handed back as it is, without copying.
		return it.rows ?: emptyList()
	}
}
