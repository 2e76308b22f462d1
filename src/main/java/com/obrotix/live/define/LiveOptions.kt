/*
 * Settings applied inside the optionInit lambda of startLive and joinLive.
 */
package com.obrotix.live.define

interface LiveOptions {
    fun setResultCallback(callback: (Int, String) -> Unit, overwrite: Boolean)

    fun setAutoRetry(enabled: Boolean)
}
