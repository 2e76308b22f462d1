/*
 * Receives live start and integer status change notifications via addObserver.
 */
package com.obrotix.live.define

interface LiveObserver {
    fun onLiveStarted()
    fun onLiveStatusChanged(status: Int)
}
