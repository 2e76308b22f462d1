/*
 * Holds the local and remote VideoCanvas and the opposite user's uid, which default to null, null
 * and 0. LiveViewControllerImpl fills them in setupView and reads them later.
 */
package app.live.agora

import android.view.ViewGroup

import io.agora.rtc.video.VideoCanvas

internal class CanvasHolder {

    private var localCanvas: VideoCanvas? = null
    fun getLocalCanvas(): VideoCanvas? {
        return localCanvas
    }

    fun setLocalCanvas(videoCanvas: VideoCanvas?) {
        localCanvas = videoCanvas
    }

    private var remoteCanvas: VideoCanvas? = null
    fun getRemoteCanvas(): VideoCanvas? {
        return remoteCanvas
    }

    fun setRemoteCanvas(videoCanvas: VideoCanvas?) {
        remoteCanvas = videoCanvas
    }

    private var oppositeUid = 0
    fun setOppositeUid(oppositeUid: Int) {
        this.oppositeUid = oppositeUid
    }

    fun getOppositeUid(): Int {
        return oppositeUid
    }

    /**
     * Drops only the two canvases and keeps the opposite uid. A later getter call returns null
     * until setupView runs again.
     */
    fun clear() {
        localCanvas = null
        remoteCanvas = null
    }

    fun setParentView(videoContainer: ViewGroup) {
    }
}
