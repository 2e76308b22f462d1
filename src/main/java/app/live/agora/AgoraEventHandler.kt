/*
 * Receives engine callbacks for the AgoraEngine registered in LiveRegistry, tracks the latest join
 * request and passes video and error callbacks on to added handlers. Callers start with
 * preformJoinChannel, which replaces joinState with a fresh JoinState. onJoinChannelSuccess then
 * marks it Joined, or leaves the channel when the request was replaced or already quit.
 * preformQuitChannel and onLeaveChannel move it to Quit, which inRoom reads. Audio volume reports
 * become speaker notifications on the observable given to setSpeakObservable.
 */
package app.live.agora

import android.util.Log
import com.obrotix.live.define.ISpeakObservable
import com.obrotix.live.define.LiveRegistry
import io.agora.rtc.IRtcEngineEventHandler

class AgoraEventHandler : IRtcEngineEventHandler() {

    /**
     * Acts only when the registered engine is an AgoraEngine; otherwise nothing happens.
     */
    private fun leaveAgoraChannel() {
        (LiveRegistry.liveEngine as? AgoraEngine)?.let {
            it.rtcEngine.leaveChannel()
            Log.d("bbalive", "agora Channel leave 3!")
        }
    }

    /**
     * Called on connection reason 9 and on token expiry, and only if the registered engine is an
     * AgoraEngine.
     */
    private fun forceQuit() {
        (LiveRegistry.liveEngine as? AgoraEngine)?.forceQuit()
    }

    /**
     * Set by each onJoinChannelSuccess and cleared by onLeaveChannel, which compares it with
     * joinState to decide whether the leave belongs to the current request.
     */
    var joinedChannel: String = ""
        private set

    /**
     * One join attempt: the channel asked for and its phase, which moves from PreJoin to Joined or
     * Quit.
     */
    class JoinState {
        enum class JoinPhase(code: Int) {
            PreJoin(0),
            Joined(1),
            Quit(2)
        }

        var channel: String = ""
        var joinIn: JoinPhase = JoinPhase.PreJoin

        fun setSessionCode(sessionSeed: Int) {
        }

        fun quit() {
            joinIn = JoinPhase.Quit
        }
    }

    /**
     * Holds only the most recent request; an earlier one is dropped when preformJoinChannel
     * replaces it.
     */
    private var joinState: JoinState? = null

    /**
     * True only when a request exists, names a non-empty channel and has not quit, so PreJoin
     * counts as in the room as well as Joined.
     */
    val inRoom: Boolean
        get() = joinState.let {
            it != null && it.channel.isNotEmpty() && it.joinIn != JoinState.JoinPhase.Quit
        }

    /**
     * Starts at a random value in 0..32766 and rises by one per obtainJoinState; as a Short it
     * wraps from 32767 to -32768.
     */
    private var sessionSeed = (0x7FFF * Math.random()).toInt().toShort()

    /**
     * Synchronized so that reading and incrementing the seed stay paired across threads.
     */
    @Synchronized
    fun obtainJoinState(channel: String): JoinState {
        val v = JoinState()
        v.channel = channel
        v.setSessionCode(sessionSeed.toInt())
        sessionSeed++
        return v
    }

    /**
     * Replaces any earlier request, so a late success for the old channel makes
     * onJoinChannelSuccess leave it.
     */
    @Synchronized
    fun preformJoinChannel(channel: String): JoinState {
        val state = obtainJoinState(channel)
        joinState = state
        return state
    }

    @Synchronized
    fun preformQuitChannel() {
        joinState?.quit()
    }

    override fun onLocalUserRegistered(uid: Int, userAccount: String?) {
        //Do Nothing
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        Log.d("bbalive", "onClientRoleChanged from $oldRole to $newRole")
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        super.onConnectionStateChanged(state, reason)

        when (reason) {
            9 -> forceQuit()
        }
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        Log.d("bbalive", "onFirstRemoteVideoFrame from $uid to $elapsed")
    }

    /**
     * Example: joins for a and then b are requested, and success for a arrives; state.channel is
     * b, so the engine leaves a. joinedChannel is set first so that onLeaveChannel can match it.
     */
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        Log.d("bbalive", "onJoinChannelSuccess(channel:$channel, uid: $uid)")
        joinedChannel = channel ?: ""
        // Without any request, nothing more happens after recording the channel.
        val state = joinState ?: return
        if (state.channel != channel) {
            leaveAgoraChannel()
        } else if (state.joinIn == JoinState.JoinPhase.Quit) {
            leaveAgoraChannel()
        } else {
            state.joinIn = JoinState.JoinPhase.Joined
        }

    }

    override fun onLeaveChannel(stats: RtcStats?) {
        Log.d("bbalive", "onLeaveChannel stats: ${stats?.totalDuration}")
        val channel = joinedChannel
        joinedChannel = ""
        val state = joinState
        // A leave for a channel other than the current request's leaves that request's phase
        // unchanged.
        if (state == null || state.channel != channel) {
            return
        }

        if (state.joinIn != JoinState.JoinPhase.Quit) {
            state.joinIn = JoinState.JoinPhase.Quit
        }
    }

    /**
     * Token expiry ends the session instead of renewing the token.
     */
    override fun onTokenPrivilegeWillExpire(token: String?) {
        super.onTokenPrivilegeWillExpire(token)
        forceQuit()

    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        Log.d("bbalive", "onUserJoined(uid: $uid)")
    }

    override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        Log.d("bbalive", "onRejoinChannelSuccess(channel:$channel, uid: $uid)")
    }

    override fun onRequestToken() {
        super.onRequestToken()
    }

    /**
     * Each forwarding callback calls the handlers in the order they were added.
     */
    override fun onUserEnableLocalVideo(target: Int, enabled: Boolean) {
        handlers.forEach {
            it.onUserEnableLocalVideo(target, enabled)
        }
    }

    override fun onLocalVideoStateChanged(localVideoState: Int, error: Int) {
        handlers.forEach {
            it.onLocalVideoStateChanged(localVideoState, error)
        }
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        handlers.forEach {
            it.onRemoteVideoStateChanged(uid, state, reason, elapsed)
        }
    }

    override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
        handlers.forEach {
            it.onUserEnableVideo(uid, enabled)
        }
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        Log.d("bbalive", "onUserMuteAudio(uid: $uid, muted: $muted)")
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        handlers.forEach {
            it.onUserMuteVideo(uid, muted)
        }
    }

    public override fun onError(err: Int) {
        handlers.forEach {
            it.onError(err)
        }
    }

    private var iSpeakObservable: ISpeakObservable? = null

    /**
     * Null or empty speaker lists, or a total volume of zero or less, produce no notification.
     */
    override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
        if ((speakers?.size ?: 0) == 0 || totalVolume <= 0)
            return

        Log.d("bbalive", "onAudioVolumeIndication totalVolume: $totalVolume")

        // uid 0 stands for the local user; true when only the local user is speaking
        var isSpeaker = true

        // Stops at the first non-zero uid, so isSpeaker stays true only when every entry has uid
        // 0.
        for (item in speakers!!) {
            isSpeaker = (item.uid == 0)

            if (!isSpeaker)
                break
        }

        if (isSpeaker) {
            if (LiveRegistry.live.isLiveActive()) {
                iSpeakObservable?.onLiveStarted()
            } else {
                Log.w("bbalive", "myself mic is closed, why has speaking volume??")
            }
        } else {
            // Example: uids [0, 12] give isSpeaker false, so onLiveStatusChanged is called for 0
            // and then for 12, the local entry included.
            for (item in speakers) {
                iSpeakObservable?.onLiveStatusChanged(item.uid)
            }
        }
    }

    /**
     * Filled by addHandler; 4 is only the initial capacity, and a handler added twice gets every
     * call twice.
     */
    private val handlers: MutableList<IRtcEngineEventHandler> = ArrayList(4)

    fun addHandler(handler: IRtcEngineEventHandler) {
        handlers.add(handler)
    }

    fun setSpeakObservable(speakObservable: ISpeakObservable) {
        this.iSpeakObservable = speakObservable
    }

}
