package bric.blueberry.live.user

import com.obrotix.live.define.LiveRegistry

/**
 * Resolved once, on first use of this file; every getClient call returns that same instance.
 */
private val client = LiveRegistry.live

fun getClient() = client
