package com.obrotix.live.define

import f.a.a0
import f.a.b_2
import f.a.t

interface LiveEngine {
    /**
     * optionInit has a LiveOptions receiver, so setResultCallback and setAutoRetry can be called
     * directly inside it.
     */
    fun startLive(roomId: Int, hostId: String, role: String, optionInit: LiveOptions.() -> Unit): t<Int>
    fun joinLive(roomId: Int, userId: String, isAnchor: Boolean, role: String, optionInit: LiveOptions.() -> Unit): t<Int>
    fun leaveRoom(): t<Any>
    fun updateRole(isAnchor: Boolean, canSpeak: Boolean, role: String): t<Any>
    fun isLiveActive(): Boolean
    fun getRoomId(): Int
    fun getUserCount(): Int
    fun setBeautyConfig(config: BeautyConfig)
    fun startPreview(): b_2
    fun stopPreview(): b_2
    fun setRemoteMute(userId: Int, mute: Boolean): b_2
    fun loginUser(userId: String, qcSign: String): b_2
    fun logout(): b_2
    fun watchAudioLevel(enable: Boolean): a0<Int>
    fun isPushing(): Boolean
    fun addObserver(observable: LiveObserver): LiveConnectionCallback
}
