/*
 * Drives a two-party video layout over an RtcEngine. setupView adds a full-size renderer and a
 * small corner preview to the given container and binds one to the local user and one to the
 * opposite uid, depending on isHost. It stores both canvases in a CanvasHolder. Camera, visibility
 * and mirror calls then act on the engine and on those stored canvases, so isHost must be set
 * before setupView, and setupView must run before the views change. currentCameraId and mirror
 * record the camera and the local mirror state set through this class.
 */
package app.live.agora

import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.obrotix.live.define.LiveViewController

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration

import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin

import kotlin.math.roundToInt

internal class LiveViewControllerImpl(
    private val rtcEngine: RtcEngine
) : LiveViewController {

    private val renders = CanvasHolder()

    // Hides the remote view while the opposite user has the camera switched off
    val handler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {

        override fun onUserEnableLocalVideo(uid: Int, enabled: Boolean) {
            // This only acts when a remote canvas exists and belongs to the reporting uid. Events
            // from any other user return early.
            val remoteCanvas = renders.getRemoteCanvas()?.takeIf { it.uid == uid } ?: return

            // Alpha hides the view but keeps it in the layout, so it can reappear without being
            // re-added.
            remoteCanvas.view.alpha = if (enabled) 1.0f else 0.0f
            if (!enabled) Log.d("bbalive", "主播关闭摄像头 ")
        }
    }

    override var cameraEnable = true
        set(value) {
            field = value
            Log.d("bbalive", "enable camera $value")
            rtcEngine.enableLocalVideo(value)
            // Before setupView there is no local canvas, and only the engine call takes effect.
            renders.getLocalCanvas()?.view?.isVisible = value
        }

    // 1 is the front camera, 2 the rear one
    private var currentCameraId = 1
    override val isFrontCamera: Boolean
        get() = currentCameraId == 1

    private var mirror = false
    override var isHost = false

    fun setRemoteMirrorMode(enable: Boolean) {
        // Builds a raw engine parameter as JSON. For example, true gives
        // {"che.video.enableRemoteViewMirror":true}.
        rtcEngine.setParameters("{\"che.video.enableRemoteViewMirror\":$enable}")
    }

    override fun getMainIdentifier(): String? {
        return null
    }

    override fun exchangeVideoScreen() {
    }

    override fun onDestroy() {
        renders.clear()
    }

    override fun reset() {
        rtcEngine.enableVideo()
        rtcEngine.enableLocalVideo(true)
        // This only switches the engine camera if the rear camera (id 2) is currently recorded.
        switchCamera(1)
        rtcEngine.setLocalVideoMirrorMode(getMirrorMode(true))
        // Clearing the flag means the next toggleUserMirror requests mirroring on.
        mirror = false
    }

    override fun setupView(
        videoContainer: ViewGroup,
        oppositeUid: Int,
        videoListener: (width: Int, height: Int, angle: Int, identifier: String?) -> Unit
    ) {
        renders.setParentView(videoContainer)
        renders.setOppositeUid(oppositeUid)
        val context = videoContainer.context
        val surfaceView = RtcEngine.CreateRendererView(context)
        videoContainer.addView(surfaceView)

        val videoEnConfig = VideoEncoderConfiguration()
        videoEnConfig.dimensions = VideoEncoderConfiguration.VD_640x360
        videoEnConfig.orientationMode =
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
        rtcEngine.setVideoEncoderConfiguration(videoEnConfig)
        // VD_640x360 gives 360 / 640 = 0.5625.
        val screenRatio =
            videoEnConfig.dimensions.height.toFloat() / videoEnConfig.dimensions.width

        val childPreview = RtcEngine.CreateRendererView(context)
        val rightMargin = context.dip(16)
        val previewWidth = context.dip(112)
        // With a 112 px wide preview, the height is 112 / 0.5625 ≈ 199.1, which rounds to 199.
        // This gives a portrait 9:16 box.
        val previewHeight = (previewWidth / screenRatio).roundToInt()
        val childParams = FrameLayout.LayoutParams(previewWidth, previewHeight).apply {
            gravity = Gravity.BOTTOM or Gravity.END
            horizontalMargin = rightMargin
            bottomMargin = context.dip(60)
        }
        childPreview.layoutParams = childParams
        // Keeps the small SurfaceView drawn above the full-size one added earlier.
        childPreview.setZOrderMediaOverlay(true)
        videoContainer.addView(childPreview)

        Log.d("bbalive", "opposite id $oppositeUid, im host : $isHost")
        // The host sees their own video full-size with the remote user in the corner. A viewer
        // gets the opposite arrangement. The local canvas always uses uid 0.
        if (isHost) {
            renders.setLocalCanvas(VideoCanvas(surfaceView, 1, 0))
            renders.setRemoteCanvas(
                VideoCanvas(
                    childPreview,
                    1,
                    oppositeUid
                )
            )
        } else {
            renders.setLocalCanvas(VideoCanvas(childPreview, 1, 0))
            renders.setRemoteCanvas(VideoCanvas(surfaceView, 1, oppositeUid))
        }

        rtcEngine.setupLocalVideo(renders.getLocalCanvas())
        rtcEngine.setupRemoteVideo(renders.getRemoteCanvas())
        setRemoteMirrorMode(true)
        // Width, height and angle are reported as zero, and the opposite uid is passed as the
        // identifier string.
        videoListener(0, 0, 0, oppositeUid.toString())
    }

    override fun switchCamera(cameraId: Int) {
        var force = cameraId
        // Any id other than 1 or 2 falls back to 1. For example, 5 becomes 1.
        if (force != 1 && force != 2) {
            force = 1
        }
        synchronized(this) {
            // The engine's switchCamera takes no target and is only called when the recorded id
            // changes. Asking for the current camera does nothing.
            if (currentCameraId != force) {
                currentCameraId = force
                rtcEngine.switchCamera()
            }
        }
    }

    override fun switchCamera() {
        val switchCameraId = if (currentCameraId == 1) 2 else 1
        switchCamera(switchCameraId)
    }

    override fun toggleUserMirror(id: Int): Boolean {
        Log.d("bbalive", "toggle mirror $mirror")
        // This passes id 0, so it takes the remote branch of setMirror only when the opposite uid
        // is 0.
        setMirror(0, !mirror)
        return mirror
    }

    override fun setMirror(id: Int, mirrorEnabled: Boolean) {
        // An id equal to the opposite uid mirrors the remote view through the engine parameter.
        // Any other id changes the local mirror.
        if (id == renders.getOppositeUid()) {
            setRemoteMirrorMode(mirrorEnabled)
        } else {
            mirror = mirrorEnabled
            // The local mirror mode is applied between stopping and restarting the preview.
            rtcEngine.stopPreview()
            rtcEngine.setLocalVideoMirrorMode(getMirrorMode(mirror))
            rtcEngine.startPreview()
        }
    }

    /**
     * True maps to 0 and false to 2.
     */
    private fun getMirrorMode(enable: Boolean): Int {
        return if (enable) {
            0
        } else {
            2
        }
    }
}
