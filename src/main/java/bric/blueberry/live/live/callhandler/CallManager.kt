/*
 * Runs one-to-one call signalling over IM custom messages, holding at most one call at a time in
 * the shared state object. Outgoing steps (makeCall, reverseCall, connectReverseCall, acceptCall,
 * hangup) store a Session, move callState between FINISHED, CONNECTING and CONNECTED, and send a
 * protobuf Content whose custom element ext is the bytes of "call". Incoming elements with that
 * ext reach handleCustomMsg through CallMessageListener once subscribe has registered the
 * observer, and they drive the same state from the peer's side. Progress is announced on RxBus as
 * SessionWatcher, SessionStart and JoinResult events and by opening the request or chat
 * activities, while the magic string from buildSessionId ties each message to its call.
 */
package bric.blueberry.live.live.callhandler

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.CallSwiftRequest
import bric.blueberry.live.call.Card
import bric.blueberry.live.call.Content
import bric.blueberry.live.call.ErrCode
import bric.blueberry.live.call.OpCode
import bric.blueberry.live.message.ImMsgObserver
import bric.blueberry.live.user.ClientHolder
import bric.blueberry.live.user.ConversationRx
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.model.repo.SessionHolder
import bric.blueberry.live.service.CrashReporter
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.ui.lives.call.ChatVActivity
import bric.blueberry.live.ui.lives.call.ChatVReqActivity
import com.google.protobuf.Any
import com.google.protobuf.StringValue
import com.tencent.TIMConversation
import com.tencent.TIMConversationType
import com.tencent.TIMCustomElem
import com.tencent.TIMManager
import com.tencent.TIMMessage
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.base.view.dialog.CustomDialog
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus
import xyz.welnolix.android.kt.subscribeFlowable
import xyz.welnolix.android.kt.subscribeObservable

/**
 * Process-wide singleton; as a BasePresenter its subscribe and unsubscribe decide whether call
 * messages are received at all.
 */
object CallManager : BasePresenter {

    /**
     * Bytes that an incoming custom element's ext must equal exactly for isCallExt to treat the
     * message as call signalling.
     */
    private val EXT_BYTES = "call".toByteArray()

    /**
     * Data for one call, handed to the activities through DataTransport under "sess" and to RxBus
     * events; its fields are mutated in place as messages arrive.
     */
    class Session {
        // Call identifier in the form built by buildSessionId; a CALL_CANCEL is honored only when
        // its magic equals this value.
        var magic: String = ""
        // In makeCall uid is the callee and peerUid the local user; on an incoming MAKE_CALL uid
        // is the local user and peerUid the sender. Messages are addressed by state.peerUid, not
        // by these fields.
        var uid: Int = 0
        var peerUid: Int = 0
        // Channel or swift value carried in Content.ext; reverseCall seeds it with a marker string
        // that acceptCall and the ACEEPT_CALL handler replace when they find it.
        var ext: String = ""
        var subType: Int = 0
        // Non-empty only in the reverse flow started by MAKE_RC; attachReverseCode copies it into
        // outgoing messages when present.
        var reverseCode: String = ""
        // Promo card sent as the first promoCards entry of MAKE_CALL and read back from that entry
        // on receipt.
        var card: Card? = null
        fun hasReverseCode(): Boolean {
            return reverseCode.isNotEmpty()
        }
    }

    /**
     * FINISHED means idle; CONNECTING and CONNECTED both count as active for isActive.
     */
    private enum class CallState {
        CONNECTING, CONNECTED, FINISHED
    }

    private val state = object {

        var callState: CallState = CallState.FINISHED
            @Synchronized get
            @Synchronized set

        // Uid that acceptCall, sendOpToPeer and hangup address; set whenever a session is
        // installed and left in place after hangup.
        var peerUid: Int = 0
        var session: Session? = null

        val isActive: Boolean
            get() = callState != CallState.FINISHED
    }

    /**
     * Opens the in-call screen for the held session, unless the enter provider reports an open
     * call already connected, in which case nothing is launched.
     */
    private fun startChatActivity() {
        val ctx = AppDep.getInstance().context
        if (EnterProviderHolder.getInstance().isOpenCallConnected(ctx)) {
            return
        }

        state.session?.let {
            // The session goes out of band under "sess" rather than in the intent, so the activity
            // gets the same object this manager keeps mutating.
            DataTransport.getInstance().put("sess", it)
            val intent = Intent(ctx, ChatVActivity::class.java)
            // NEW_TASK is needed because the application context, not an activity, starts the
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }

    /**
     * Opens the request screen, used for both outgoing and incoming requests; unlike
     * startChatActivity there is no connected-call check. Nothing happens when no session is held.
     */
    private fun startChatReqActivity() {
        val ctx = AppDep.getInstance().context
        state.session?.let {
            DataTransport.getInstance().put("sess", it)
            val intent = Intent(ctx, ChatVReqActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }

    /**
     * Answers the reverse flow on the side that sent MAKE_RC: turns the swift code in the peer's
     * magic into a server accept request, then joins the returned room. Example: magic
     * "call:123:7:9" gives "123", so the request carries 123.
     */
    private fun dialReverseCall(session: Session) {
        val swiftStr = parseSwiftCode(session)
        var swiftCode = 0L
        try {
            // Unparsable text such as "" or "12a" leaves swiftCode at 0, which the next check
            // treats as a failed dial.
            swiftCode = swiftStr.toLong()
        } catch (ignored: NumberFormatException) {
        }

        // Zero or negative codes end the call without contacting the server; a magic still in the
        // form reverseCall builds has an empty swift code and would land here.
        if (swiftCode <= 0) {
            hangup(ErrCode.OK, true)
            return
        }

        val dialResultOb = AppDep.getInstance().api().acceptCall(CallSwiftRequest(swiftCode))
                .observeOn(AndroidSchedulers.mainThread())
        // The enter provider is handed the same observable and swift code before this
        // subscription.
        EnterProviderHolder.getInstance().filterDialStatus(dialResultOb, swiftCode)
        // The callback that receives calResult joins its roomId, as text, through acceptCall; the
        // other non-empty callback hangs up with OK.
        dialResultOb.subscribeObservable({ },
                {
                    hangup(ErrCode.OK, true)
                }) { calResult ->
                    acceptCall(calResult.roomId.toString())
                }
    }

    /**
     * A peer is addressed by its uid rendered as the C2C conversation id.
     */
    private fun getC2CConversation(peerUid: Int): TIMConversation {
        return TIMManager.getInstance().getConversation(TIMConversationType.C2C, peerUid.toString())
    }

    /**
     * Local side agrees to the call: acts only while a call is active, marks it CONNECTED, sends
     * ACEEPT_CALL to state.peerUid, posts SessionStart and opens the chat screen. dialReverseCall
     * calls it after a successful server accept.
     */
    @Synchronized
    fun acceptCall(channel: String) {
        if (!state.isActive) {
            return
        }
        state.session?.let {
            state.callState = CallState.CONNECTED

            var hasSet = false
            // The given channel is adopted and sent to the peer only when the session has no value
            // yet or still holds the marker from reverseCall; otherwise the existing ext stays and
            // Content.ext is left unset.
            if (it.ext.isEmpty() || it.ext == "[ph10298]") {
                hasSet = true
                it.ext = channel
            }

            val c2cConv = getC2CConversation(state.peerUid)
            val message = TIMMessage()
            val extMsg = TIMCustomElem()
            extMsg.ext = "call".toByteArray()
            val contentBuilder = Content.newBuilder()
                    .setOp(OpCode.ACEEPT_CALL)
                    .setMagic(it.magic)
            if (hasSet) {
                contentBuilder.setExt(packAnyData(StringValue.newBuilder()
                        .setValue(channel).build()))
            }
            // subType is echoed back, and for reverse calls the reverse code is added so the peer
            // can match the accept.
            attachReverseCode(contentBuilder.setSubType(it.subType), it)
            val extMsgData = contentBuilder.build()
            extMsg.data = extMsgData.toByteArray()
            message.addElement(extMsg)
            // The send result is ignored; state is already CONNECTED whether or not delivery
            // succeeds.
            ConversationRx.sendMessage(c2cConv, message).subscribeObservable {
                // do nothing
            }
            RxBus.getDefault().post(SessionStart(it))
            startChatActivity()
        }
    }

    /**
     * True only while a call is active and its session's swift code equals the argument; an idle
     * manager answers false for any code.
     */
    fun isActiveSwift(swiftCode: String): Boolean {
        return if (state.isActive) {
            state.session?.let {
                parseSwiftCode(it) == swiftCode
            } ?: false
        } else false
    }

    /**
     * Must run before call messages can arrive; without it handleCustomMsg is never reached.
     */
    override fun subscribe() {
        msgOb.register()
    }

    override fun unsubscribe() {
        msgOb.unregister()
    }

    /**
     * The key callers give a call in reports: its swift code.
     */
    fun callKey(sess: Session): String = parseSwiftCode(sess)

    /**
     * Same result as callKey; both delegate to parseSwiftCode.
     */
    object CallKeyHelper {
        fun buildKey(sess: Session): String = parseSwiftCode(sess)
    }

    // the swift code is the part between the first and second ':' of the magic
    fun parseSwiftCode(sess: Session): String {
        // Example: "call:123:7:9" yields "123"; "call:123" and "call" yield "" because a colon is
        // missing, and "call::7:9" yields "" from an empty middle part.
        val magicStr = sess.magic
        val firstIdx = magicStr.indexOf(':')
        if (firstIdx == -1) {
            return ""
        }
        val secondIdx = magicStr.indexOf(':', firstIdx + 1)
        return if (secondIdx == -1) {
            ""
        } else magicStr.substring(firstIdx + 1, secondIdx)
    }

    fun canDrawOverlays(activity: Activity): Boolean {
        // Before API 23 overlay permission is granted at install time, so no runtime check is made
        // there.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || Settings.canDrawOverlays(activity)
    }

    /**
     * Produces "call:<swiftCode>:<uid2>:<uid1>"; uid1 9, uid2 7 and swift "123" give
     * "call:123:7:9". channel does not appear in the result.
     */
    private fun buildSessionId(uid1: Int, uid2: Int, channel: String, swiftCode: String): String {
        return "call:" + swiftCode + ":" + uid2 + ':' + uid1
    }

    /**
     * Reads the Any payload as a StringValue without checking its type URL; an unset Any yields
     * "". Malformed bytes throw, and the listener's catch reports them.
     */
    private fun unpackStringValue(any: Any): String {
        val sv = StringValue.parseFrom(any.value)
        return sv.value ?: ""
    }

    /**
     * Starts the reverse flow, where the local user asks toUid to place the call. Unlike makeCall
     * it does not check for an active call, and it overwrites any held session.
     */
    @Synchronized
    fun reverseCall(toUid: Int, rc: String, callType: Int) {
        val sess = Session()
        sess.uid = SessionHolder.session.id
        sess.ext = "[ph10298]"
        // swiftCode is empty here, so the magic is "call::<toUid>:<localId>" until the peer's
        // MAKE_CALL replaces it.
        sess.magic = buildSessionId(SessionHolder.session.id, toUid, sess.ext, "")
        sess.peerUid = toUid
        sess.subType = callType
        sess.reverseCode = rc

        // State must be CONNECTING with this reverse code before the peer's MAKE_CALL arrives, or
        // the MAKE_CALL handler treats that message as a fresh call.
        state.session = sess
        state.peerUid = sess.peerUid
        state.callState = CallState.CONNECTING

        val c2cConv = getC2CConversation(toUid)
        val message = TIMMessage()
        val extMsg = TIMCustomElem()
        extMsg.ext = "call".toByteArray()
        val contentBuilder = Content.newBuilder()
                .setOp(OpCode.MAKE_RC)
                .setMagic(sess.magic)

        extMsg.data = contentBuilder
                .setExt(packAnyData(StringValue.newBuilder()
                        .setValue(sess.ext).build()))
                .setSubType(callType)
                .setReverseCode(rc)
                .build()
                .toByteArray()
        message.addElement(extMsg)
        ConversationRx.sendMessage(c2cConv, message).subscribeObservable {
            // do nothing
        }

        AnalyticsEvents.logCall1v1FlowRc("req")

        // The request screen opens at once; the chat screen waits for the peer's ACEEPT_CALL.
        startChatReqActivity()
    }

    /**
     * Emits true at once when overlays are allowed. Otherwise it shows a dialog whose "next time"
     * button emits false; the settings button only opens settings and emits nothing itself.
     */
    fun alertOverlayPermissionRx(activity: Activity): Single<Boolean> {
        return Single.create { emitter ->
            if (canDrawOverlays(activity).also {
                        if (!it) {
                            val dialog = CustomDialog.CustomDialogBuilder(activity)
                            dialog.setTitle(R.string.dialog_title_tip)
                            dialog.setMessage(activity.getString(R.string.msg_no_overlay_permission))
                            dialog.setNegativeButton(activity.getString(R.string.btn_next_time)) { _, _ ->
                                if (!emitter.isDisposed) {
                                    emitter.onSuccess(it)
                                }
                            }
                            dialog.setPositiveButton(activity.getString(R.string.btn_go_setting)) { _, _ ->
                                goOverlayPermissionSetting(activity)
                            }
                            dialog.show()
                        }
                    }) {
                // Reached only when permission is already held; the dialog path emits from its
                // button handler instead.
                if (!emitter.isDisposed) {
                    emitter.onSuccess(true)
                }
            }
        }

    }

    /**
     * On API levels below 23 no intent is built and the call does nothing.
     */
    fun goOverlayPermissionSetting(activity: Activity) {
        var intent: Intent? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        intent?.let {
            activity.startActivity(it)
        }
    }

    /**
     * Places an outgoing call to toUid and is ignored while another call is active. It sends
     * MAKE_CALL with the channel in ext and an optional promo card, posts SessionWatcher and opens
     * the request screen; the peer's ACEEPT_CALL later moves the state to CONNECTED.
     */
    @Synchronized
    fun makeCall(toUid: Int, channel: String, swiftCode: String, callType: Int = 0, usedCard: Card? = null) {
        if (state.isActive) {
            return
        }

        val sess = Session()
        sess.uid = toUid
        sess.ext = channel
        // toUid is passed as uid1, so with local id 7, toUid 9 and swift "123" the magic is
        // "call:123:7:9".
        sess.magic = buildSessionId(toUid, SessionHolder.session.id, channel, swiftCode)
        sess.peerUid = SessionHolder.session.id
        sess.subType = callType
        sess.card = usedCard

        state.session = sess
        state.peerUid = sess.uid
        state.callState = CallState.CONNECTING

        val c2cConv = getC2CConversation(toUid)
        val message = TIMMessage()
        val extMsg = TIMCustomElem()
        extMsg.ext = "call".toByteArray()
        val contentBuilder = Content.newBuilder()
                .setOp(OpCode.MAKE_CALL)
                .setMagic(sess.magic)

        contentBuilder.setExt(packAnyData(StringValue.newBuilder()
                .setValue(channel).build()))
                .setSubType(callType)

        usedCard?.also {
            contentBuilder.addPromoCards(it)
        }

        val extMsgData = contentBuilder.build()
        extMsg.data = extMsgData.toByteArray()
        message.addElement(extMsg)
        ConversationRx.sendMessage(c2cConv, message).subscribeObservable {
            //do nothing
        }

        RxBus.getDefault().post(SessionWatcher(sess))

        // A fresh Session has an empty reverse code, so here the request screen always opens.
        if (!sess.hasReverseCode()) {
            startChatReqActivity()
        }

        AnalyticsEvents.logCall1v1Flow("req")
    }

    /**
     * Second step of the reverse flow on the side that received MAKE_RC: places the real MAKE_CALL
     * back to toUid. Works only while CONNECTING with a held session that has a reverse code.
     */
    fun connectReverseCall(toUid: Int, channel: String, swiftCode: String, callType: Int, reverseCode: String) {
        if (state.callState != CallState.CONNECTING) {
            return
        }
        state.session?.let {
            if (!it.hasReverseCode()) {
                return
            }

            // A mismatching code means this is not the request being held; the requester is told
            // BUSY and the held session is kept.
            if (it.reverseCode != reverseCode) {
                if (Logger.isEnabled()) {
                    Logger.getDefaultLogger().debug("bv: (rc $reverseCode) im busy now")
                }
                sendCancel(it, toUid, ErrCode.BUSY)
                return
            }

            // The magic is rebuilt with the now-known swift code, so later cancels match what the
            // peer stores from this MAKE_CALL.
            it.magic = buildSessionId(toUid, SessionHolder.session.id, channel, swiftCode)

            val c2cConv = getC2CConversation(toUid)
            val message = TIMMessage()
            val extMsg = TIMCustomElem()
            extMsg.ext = "call".toByteArray()
            val contentBuilder = Content.newBuilder()
                    .setOp(OpCode.MAKE_CALL)
                    .setMagic(it.magic)

            contentBuilder.setExt(packAnyData(StringValue.newBuilder()
                    .setValue(channel).build()))
                    .setSubType(callType)

            // The reverse code lets the receiver recognise this MAKE_CALL as the answer to its
            // MAKE_RC.
            attachReverseCode(contentBuilder, it)

            val extMsgData = contentBuilder.build()
            extMsg.data = extMsgData.toByteArray()
            message.addElement(extMsg)
            ConversationRx.sendMessage(c2cConv, message).subscribeObservable {
                //do nothing
            }
            AnalyticsEvents.logCall1v1FlowRc("accept")
            RxBus.getDefault().post(SessionWatcher(it))
        }
    }

    /**
     * Ends the current call once, with later calls returning early. It clears the session, sends
     * CALL_CANCEL with code to the peer and posts JoinResult with code and success.
     */
    @Synchronized
    fun hangup(code: ErrCode, success: Boolean) {
        if (state.callState == CallState.FINISHED) {
            return
        }
        state.callState = CallState.FINISHED
        state.session?.also {
            // Clearing first means any later message, including a CALL_CANCEL coming back, finds
            // no session to act on.
            state.session = null
            if (Logger.isEnabled()) {
                Logger.getDefaultLogger().debug("bv: im canceled")
            }
            sendCancel(it, state.peerUid, code)
            RxBus.getDefault().post(JoinResult(it, code, success))
        }
    }

    /**
     * Sends CALL_CANCEL carrying the session's magic so the peer can match it; used both to end
     * the current call and to reject another caller without touching state.
     */
    private fun sendCancel(session: Session, toId: Int, code: ErrCode) {
        val c2cConv = getC2CConversation(toId)
        val message = TIMMessage()
        val extMsg = TIMCustomElem()
        extMsg.ext = "call".toByteArray()
        val contentBuilder = Content.newBuilder()
                .setOp(OpCode.CALL_CANCEL)
                .setMagic(session.magic)
                .setErrcode(code)
        attachReverseCode(contentBuilder, session)
        val cancelExtMsg = contentBuilder.build()
        extMsg.data = cancelExtMsg.toByteArray()
        message.addElement(extMsg)
        ConversationRx.sendMessage(c2cConv, message).subscribeObservable {
            // do nothing
        }
    }

    /**
     * Sends a bare op with an error code to the current peer; does nothing when no session is
     * held, since the message reuses its magic.
     */
    private fun sendOpToPeer(op: OpCode, err: ErrCode) {
        val c2cConv = getC2CConversation(state.peerUid)
        state.session?.let {
            val message = TIMMessage()
            val extMsg = TIMCustomElem()
            extMsg.ext = "call".toByteArray()
            val contentBuilder = Content.newBuilder()
                    .setOp(op)
                    .setMagic(it.magic)
                    .setErrcode(err)
            attachReverseCode(contentBuilder, it)


            val c2cExtMsg = contentBuilder.build()
            extMsg.data = c2cExtMsg.toByteArray()
            message.addElement(extMsg)
            ConversationRx.sendMessage(c2cConv, message).subscribeObservable {
                //do nothing
            }
        }
    }

    /**
     * Sets reverseCode only when non-empty, so normal calls leave the proto field at its default.
     */
    private fun attachReverseCode(builder: Content.Builder, sess: Session): Content.Builder {
        if (sess.hasReverseCode()) {
            builder.reverseCode = sess.reverseCode
        }
        return builder
    }

    /**
     * Processes one call message under the manager lock. Undecodable payloads and non-numeric
     * conversation peers are dropped silently, and the sender comes from the conversation peer,
     * not from the message body.
     */
    @Synchronized
    private fun handleCustomMsg(msg: TIMMessage, extMsg: TIMCustomElem) {
        val decodeMsg: Content
        decodeMsg = try {
            Content.parseFrom(extMsg.data)
        } catch (e: Exception) {
            if (Logger.isEnabled()) {
                Logger.getDefaultLogger().error("decode call error.", e)
            }
            return
        }

        val conversation = msg.conversation
        val senderUid: Int
        try {
            senderUid = conversation.peer.toInt()
        } catch (e: Exception) {
            return
        }

        when (decodeMsg.op) {
        OpCode.MAKE_CALL_ACK -> {// 主动者收到响应
            if (Logger.isEnabled()) {
                Logger.getDefaultLogger().debug("bv: other received")
            }
            AnalyticsEvents.logCall1v1Flow("req_ack")
        }
        OpCode.ACEEPT_CALL -> {// 被动者同意连麦，准备连麦
            // The acknowledgement goes out before the state checks, so a repeated ACEEPT_CALL
            // still gets an ACEEPT_CALL_ACK.
            sendOpToPeer(OpCode.ACEEPT_CALL_ACK, ErrCode.OK)
            state.session?.also {
                // A duplicate accept while already CONNECTED ends processing here, skipping the
                // event and the screen.
                if (state.callState == CallState.CONNECTED) {
                    return
                }

                state.callState = CallState.CONNECTED
                if (Logger.isEnabled()) {
                    Logger.getDefaultLogger().debug("bv: other accept")
                }

                val swiftCode = unpackStringValue(decodeMsg.ext)
                state.session?.run {
                    // Ext is replaced only when empty or still the reverseCall marker, so a
                    // channel already set by makeCall is kept.
                    if (ext.isEmpty() || ext == "[ph10298]") {
                        ext = swiftCode
                    }
                }

                RxBus.getDefault().post(SessionStart(state.session!!))
            } ?: return

            // Reached only when a session was held and not yet CONNECTED; the elvis return covers
            // the no-session case.
            startChatActivity()
            AnalyticsEvents.logCall1v1Flow("accept")
        }
        OpCode.MAKE_CALL -> {
            // If the pending session has a reverse code and the sender is its peer, this MAKE_CALL
            // is the peer's answer to our MAKE_RC. The existing session is updated in place rather than replaced.
            val sess = state.session?.takeIf {
                // All three must hold; a different sender or a non-CONNECTING state makes this a
                // new incoming call built below.
                it.hasReverseCode() && state.callState == CallState.CONNECTING && state.peerUid == senderUid
            }?.apply {
                if (Logger.isEnabled()) {
                    Logger.getDefaultLogger().debug("bv: recv a rc (r: $reverseCode, ${decodeMsg.reverseCode}), magic (r: $magic, ${decodeMsg.magic})")
                }
                // back flow
                ext = unpackStringValue(decodeMsg.ext)
                magic = decodeMsg.magic
            } ?: Session().apply {
                uid = SessionHolder.session.id
                ext = unpackStringValue(decodeMsg.ext)
                magic = decodeMsg.magic
                peerUid = senderUid
                subType = decodeMsg.subType
                if (decodeMsg.promoCardsCount > 0) {
                    card = decodeMsg.getPromoCards(0)
                }
            }

            // Rejects with BUSY when a reverse answer arrives outside CONNECTING, when a normal
            // call arrives while any call is active, or when the client reports busy. sendCancel
            // leaves state alone, so the current call continues.
            if (
                (sess.hasReverseCode() && state.callState != CallState.CONNECTING) ||
                (!sess.hasReverseCode() && state.callState != CallState.FINISHED) ||
                ClientHolder.getInstance().isBusy()
            ) {
                if (Logger.isEnabled()) {
                    Logger.getDefaultLogger().debug("bv: im busy, deny the call. (r:${sess.hasReverseCode()}, s: ${state.callState}, i: ${ClientHolder.getInstance().isBusy()})")
                }
                sendCancel(sess, senderUid, ErrCode.BUSY)
                return
            }

            // For a reused session these writes restate what was held; for a new one they make it
            // the current call.
            state.session = sess
            state.peerUid = senderUid
            state.callState = CallState.CONNECTING

            sendOpToPeer(OpCode.MAKE_CALL_ACK, ErrCode.OK)
            if (Logger.isEnabled()) {
                Logger.getDefaultLogger().debug("bv: a new call req received")
            }
            RxBus.getDefault().post(SessionWatcher(sess))

            // A reverse answer is accepted automatically through the server; a normal call waits
            // on the request screen.
            if (!sess.hasReverseCode()) {
                startChatReqActivity()
            } else {
                dialReverseCall(sess)
            }
        }
        OpCode.ACEEPT_CALL_ACK -> {
            if (Logger.isEnabled()) {
                Logger.getDefaultLogger().debug("bv: other get my accept resp")
            }
        }
        OpCode.CALL_CANCEL -> {// 主动者被动者收到取消连麦
            if (state.callState == CallState.FINISHED) {
                return
            }

            val errcode = decodeMsg.errcode
            val magic = decodeMsg.magic

            state.session?.also {
                // Only a cancel whose magic matches the held session ends it, so a cancel for
                // another call is ignored. hangup then sends its own CALL_CANCEL back, which the
                // peer skips once FINISHED.
                if (magic == it.magic) {
                    if (Logger.isEnabled()) {
                        Logger.getDefaultLogger().debug("bv: other canceled ($errcode), im cancel it now")
                    }
                    hangup(errcode, false)
                }
            }
        }
        OpCode.MAKE_RC -> {// 请求逆流程
            Session().apply {
                uid = senderUid
                ext = unpackStringValue(decodeMsg.ext)
                magic = decodeMsg.magic
                peerUid = SessionHolder.session.id
                subType = decodeMsg.subType
                reverseCode = decodeMsg.reverseCode ?: ""
            }.also {
                // Any held call, CONNECTING or CONNECTED, or a busy client gets the request
                // refused with BUSY, and the built session is discarded.
                if (state.callState != CallState.FINISHED || ClientHolder.getInstance().isBusy()) {
                    if (Logger.isEnabled()) {
                        Logger.getDefaultLogger().debug("bv: im busy, deny the call")
                    }
                    sendCancel(it, senderUid, ErrCode.BUSY)
                    return
                }
                state.session = it
                state.peerUid = senderUid
                state.callState = CallState.CONNECTING

                // This CONNECTING state with the reverse code is what connectReverseCall requires
                // for the next step on this side.
                sendOpToPeer(OpCode.MAKE_RC_ACK, ErrCode.OK)
                startChatReqActivity()
            }

        }
        OpCode.MAKE_RC_ACK -> {
            AnalyticsEvents.logCall1v1FlowRc("req_ack")
        }
        else -> {
        }
    }

    }

    /**
     * Takes the first custom element of each incoming message; only one whose ext equals the call
     * bytes is consumed, and any other message is left untouched.
     */
    private class CallMessageListener : ImMsgObserver.ImMsgListener {
        override fun onIMMessageUpdate(msg: TIMMessage?) {
            msg ?: return
            var longerExt: TIMCustomElem? = null
            for (i in 0 until msg.elementCount.toInt()) {
                val extMsg = msg.getElement(i)
                if (extMsg is TIMCustomElem) {
                    longerExt = extMsg
                    break
                }
            }
            longerExt?.also {
                if (it.ext != null && isCallExt(it.ext)) {
                    try {
                        // The message is marked read and removed locally before handling; failures
                        // here are only printed, and handling still proceeds.
                        msg.conversation.setReadMessage(msg)
                        msg.remove()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // Handler exceptions, including proto parse errors from unpackStringValue,
                        // are reported rather than propagated to the IM observer.
                        handleCustomMsg(msg, it)
                    } catch (ex: Exception) {
                        CrashReporter.reportException(RuntimeException("handle call error.", ex))
                    }
                }
            }
        }
    }

    /**
     * Created once; subscribe and unsubscribe register and unregister it.
     */
    private val msgOb = ImMsgObserver(CallMessageListener())

    /**
     * Exact byte match: same length as EXT_BYTES and equal at every index, so "calls" or "Call"
     * return false.
     */
    fun isCallExt(ext: ByteArray): Boolean {
        if (ext.size == EXT_BYTES.size) {
            for (i in ext.indices) {
                if (ext[i] != EXT_BYTES[i]) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Packs a StringValue as google.protobuf.Any by hand with the standard type URL; the receiving
     * side's unpackStringValue reads the bytes back without checking that URL.
     */
    private fun packAnyData(value: StringValue): Any.Builder {
        if (Logger.isEnabled()) {
            Logger.getDefaultLogger().debug("typeUrl: " + "type.googleapis.com/google.protobuf.StringValue")
        }

        return Any.newBuilder().apply {
            setValue(value.toByteString())
            setTypeUrl("type.googleapis.com/google.protobuf.StringValue")
        }
    }

}
