/*
 * A zero-argument factory that creates a fresh RoomNoticeFragment each time it is invoked.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.ui.lives.views.RoomNoticeFragment

private object LiveViewFactory : Function0<RoomNoticeFragment> {
	override fun invoke(): RoomNoticeFragment {
		return RoomNoticeFragment()
	}
}
