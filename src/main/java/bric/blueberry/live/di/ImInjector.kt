/*
 * Declares injection entry points for the chat screens, their adapter, items and holders, and the
 * WeChat pay fragment. All but injectCommunication return the type they take.
 */
package bric.blueberry.live.di

import bric.blueberry.live.ui.im.AbsCommunicationFragment
import bric.blueberry.live.ui.im.BaseCommunicationFragment
import bric.blueberry.live.ui.im.ImAdapter
import bric.blueberry.live.ui.im.MessageItem2
import bric.blueberry.live.ui.im.cost.ImCostBuyFragment
import bric.blueberry.live.ui.im.holder.CallReportHolder
import bric.blueberry.live.ui.im.holder.MessageHolder
import bric.blueberry.live.ui.user.profile.WxPayFragment

interface ImInjector {

    fun injectChatFragment(fragment: AbsCommunicationFragment): AbsCommunicationFragment

    fun injectChatList(adapter: ImAdapter): ImAdapter

    fun injectChatInput(input: MessageItem2): MessageItem2

    fun injectChatItem(input: ImCostBuyFragment): ImCostBuyFragment

    fun injectChatMenu(input: MessageHolder): MessageHolder

    fun injectChatAction(input: CallReportHolder): CallReportHolder

    /**
     * WxPayFragment is also covered by SumInjector.injectSumList.
     */
    fun injectWxPay(input: WxPayFragment): WxPayFragment

    /**
     * Returns nothing, so this one cannot be chained.
     */
    fun injectCommunication(fragment: BaseCommunicationFragment)
}
