/*
 * A zero-argument factory that returns a new EmptyCallback on every invocation.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.live.callback.EmptyCallback

private object GuestLiveFactory : Function0<EmptyCallback> {
	override fun invoke(): EmptyCallback {
		return EmptyCallback()
	}
}
