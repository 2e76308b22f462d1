package bric.blueberry.live.user

import com.obrotix.live.define.LiveRegistry

/**
 * Resolved once, on first use of this file; every getClient call returns that same instance.
 */
private val client = LiveRegistry.live

fun getClient() = client

/**
 * The live client as CallManager asks it: busy while the engine is in a room, so an incoming
 * call is refused then.
 */
class ClientHolder private constructor() {

    fun isBusy(): Boolean = getClient().isLiveActive()

    companion object {
        private val instance = ClientHolder()

        @JvmStatic
        fun getInstance(): ClientHolder = instance
    }
}
