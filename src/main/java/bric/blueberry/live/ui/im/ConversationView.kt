/*
 * Contract for a one-to-one chat view; CostController calls getPeer, sendMessage and showPrompt on
 * it to route outgoing messages.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.User
import com.tencent.TIMMessage
import xyz.welnolix.android.arch.gmvp.BasePresenter as BaseView

interface ConversationView : BaseView, PeerProvider {
  fun showCost(motion: Motion)
  fun showPrompt(item: MessageItem2)
  fun sendMessage(raw: TIMMessage)
  fun showUser(user: User)
  fun onMessageSent(raw: TIMMessage)
  fun isFirstCost(): Boolean

}
