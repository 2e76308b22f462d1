/*
 * Only declares the calls. cameraEnable and isHost can be set by the caller, while isFrontCamera
 * is read-only and reports which camera is in use.
 */
package com.obrotix.live.define

import android.view.ViewGroup

/**
 * Camera and video views of a two-party call; LiveRegistry creates it from the factory given to
 * install().
 */
interface LiveViewController {
    var cameraEnable: Boolean
    val isFrontCamera: Boolean
    var isHost: Boolean

    fun getMainIdentifier(): String?
    fun exchangeVideoScreen()
    fun onDestroy()
    fun reset()

    /**
     * Puts the video views into videoContainer; videoListener gets width, height, angle and the
     * identifier of the rendered user.
     */
    fun setupView(
        videoContainer: ViewGroup,
        oppositeUid: Int,
        videoListener: (width: Int, height: Int, angle: Int, identifier: String?) -> Unit
    )

    // 1 is the front camera, 2 the rear one
    fun switchCamera(cameraId: Int)
    /**
     * The no-argument form leaves the choice of camera to the implementation.
     */
    fun switchCamera()

    /**
     * Returns the mirror state after the toggle.
     */
    fun toggleUserMirror(id: Int): Boolean
    /**
     * Unlike toggleUserMirror, sets the mirror state for id directly.
     */
    fun setMirror(id: Int, mirrorEnabled: Boolean)
}
