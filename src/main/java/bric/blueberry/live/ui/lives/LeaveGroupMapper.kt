/*
 * An RxJava mapping that ignores the incoming string and runs the client's leaveRoom.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.user.getClient
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

private object LeaveGroupMapper : Function<String, CompletableSource> {
	override fun apply(it: String): Completable {
		// ignoreElements drops every emitted item, so only completion or an error reaches
		// downstream.
		return getClient().leaveRoom().ignoreElements()
	}
}
