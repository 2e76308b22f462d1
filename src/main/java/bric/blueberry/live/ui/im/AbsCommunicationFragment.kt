/*
 * Ties a chat screen to paid messaging by combining a cost controller with a honey view model. On
 * first creation it loads the peer's honey data in a UI coroutine and observes two LiveData
 * values, turning the honey point into a level for the cost controller and subclasses. Before a
 * text is sent, cost checks may block it and open a purchase sheet whose positive button resends
 * it. costCtrl and honeyVm are lateinit and read in onFirstCreated, so they must be assigned
 * before it runs.
 */
package bric.blueberry.live.ui.im

import android.os.Bundle
import androidx.lifecycle.Observer
import bric.blueberry.live.di.ImInjector
import bric.blueberry.live.model.repo.UserRepo
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.ui.im.cost.CostController
import bric.blueberry.live.ui.im.cost.ImCostBuyFragment
import bric.blueberry.live.ui.lives.bucky.CallFlow
import bric.blueberry.live.ui.user.sum.HoneyViewModel
import com.tencent.TIMMessage
import kotlinx.coroutines.launch
import xyz.welnolix.android.base.app.DialogBtnCall

open class AbsCommunicationFragment : BaseCommunicationFragment() {

    lateinit var callFlow: CallFlow

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        super.onFirstCreated(savedInstanceState)

        val vm = honeyVm

        uiScope().launch {
            loadHoneys(vm)
        }

        // One observer serves both LiveData values and does nothing until both rules and withMy
        // hold values; for example, levelOf returning -3 gives level 2.
        val changed = Observer<Any> {
            vm.rules.value ?: return@Observer
            val info = vm.withMy.value ?: return@Observer
            // a negative result encodes the insertion point as its bitwise inverse
            val level = vm.levelOf(info.honeyPoint).let { if (it == -1) 0 else if (it < 0) it.inv() else it }
            costCtrl.updateLevel(level)
            onHoneyChanged(level, info.honeyPoint)
        }
        vm.rules.observe(this, changed)
        vm.withMy.observe(this, changed)
    }

    /**
     * Every outgoing message also goes through costCtrl.
     */
    protected override fun onSendingMsg(msg: TIMMessage) { costCtrl.sendMessage(msg);}

    override fun responseChatError(chatContent: PlainItem) {
        super.responseChatError(chatContent)
        if(chatContent is MessageItem){
            val costInfo = chatContent.msg.costInfo
            // Only cost code -3004 opens the purchase sheet, and with no positive action.
            when(costInfo?.code){
                -3004 ->
                    showCostAlert(null)
            }
        }
    }

    lateinit var costCtrl: CostController

    lateinit var honeyVm: HoneyViewModel

    open fun onHoneyChanged(level: Int, value: Int) {}

    override fun onResume() {
        super.onResume()
        val peer = peerId()
        // The peer is set again on every resume.
        honeyVm.setPeer(peer)
    }

    override fun onInjected(component: ImInjector) {
        super.onInjected(component)
        component.injectChatFragment(this)
    }

    suspend fun loadHoneys(hvm: HoneyViewModel) {
        val peer = peerId()
        // Official peers skip all honey work, refresh included; the user's own id skips syncing
        // but still refreshes.
        if(OfficialAccounts.isOfficialId(peer)) return
        if(!UserSession.SessionHolder.isMe(peer)){
            if(hvm.isSynced()) hvm.syncHoney(peer) else hvm.fetchHoney(peer)
        }
        hvm.refresh()
    }

    fun showCostAlert(positive: DialogBtnCall?) {
        // The "imby" tag keeps a single purchase dialog open even when both the send check and the
        // error path ask for one; a sheet already dismissed leaves first.
        childFragmentManager.executePendingTransactions()
        if(childFragmentManager.findFragmentByTag("imby")!=null)
            return
        val bby = ImCostBuyFragment.newInstance()
        dialogManager().add(bby)
        positive?.apply { bby.onPositiveClick = this }
        bby.show(childFragmentManager, "imby")
    }

    override fun findImItemByRaw(raw: TIMMessage): PlainItem? {
        // Matches by reference identity with the raw message; gives null when items is null or
        // nothing matches.
        return chatAdapter().items?.firstOrNull{it is MessageItem && it.msg.msg===raw}
    }

    override fun onPreSendTextMessage(text: String): Boolean {
        // True lets the send go ahead; a missing activity or a customer-service account skips all
        // checks.
        val ctx = activity ?: return true
        if(OfficialAccounts.isCustomerId(account().currentUser().sid)) return true
        if(!sendChecker().check(ctx)) return false
        // The sheet appears only when all three cost checks agree.
        if(costCtrl.isNeedAlertFirstCost() && costCtrl.isThisMsgSendLimit()&&costCtrl.isLimitConversationRole()){
            showCostAlert(object : DialogBtnCall {
                // The positive button clears the input and sends the same text again; returning
                // false is passed back to the dialog.
                override fun call(): Boolean {
                    inputView().setText(null)
                    sendTextMessage(text)
                    return false
                }
            })
            // The first attempt is blocked while the sheet is shown.
            return false
        }
        return true
    }
}
