/*
 * Routes outgoing chat messages either straight to the view or through a paid prompt. A daily
 * counter in MMKV under "imcos:cid", zeroed when the day stored under "imcos:d" changes, counts
 * messages on the cost path. With AppConf.imCost on, a count of 3 or more and a peer level of 0
 * from updateLevel, sendMessage shows a CostMsgSender instead. Rendering that item buys the
 * message, then sends it or marks it -3004, and refreshes observers.
 */
package bric.blueberry.live.ui.im.cost

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.TargetUidPageRequest
import bric.blueberry.live.message.MessageObserver
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.service.AppConf
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.ui.im.AbsCommunicationFragment
import bric.blueberry.live.ui.im.CommunicationPresenter
import bric.blueberry.live.ui.im.ConversationView
import bric.blueberry.live.ui.im.CustomDataMessageItem
import bric.blueberry.live.ui.im.MessageItem
import bric.blueberry.live.ui.im.OfficialAccounts
import com.tencent.TIMConversation
import com.tencent.TIMConversationType
import com.tencent.TIMManager
import com.tencent.TIMMessage
import com.tencent.TIMMsgInjection
import com.tencent.mmkv.MMKV
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import xyz.welnolix.android.helper.Logger

class CostController(private val presenter: ConversationView) {
  private val levelLimit = 1
  private var targetHoneyWithMeLevel = -1

  /**
   * True only when imCost is on, already is at least 3 and the level is exactly 0; for example,
   * already 3 with level -1 (unset) or level 1 gives false.
   */
  private fun checkLimits(already: Int): Boolean {
    if (AppConf.imCost && already >= 3) {
      if (targetHoneyWithMeLevel >= 0) if (targetHoneyWithMeLevel < levelLimit) return true
    }
    return false
  }

  fun isThisMsgSendLimit(): Boolean = checkLimits(readCostCounter())

  fun updateLevel(level: Int) {
    targetHoneyWithMeLevel = level
    if (Logger.isEnabled()) Logger.getLogger().debug("honey level: $level")
  }

  /**
   * Only the exact count 3 qualifies, so a stored 4 returns false.
   */
  fun isLimitConversationRole(): Boolean {
    val sp = MMKV.defaultMMKV()
    val nextCount = getCostCounter(sp)
    return nextCount == 3 && checkLimits(nextCount)
  }

  /**
   * Exempt chats skip the counter. Otherwise both branches increment it: a stored 2 sends and
   * becomes 3, and the next message at level 0 gets the prompt and becomes 4.
   */
  fun sendMessage(raw: TIMMessage) {
    when {
      !isNeedAlertFirstCost() ->
        presenter.sendMessage(raw)
      else -> {
        val mmkv = MMKV.defaultMMKV()
        val nextCount = getCostCounter(mmkv)
        if (checkLimits(nextCount)) {
          presenter.showPrompt(CostMsgSender(raw))
          incrementCostCounter(mmkv)
        } else {
          presenter.sendMessage(raw)
          incrementCostCounter(mmkv)
        }
      }
    }
  }

  /**
   * Official peers or self, excluded peers, and an open 1v1 video or audio switch all exempt the
   * chat; null switches do not.
   */
  fun isNeedAlertFirstCost(): Boolean {
    val peer = presenter.getPeer().uid
    if (OfficialAccounts.isOfficialId(peer) || OfficialAccounts.isOfficialId(UserSession.getSelf().id) || UserSession.isExcluded(peer)) {
      return false
    }
    UserSession.getOpeningSwitches()?.let {
      when (it.isVideo1v1Opening || it.isAudio1v1Opening) {
        true -> return false
        else -> {}
      }
    }
    return true
  }

  companion object {
    private var lastCostTime: Long = 0L

    fun resetCostCounter(mmkv: MMKV) {
      mmkv.removeValueForKey("imcos:cid")
      mmkv.removeValueForKey("imcos:cid")
    }
    /**
     * isNewDay returns true while the stored day still holds, and only then is the saved count
     * kept; otherwise the counter is rewritten as 0.
     */
    fun getCostCounter(mmkv: MMKV): Int {
      val isNextDay = isNewDay(mmkv)
      if (isNextDay) {
        return mmkv.decodeInt("imcos:cid", 0)
      }
      mmkv.encode("imcos:cid", 0)
      return 0
    }
    /**
     * A day change resets the count first, so yesterday's 5 becomes 0 and 1 is stored and
     * returned.
     */
    fun incrementCostCounter(mmkv: MMKV): Int {
      val next = getCostCounter(mmkv) + 1
      mmkv.encode("imcos:cid", next)
      return next
    }
    /**
     * False on the first call or when the day-of-year has changed, and both cases store the
     * current time under "imcos:d"; true otherwise.
     */
    fun isNewDay(mmkv: MMKV): Boolean {
      val d = mmkv.decodeLong("imcos:d", 0)
      if (d == 0L) {
        mmkv.encode("imcos:d", System.currentTimeMillis())
        lastCostTime = d
        return false
      }

      // Within a minute of the last recorded reset the day is treated as unchanged
      if (abs(lastCostTime - System.currentTimeMillis()) < 60*1000) {
        return true
      }
      val lc = Calendar.getInstance()
      lc.timeInMillis = d
      val cc = Calendar.getInstance()
      if (lc[Calendar.DAY_OF_YEAR] != cc[Calendar.DAY_OF_YEAR]) {
        // Recording lastCostTime lets calls within the next minute return true without comparing
        // calendars. The value lives only in memory, so it is 0 in each new process.
        mmkv.encode("imcos:d", cc.timeInMillis)
        lastCostTime = cc.timeInMillis
        return false
      }
      return true
    }
    fun readCostCounter(): Int = getCostCounter(MMKV.defaultMMKV())
  }

  class CostMsgSender(raw: TIMMessage) : CustomDataMessageItem(raw) {

    override fun render() {
      // The raw message is bound to the peer's C2C conversation and given the self sender id
      // before anything is sent.
      val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, presenter.getPeer().sid)
      rawMessage.setSender(UserSession.getSelf().sid)
      TIMMsgInjection.setConversation(rawMessage, conversation)
      scopeProvider.getScope().launch {
        try {
          // A failure in the purchase or the send sets level -3004 and logs a failure event. On
          // success, level 1 is written into the custom string before sending.
          AppDep.getAppc2().api.purchaseIm(TargetUidPageRequest(presenter.getPeer().uid, 1)).await()
          try {
            getCustomData().level = 1
            rawMessage.setCustomStr(getCustomData().toJson())
            (presenter as? CommunicationPresenter)?.sendPureMessage(rawMessage)
            AnalyticsEvents.logImCosSuccess()
          } catch (e: Exception) {
            getCustomData().level = -3004
            AnalyticsEvents.logImCosFail()
          }
        } catch (e2: Exception) {
          getCustomData().level = -3004
          AnalyticsEvents.logImCosFail()
        }
        // After either outcome, the item gets the cost data, and on -3004 a fragment view shows
        // the chat error.
        imItemView.toItem(rawMessage)?.let { item ->
          (item as? MessageItem)?.let {
            it.msg.costInfo = getCustomData()
            val x: AbsCommunicationFragment? = imItemView as? AbsCommunicationFragment
            if (getCustomData().level == -3004) {
              x?.responseChatError(item)
            }
          }
        }
        MessageObserver.getInstance().dispatch(null)
      }
    }
  }
}
