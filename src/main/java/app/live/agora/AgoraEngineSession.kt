/*
 * Adapts an RtcEngine to LiveOptions. setAutoRetry turns on video and local capture whatever flag
 * is passed, and setResultCallback keeps nothing.
 */
package app.live.agora

import com.obrotix.live.define.LiveOptions

import io.agora.rtc.RtcEngine

internal class AgoraEngineSession(
    private val rtcEngine: RtcEngine
) : LiveOptions {

    override fun setResultCallback(disconnect: (Int, String) -> Unit, autoRetry: Boolean) {
    }

    override fun setAutoRetry(autoRetry: Boolean) {
        rtcEngine.enableVideo()
        rtcEngine.enableLocalVideo(true)
    }
}
