/*
 * Base for items built on a raw TIMMessage. The three lateinit dependencies are assigned from
 * outside and throw if read first; subclasses implement render.
 */
package bric.blueberry.live.ui.im

import com.tencent.TIMMessage
import xyz.welnolix.android.base.app.CoroutineContextProvider

abstract class MessageItem2 (val rawMessage: TIMMessage) {
    internal lateinit var scopeProvider: CoroutineContextProvider
    internal lateinit var presenter: ConversationView
    internal lateinit var imItemView: ImItemFactory

    public abstract fun render()
}
