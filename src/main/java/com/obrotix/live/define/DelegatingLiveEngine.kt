/*
 * Wraps another LiveEngine and forwards each call to it unchanged, handing back its Rx streams and
 * plain values without transforming them. The wrapped engine is fixed at construction and exposed
 * through getDelegate. This lets a caller reach it directly, as LiveRegistry does when checking
 * whether it also implements LiveGroup.
 */
package com.obrotix.live.define

import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Observable

class DelegatingLiveEngine(live: LiveEngine) : LiveEngine {

    /**
     * Never reassigned, so every forwarded call reaches the same engine for the whole life of this
     * wrapper.
     */
    private val engine: LiveEngine = live

    /**
     * Returns the wrapped instance itself, and calls made on it bypass this wrapper entirely.
     */
    fun getDelegate(): LiveEngine = engine

    override fun getRoomId(): Int {
        return engine.getRoomId()
    }

    /**
     * The callback returned here is whatever the wrapped engine creates, so connection events
     * follow its implementation.
     */
    override fun addObserver(observable: LiveObserver): LiveConnectionCallback {
        return engine.addObserver(observable)
    }

    override fun watchAudioLevel(enable: Boolean): Single<Int> {
        return engine.watchAudioLevel(enable)
    }

    override fun setRemoteMute(
        userId: Int,
        mute: Boolean,
    ): Completable {
        return engine.setRemoteMute(userId, mute)
    }

    override fun loginUser(
        userId: String,
        qcSign: String,
    ): Completable {
        return engine.loginUser(userId, qcSign)
    }

    override fun startLive(
        roomId: Int,
        hostId: String,
        role: String,
        optionInit: LiveOptions.() -> Unit,
    ): Observable<Int> {
        // The options lambda is passed on without being run, so the wrapped engine decides when to
        // apply it to its LiveOptions.
        return engine.startLive(roomId, hostId, role, optionInit)
    }

    override fun joinLive(
        roomId: Int,
        userId: String,
        isAnchor: Boolean,
        role: String,
        optionInit: LiveOptions.() -> Unit,
    ): Observable<Int> {
        return engine.joinLive(roomId, userId, isAnchor, role, optionInit)
    }

    override fun updateRole(
        isAnchor: Boolean,
        canSpeak: Boolean,
        role: String,
    ): Observable<Any> {
        return engine.updateRole(isAnchor, canSpeak, role)
    }

    override fun setBeautyConfig(config: BeautyConfig) {
        engine.setBeautyConfig(config)
    }

    override fun logout(): Completable {
        return engine.logout()
    }

    override fun getUserCount(): Int {
        return engine.getUserCount()
    }

    override fun leaveRoom(): Observable<Any> {
        return engine.leaveRoom()
    }

    override fun startPreview(): Completable {
        return engine.startPreview()
    }

    override fun stopPreview(): Completable {
        return engine.stopPreview()
    }

    override fun isLiveActive(): Boolean {
        return engine.isLiveActive()
    }

    override fun isPushing(): Boolean {
        return engine.isPushing()
    }
}
