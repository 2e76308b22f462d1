/*
 * Runs live audio rooms on an Agora RTC engine and keeps the room state that callers query.
 * joinLive fetches a channel token, leaves any current channel, sets the client role and joins.
 * leaveRoom, logout and forceQuit all end in quit, which resets roomId, localUid and broadcaster.
 * In-room state comes from AgoraEventHandler, while a second handler added in init tracks the
 * remote uids the engine reports. The IM group is tracked separately in groupId, and its SDK
 * callbacks only log failures.
 */
package app.live.agora

import android.content.Context
import android.util.Log
import com.obrotix.live.define.BeautyConfig
import com.obrotix.live.define.LiveConnectionCallback
import com.obrotix.live.define.LiveEngine
import com.obrotix.live.define.LiveGroup
import com.obrotix.live.define.LiveObserver
import com.obrotix.live.define.LiveOptions
import com.obrotix.live.define.LiveRegistry
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.BeautyOptions
import com.tencent.TIMCallBack
import com.tencent.TIMGroupManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The LiveEngine on Agora. A room is the channel named by its id, in the live broadcasting
 * profile: the host and the guests on a seat broadcast, everyone else listens. The room's
 * message group (LiveGroup) is the IM group of the same id, joined through the IM SDK and quit
 * when the room is left.
 */
class AgoraEngine(context: Context, appId: String) : LiveEngine, LiveGroup {

    /**
     * The handler is passed to the engine when the engine is created, so it gets callbacks from
     * the start. The inRoom and joinedChannel state read by this class come from it.
     */
    val eventHandler = AgoraEventHandler()

    val rtcEngine: RtcEngine = RtcEngine.create(context.applicationContext, appId, eventHandler)

    @Volatile
    private var roomId = 0

    @Volatile
    private var broadcaster = false

    @Volatile
    private var localUid = 0

    // The IM group joined for the room, null when none
    @Volatile
    private var groupId: String? = null

    // Others in the channel who broadcast; the engine does not report listeners
    private val remoteUsers = HashSet<Int>()

    init {
        // The profile is set before any join, because the broadcaster and audience roles set by
        // joinLive and updateRole belong to the live broadcasting profile.
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        // These callbacks and the query methods can run on different threads, so every access to
        // remoteUsers locks the set.
        rtcEngine.addHandler(object : IRtcEngineEventHandler() {
            override fun onUserJoined(uid: Int, elapsed: Int) {
                synchronized(remoteUsers) { remoteUsers.add(uid) }
            }

            override fun onUserOffline(uid: Int, reason: Int) {
                synchronized(remoteUsers) { remoteUsers.remove(uid) }
            }

            override fun onLeaveChannel(stats: RtcStats?) {
                // Clearing the set on leave keeps the uids of one room from being counted in the
                // next.
                synchronized(remoteUsers) { remoteUsers.clear() }
            }
        })
    }

    override fun startLive(roomId: Int, hostId: String, role: String, optionInit: LiveOptions.() -> Unit): Observable<Int> {
        return joinLive(roomId, hostId, true, role, optionInit)
    }

    /**
     * Joins the room's channel with the token the registered LiveTokenProvider gives for the room,
     * leaving any other room first, and emits the room id. A numeric user id is the Agora uid;
     * otherwise the engine picks one. role names a stream profile of the earlier SDK and is not
     * used here.
     */
    override fun joinLive(roomId: Int, userId: String, isAnchor: Boolean, role: String, optionInit: LiveOptions.() -> Unit): Observable<Int> {
        // The options are applied to the engine immediately, before the token arrives, and they
        // take effect even if the returned Observable is never subscribed.
        AgoraEngineSession(rtcEngine).optionInit()
        val channel = roomId.toString()
        // Everything inside the map runs when the token arrives, on whatever thread fetchToken
        // emits on.
        return LiveRegistry.liveToken.fetchToken(channel).map { token ->
            if (eventHandler.inRoom) {
                // Leaving first means a join while already in a room switches rooms instead of
                // failing. It also resets roomId and the other room fields until the new join
                // succeeds.
                quit()
            }
            // The handler is told a join is starting before the engine call, and the failure
            // branch below undoes this.
            eventHandler.preformJoinChannel(channel)
            rtcEngine.setClientRole(clientRole(isAnchor))
            // A non-numeric id such as "abc" gives uid 0, which asks the engine to choose the uid.
            val code = rtcEngine.joinChannel(token.provideToken(), channel, null, userId.toIntOrNull() ?: 0)
            // A negative return is the engine's immediate error. The room fields are not updated,
            // and the Observable fails with an AgoraException carrying the code.
            if (code < 0) {
                eventHandler.preformQuitChannel()
                throw AgoraException(code, "joining channel $channel failed: $code")
            }
            this.roomId = roomId
            // The id is parsed the same way as for the join, so hasMember compares against the uid
            // the user joined with. When the engine chose the uid, this is 0, which hasMember
            // never matches.
            localUid = userId.toIntOrNull() ?: 0
            broadcaster = isAnchor
            roomId
        }
    }

    override fun leaveRoom(): Observable<Any> {
        return Observable.fromCallable<Any> {
            quitGroup()
            quit()
        }
    }

    /**
     * Joins the room's IM group, quitting the one joined before.
     */
    override fun joinGroup(groupId: String) {
        // Asking for the group already joined does nothing, so repeated calls do not quit and
        // apply again.
        if (groupId == this.groupId) return
        quitGroup()
        this.groupId = groupId
        // groupId is set before the result is known, and a failed join is only logged, so groupId
        // stays set after a failure.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", groupResult("joining", groupId))
    }

    /**
     * Whether the user is known in the joined room: the local user or a broadcaster the engine
     * has reported.
     */
    override fun hasMember(userId: Int): Boolean {
        // There is no member without a joined IM group. Uid 0 never matches, since 0 stands for a
        // uid the engine chose.
        if (groupId == null || userId == 0) return false
        return userId == localUid || synchronized(remoteUsers) { remoteUsers.contains(userId) }
    }

    private fun quitGroup() {
        // groupId is cleared before the IM call, so a second quit while the first is still pending
        // does nothing.
        val joined = groupId ?: return
        groupId = null
        TIMGroupManager.getInstance().quitGroup(joined, groupResult("quitting", joined))
    }

    private fun groupResult(what: String, groupId: String): TIMCallBack {
        return object : TIMCallBack {
            override fun onError(code: Int, desc: String) {
                Log.w("bbalive", "$what group $groupId failed: $code $desc")
            }

            override fun onSuccess() {
            }
        }
    }

    /**
     * Leaves the channel at once: used when the engine's own state (an expiring token, the
     * connection) ends the room rather than the user.
     */
    fun forceQuit() {
        Log.d("bbalive", "agora force quit from room $roomId")
        quit()
    }

    private fun quit(): Int {
        eventHandler.preformQuitChannel()
        // An interval of 0 turns volume reports off, so the next room has none until the callback
        // from addObserver turns them on again.
        rtcEngine.enableAudioVolumeIndication(0, VOLUME_SMOOTH, false)
        val code = rtcEngine.leaveChannel()
        roomId = 0
        localUid = 0
        broadcaster = false
        return code
    }

    /**
     * Anchors and users allowed to speak broadcast; the others only listen.
     */
    override fun updateRole(isAnchor: Boolean, canSpeak: Boolean, role: String): Observable<Any> {
        return Observable.fromCallable<Any> {
            // For example, a non-anchor with canSpeak true becomes a broadcaster, and with both
            // false becomes audience.
            val send = isAnchor || canSpeak
            val code = rtcEngine.setClientRole(clientRole(send))
            if (code < 0) {
                throw AgoraException(code, "setting the client role failed: $code")
            }
            // The role is recorded only after the engine accepts it, so after a failure
            // isLiveActive and isPushing still reflect the old role.
            broadcaster = send
            code
        }
    }

    private fun clientRole(send: Boolean): Int {
        return if (send) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE
    }

    /**
     * In a room (joining counts) with the microphone open.
     */
    override fun isLiveActive(): Boolean {
        return eventHandler.inRoom && broadcaster
    }

    /**
     * Joined (the engine confirmed it) and broadcasting.
     */
    override fun isPushing(): Boolean {
        return eventHandler.joinedChannel.isNotEmpty() && broadcaster
    }

    override fun getRoomId(): Int {
        return roomId
    }

    /**
     * The local user and the broadcasters the engine has reported; 0 outside a room.
     */
    override fun getUserCount(): Int {
        if (!eventHandler.inRoom) {
            return 0
        }
        // The +1 is the local user, who is never in remoteUsers.
        return synchronized(remoteUsers) { remoteUsers.size } + 1
    }

    /**
     * The config's levels are 0 to 100; contrast is split into Agora's three steps.
     */
    override fun setBeautyConfig(config: BeautyConfig) {
        // For example, contrast 50 is not below 34 but is below 67, so it maps to the normal step.
        // 34 is the first value that maps to normal, and 67 the first that maps to high.
        val contrast = when {
            config.contrast < 34 -> BeautyOptions.LIGHTENING_CONTRAST_LOW
            config.contrast < 67 -> BeautyOptions.LIGHTENING_CONTRAST_NORMAL
            else -> BeautyOptions.LIGHTENING_CONTRAST_HIGH
        }
        val options = BeautyOptions(contrast, level(config.white), level(config.skin), level(config.redness))
        rtcEngine.setBeautyEffectOptions(true, options)
    }

    private fun level(value: Int): Float {
        // The value is clamped before scaling, so 150 gives 1.0, -5 gives 0.0 and 40 gives 0.4.
        return value.coerceIn(0, 100) / 100f
    }

    override fun startPreview(): Completable {
        return result("starting the preview") { rtcEngine.startPreview() }
    }

    override fun stopPreview(): Completable {
        return result("stopping the preview") { rtcEngine.stopPreview() }
    }

    override fun setRemoteMute(userId: Int, mute: Boolean): Completable {
        return result("muting user $userId") { rtcEngine.muteRemoteAudioStream(userId, mute) }
    }

    private fun result(what: String, call: () -> Int): Completable {
        return Completable.fromAction {
            // The call runs only when the Completable is subscribed. A negative code fails it with
            // an AgoraException carrying that code.
            val code = call()
            if (code < 0) {
                throw AgoraException(code, "$what failed: $code")
            }
        }
    }

    /**
     * Agora has no sign-in: each channel's token comes from the LiveTokenProvider.
     */
    override fun loginUser(userId: String, qcSign: String): Completable {
        return Completable.complete()
    }

    override fun logout(): Completable {
        return Completable.fromAction {
            quitGroup()
            quit()
        }
    }

    /**
     * Turns the engine's volume reports on or off; emits the engine's result code.
     */
    override fun watchAudioLevel(enable: Boolean): Single<Int> {
        return Single.fromCallable {
            rtcEngine.enableAudioVolumeIndication(if (enable) VOLUME_INTERVAL else 0, VOLUME_SMOOTH, false)
        }
    }

    /**
     * The observer gets the speaking events of the volume reports. Reports start when the
     * returned callback is told the room is connected; the engine sends them only while in a
     * channel, so a lost connection pauses them by itself, and leaving the room turns them off.
     */
    override fun addObserver(observable: LiveObserver): LiveConnectionCallback {
        // The observer is set now as well as on connect, so it is already in place before the
        // first report arrives.
        eventHandler.setSpeakObservable(observable)
        return object : LiveConnectionCallback {
            override fun onConnected() {
                eventHandler.setSpeakObservable(observable)
                // Volume reports start only here, not when the observer is added. quit turns them
                // off again.
                rtcEngine.enableAudioVolumeIndication(VOLUME_INTERVAL, VOLUME_SMOOTH, false)
            }

            override fun onDisconnected() {
            }

            override fun onReconnecting() {
            }

            override fun onFailed() {
            }
        }
    }

    companion object {
        /**
         * Milliseconds between volume reports.
         */
        private const val VOLUME_INTERVAL = 300
        /**
         * Smoothing factor the engine applies to the volume reports.
         */
        private const val VOLUME_SMOOTH = 3
    }
}
