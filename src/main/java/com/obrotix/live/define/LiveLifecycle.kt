/*
 * Three host lifecycle hooks, stored and exposed by LiveRegistry after install.
 */
package com.obrotix.live.define

interface LiveLifecycle {
    fun onResume()
    fun onPause()
    fun onDestroy()
}
