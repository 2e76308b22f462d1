/*
 * Sends named analytics events to Umeng's MobclickAgent. Each method sends one fixed event id,
 * sometimes with a "what" and/or "where" attribute holding the caller's value. Every call goes
 * through the application context from AppDep, so no activity is needed. The methods share no
 * state and may be called in any order.
 */
package bric.blueberry.live.st

import android.content.Context
import bric.blueberry.live.AppDep
import com.umeng.analytics.MobclickAgent
import java.util.HashMap

object AnalyticsEvents {
    fun logGiftBox() {
        // Events without attributes send only the id, so each call records one more occurrence of
        // it.
        MobclickAgent.onEvent(appContext, "broadroom_giftbox")
    }

    fun logRechargeFail(what: String, where: String) {
        // Capacity 4 holds the one or two attributes these methods set without resizing.
        val map = HashMap<String, String>(4)
        map["what"] = what
        map["where"] = where
        // For example, logRechargeFail("x", "y") sends event "recharge_fail" with {what=x,
        // where=y}.
        MobclickAgent.onEvent(appContext, "recharge_fail", map)
    }

    fun logHomePage() {
        MobclickAgent.onEvent(appContext, "home_page")
    }

    fun logCreateRoom(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        // The event is recorded under this exact id string, so editing it starts a separate event
        // instead of continuing the old one.
        MobclickAgent.onEvent(appContext, "creat_room", map)
    }

    fun logEnterRoomType(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "enter_room_type", map)
    }

    fun logInvite(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "invite", map)
    }

    fun logListVideo(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "list_video", map)
    }

    fun logLoginOk(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "login_ok", map)
    }

    fun logMakeCall(where: String) {
        val map = HashMap<String, String>(4)
        // Only the "where" attribute is set here, unlike the "what"-only events around it.
        map["where"] = where
        MobclickAgent.onEvent(appContext, "make_call", map)
    }

    fun logMeRecharge(where: String) {
        val map = HashMap<String, String>(4)
        map["where"] = where
        MobclickAgent.onEvent(appContext, "me_recharge", map)
    }

    fun logPolicyPop(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "policy_pop", map)
    }

    fun logPromoSayHi(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "promo_say_hi", map)
    }

    fun logRechargeSuccess(where: String) {
        val map = HashMap<String, String>(4)
        map["where"] = where
        MobclickAgent.onEvent(appContext, "recharge_suc", map)
    }

    fun logRegisterPage(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "register_page", map)
    }

    fun logV1ProPage(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "v1pro_page", map)
    }

    fun logGiftSent(what: String, where: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        map["where"] = where

        // Both attributes travel in the same event, so they can be read together for one gift.
        MobclickAgent.onEvent(appContext, "broadroom_gift_sent", map)
    }

    fun logRechargeRequest(what: String, where: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        map["where"] = where
        MobclickAgent.onEvent(appContext, "recharge_req", map)
    }

    fun logHomePageItem(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "home_page_item", map)
    }

    /**
     * This and logImCosSuccess are separate ids with no attributes, so each outcome is counted on
     * its own.
     */
    fun logImCosFail() {
        MobclickAgent.onEvent(appContext, "im_cos_fail")
    }

    fun logImCosSuccess() {
        MobclickAgent.onEvent(appContext, "im_cos_suc")
    }

    fun logBroadroomRecharge() {
        MobclickAgent.onEvent(appContext, "broadroom_recharge")
    }

    fun logAutoCall(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "auto_call", map)
    }

    /**
     * This and logCall1v1FlowRc use different ids, so their counts stay apart even when the same
     * what value is passed.
     */
    fun logCall1v1Flow(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "call_1v1_flow", map)
    }

    fun logCall1v1FlowRc(what: String) {
        val map = HashMap<String, String>(4)
        map["what"] = what
        MobclickAgent.onEvent(appContext, "call_1v1_flow_rc", map)
    }

    /**
     * Looked up from AppDep on every call rather than cached, so the object keeps no context
     * reference of its own.
     */
    private val appContext: Context
        private get() = AppDep.getInstance().context
}
