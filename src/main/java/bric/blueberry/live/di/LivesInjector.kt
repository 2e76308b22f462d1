/*
 * Injection entry points for VideoView, which is returned, and AudioRoomView, which returns
 * nothing.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.lives.experience.AudioRoomView
import bric.blueberry.live.ui.lives.call.ctrl.experience.VideoView

interface LivesInjector {

    fun injectVideoView(view: VideoView): VideoView
    fun injectVideoListener(view: AudioRoomView)
}
