/*
 * Turns connection callbacks into debug logging and app events: numeric state changes are logged,
 * state 2 also sends a ping, and a disconnect posts an ErrorEvent on RxBus.
 */
package bric.blueberry.live.connection

import bric.blueberry.live.event.ErrorEvent
import bric.blueberry.live.service.ChaiConnection
import go.error
import mbind.OnConnStateChangedListener
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.RxBus

class ConnectionListener : OnConnStateChangedListener {
    override fun onConnStateChanged(state: Int) {
        when (state) {
            1 -> {
                if (Logger.isEnabled) Logger.instance.debug("chai disconnect".toString())
            }
            2 -> {
                if (Logger.isEnabled) Logger.instance.debug("chai connected".toString())
                ChaiConnection.sendPing()
            }
            3 -> {
                if (Logger.isEnabled) Logger.instance.debug("chai connecting".toString())
            }
        }
    }

    override fun onDisconnected(e: Exception?) {
        if(Logger.isEnabled) Logger.instance.debug("chai onDisconnect".toString())
        if (e != null) {
            // Only exceptions of type error supply their message through error(); any other
            // exception logs the placeholder text.
            val errorStr = if (e is error){
                e.error()
            }else {
                "noop!"
            }
            if(Logger.isEnabled) Logger.instance.debug("chai network error : $errorStr", e)
        }
        // Posted even when e is null, so subscribers must handle an ErrorEvent without an
        // exception.
        RxBus.instance.post(ErrorEvent(e))
    }

    override fun onConnected() {
    }
}
