package com.obrotix.live.define

/**
 * Returned by LiveEngine.addObserver for each LiveObserver that is registered.
 */
interface LiveConnectionCallback {
    fun onConnected()
    fun onDisconnected()
    fun onReconnecting()
    fun onFailed()
}
