/*
 * Declares injection entry points for ChatVFragment and ChatRoomView; the view variant returns
 * nothing.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.lives.call.ChatRoomView
import bric.blueberry.live.ui.lives.injection.ctrl.ChatVFragment

interface LiveRoomInjector {

    fun injectLivesRoom(fragment: ChatVFragment): ChatVFragment

    fun injectLivesRoomView(view: ChatRoomView)
}
