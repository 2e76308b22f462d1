/*
 * Defines an internal UserLiveState subclass built from a LiveRoomPresenter3, passing null as the
 * second argument.
 */
package bric.blueberry.live.ui.lives

internal class LiveRoomPresenter(presenter: LiveRoomPresenter3) : UserLiveState(presenter, null) {


}
