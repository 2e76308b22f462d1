/*
 * Adds nothing to RoomModule: it passes view, session and lifecycle owner through unchanged,
 * giving a distinct type.
 */
package bric.blueberry.live.di

import androidx.lifecycle.LifecycleOwner
import bric.blueberry.live.live.callhandler.CallManager
import bric.blueberry.live.ui.lives.LiveRoomView

class VideoRoomModule(
        view: LiveRoomView, session: CallManager.Session, lifecycleOwner: LifecycleOwner)
    : RoomModule(view, session, lifecycleOwner)
