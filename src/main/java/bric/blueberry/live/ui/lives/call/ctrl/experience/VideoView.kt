package bric.blueberry.live.ui.lives.call.ctrl.experience

import bric.blueberry.live.ui.lives.vi.room.experience.ChatAudioFragment
/**
 * The name some callers use for ChatAudioFragment.
 */
typealias VideoView = ChatAudioFragment
