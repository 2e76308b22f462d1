/*
 * Logs RtcEngine callbacks under the tag "bbalive" and keeps no state, so it only records
 * connection, user, video, token and role events. Errors go to the error level and everything else
 * to debug. Callbacks it does not override fall back to the empty defaults of
 * IRtcEngineEventHandler.
 */
package app.live.agora

import android.util.Log

import io.agora.rtc.IRtcEngineEventHandler

internal class EngineEventLogger : IRtcEngineEventHandler() {

    override fun onLocalUserRegistered(uid: Int, userAccount: String?) {
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        Log.d("bbalive", "onJoinChannelSuccess(channel:$channel, uid: $uid)")
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        Log.d("bbalive", "onRejoinChannelSuccess(channel:$channel, uid: $uid)")
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        Log.d("bbalive", "onConnectionStateChanged(state:$state, reason:$reason) ")
    }

    override fun onError(err: Int) {
        // The null throwable means only the numeric error code is logged, with no stack trace.
        Log.e("bbalive", "agora error $err", null)
    }

    override fun onLocalVideoStateChanged(localVideoState: Int, error: Int) {
        Log.d("bbalive", "onLocalVideoStateChanged($localVideoState, $error) ")
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        Log.d("bbalive", "onUserJoined(uid: $uid)")
    }

    override fun onUserEnableLocalVideo(uid: Int, enabled: Boolean) {
        Log.d("bbalive", "onUserEnableLocalVideo($uid, $enabled)")
    }

    override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
        Log.d("bbalive", "onUserEnableVideo(uid: $uid, enable: $enabled)")
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        Log.d("bbalive", "onUserMuteAudio(uid: $uid, muted: $muted)")
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        Log.d("bbalive", "onUserMuteVideo uid: $uid muted:$muted.")
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        Log.d("bbalive", "onRemoteVideoStateChanged($uid, $state, $reason, $elapsed) ")
    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        Log.d("bbalive", "onClientRoleChanged from $uid to $elapsed")
    }

    override fun onTokenPrivilegeWillExpire(token: String?) {
        Log.d("bbalive", "onTokenPrivilegeWillExpire")
    }

    override fun onRequestToken() {
        Log.d("bbalive", "onRequestToken")
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int) {
        Log.d("bbalive", "onClientRoleChanged from $oldRole to $newRole")
    }

    /**
     * The integer argument is the total volume of the report, and the array holds the per-speaker
     * entries.
     */
    override fun onAudioVolumeIndication(
        info: Array<AudioVolumeInfo>?,
        v: Int,
    ) {
        // A null array, an empty array or a total volume of zero or less returns before logging.
        // Only reports with at least one speaker and audible volume reach the log.
        info ?: return
        if (info.isEmpty()) return
        if (v <= 0) return
        Log.d("bbalive", "onAudioVolumeIndication totalVolume: $v")
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        // Stats can be null, and in that case the safe call writes the text "null" instead of a
        // duration.
        Log.d("bbalive", "onLeaveChange stats: ${stats?.totalDuration}")
    }
}
