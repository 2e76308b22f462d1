package com.obrotix.live.define

import f.a.a0
import f.a.b_2
import f.a.t

/**
 * Forwards every LiveEngine call unchanged to the wrapped engine, with no state or checks of its
 * own.
 */
class DelegatingLiveEngine(live: LiveEngine) : LiveEngine {

    /**
     * Set once at construction; LiveRegistry.install builds a new wrapper rather than re-pointing
     * this one.
     */
    private val engine: LiveEngine = live

    /**
     * Exposes the wrapped instance so LiveRegistry can test it for LiveGroup, which this wrapper
     * itself does not implement.
     */
    fun getDelegate(): LiveEngine = engine

    override fun getRoomId(): Int {
        return engine.getRoomId()
    }

    override fun addObserver(observable: LiveObserver): LiveConnectionCallback {
        return engine.addObserver(observable)
    }

    override fun watchAudioLevel(enable: Boolean): a0<Int> {
        return engine.watchAudioLevel(enable)
    }

    override fun setRemoteMute(
        userId: Int,
        mute: Boolean,
    ): b_2 {
        return engine.setRemoteMute(userId, mute)
    }

    override fun loginUser(
        userId: String,
        qcSign: String,
    ): b_2 {
        return engine.loginUser(userId, qcSign)
    }

    override fun startLive(
        roomId: Int,
        hostId: String,
        role: String,
        optionInit: LiveOptions.() -> Unit,
    ): t<Int> {
        // optionInit is passed on without being invoked, so the wrapped engine alone decides when
        // it runs.
        return engine.startLive(roomId, hostId, role, optionInit)
    }

    override fun joinLive(
        roomId: Int,
        userId: String,
        isAnchor: Boolean,
        role: String,
        optionInit: LiveOptions.() -> Unit,
    ): t<Int> {
        return engine.joinLive(roomId, userId, isAnchor, role, optionInit)
    }

    override fun updateRole(
        isAnchor: Boolean,
        canSpeak: Boolean,
        role: String,
    ): t<Any> {
        return engine.updateRole(isAnchor, canSpeak, role)
    }

    override fun setBeautyConfig(config: BeautyConfig) {
        engine.setBeautyConfig(config)
    }

    override fun logout(): b_2 {
        return engine.logout()
    }

    override fun getUserCount(): Int {
        return engine.getUserCount()
    }

    override fun leaveRoom(): t<Any> {
        return engine.leaveRoom()
    }

    override fun startPreview(): b_2 {
        return engine.startPreview()
    }

    override fun stopPreview(): b_2 {
        return engine.stopPreview()
    }

    override fun isLiveActive(): Boolean {
        return engine.isLiveActive()
    }

    override fun isPushing(): Boolean {
        return engine.isPushing()
    }
}
