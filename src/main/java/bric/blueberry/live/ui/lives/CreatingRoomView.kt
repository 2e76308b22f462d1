/*
 * View for room creation: shows opening permissions and receives the created room, which may be
 * null.
 */
package bric.blueberry.live.ui.lives

import bric.blueberry.live.model.LiveRoom
import bric.blueberry.live.model.OpeningSwitches
import app.net.listener.ErrorAwareListeningAdapter

internal interface CreatingRoomView : ErrorAwareListeningAdapter<CreatingRoomPresenterContract> {

    fun showPermission(switch: OpeningSwitches)

    fun onRoomCreated(room: LiveRoom?)
}
