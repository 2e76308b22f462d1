/*
 * An RxJava predicate that passes only UserHolder or UserEvent objects and drops every other
 * value.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.event.UserEvent
import bric.blueberry.live.event.UserHolder
import io.reactivex.functions.Predicate

private object LiveUserFilter : Predicate<Any> {
	override fun test(it: Any): Boolean {
		return it is UserHolder || it is UserEvent
	}
}
