/*
 * Splits the one-to-one chat into View and Presenter. Presenter's default methods map the
 * ConversationView calls onto its own operations: getPeer goes to getYou, showCost to sendGift,
 * and showPrompt to sendMsgWithSender. An implementation therefore only has to write the Presenter
 * methods. onMessageSent marks the conversation read.
 */
package bric.blueberry.live.ui.im

import bric.blueberry.live.model.Motion
import bric.blueberry.live.model.User
import bric.blueberry.live.model.conversation.ImMsg
import bric.blueberry.live.ui.im.cost.CostController
import com.tencent.TIMMessage
import com.trello.rxlifecycle3.LifecycleTransformer

/**
 * The one-to-one chat: the screen (View) shows the conversation's messages, the Presenter loads
 * and sends them. The presenter is also the ConversationView the cost check and the rows talk to,
 * under its own names: the peer (you), the user (me), plain sends, sends through a MessageItem2
 * (the paid ones), gifts and shared user cards.
 */
interface CommunicationContract {

    interface View : ConversationListView {
        fun <T> bindUntilEvent(): LifecycleTransformer<T>

        fun showLoading()

        fun showEmpty(empty: Boolean, e: Throwable?)
    }

    interface Presenter : ConversationView {
        fun getYou(): User

        fun getMe(): User

        fun markMessageRead()

        fun isLoading(): Boolean

        fun loadMessages(lastMsg: TIMMessage?)

        fun sendGift(motion: Motion)

        fun sendIdCard(user: User)

        fun sendRawMessage(raw: TIMMessage)

        fun sendMsgWithSender(sender: MessageItem2)

        /**
         * All the overrides below simply forward, so overriding a Presenter method also changes
         * the matching ConversationView call.
         */
        override fun getPeer(): User = getYou()

        override fun getSelf(): User = getMe()

        override fun sendMessage(raw: TIMMessage) = sendRawMessage(raw)

        override fun showPrompt(item: MessageItem2) = sendMsgWithSender(item)

        override fun showCost(motion: Motion) = sendGift(motion)

        override fun showUser(user: User) = sendIdCard(user)

        /**
         * A sent message is read by its sender.
         */
        override fun onMessageSent(raw: TIMMessage) = markMessageRead()

        /**
         * Whether the next message is today's first one that costs (the fourth).
         */
        override fun isFirstCost(): Boolean = CostController.readCostCounter() == 3
    }
}
