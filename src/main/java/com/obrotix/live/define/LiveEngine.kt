/*
 * Declares the live-room engine contract: login and logout, starting or joining a room, role
 * changes, preview, muting and audio levels. Asynchronous steps return RxJava Completable, Single
 * or Observable streams, while state queries return plain values.
 */
package com.obrotix.live.define

import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Observable

interface LiveEngine {
    /**
     * optionInit runs with LiveOptions as its receiver, letting callers set a result callback and
     * auto retry.
     */
    fun startLive(roomId: Int, hostId: String, role: String, optionInit: LiveOptions.() -> Unit): Observable<Int>
    fun joinLive(roomId: Int, userId: String, isAnchor: Boolean, role: String, optionInit: LiveOptions.() -> Unit): Observable<Int>
    fun leaveRoom(): Observable<Any>
    fun updateRole(isAnchor: Boolean, canSpeak: Boolean, role: String): Observable<Any>
    fun isLiveActive(): Boolean
    fun getRoomId(): Int
    fun getUserCount(): Int
    fun setBeautyConfig(config: BeautyConfig)
    fun startPreview(): Completable
    fun stopPreview(): Completable
    fun setRemoteMute(userId: Int, mute: Boolean): Completable
    fun loginUser(userId: String, qcSign: String): Completable
    fun logout(): Completable
    fun watchAudioLevel(enable: Boolean): Single<Int>
    fun isPushing(): Boolean
    fun addObserver(observable: LiveObserver): LiveConnectionCallback
}
