package bric.blueberry.live.util

import xyz.welnolix.android.helper.DataTransport

/**
 * Reads an entry of the handoff map without taking it: the entry stays for the next reader (a
 * screen and the presenter it makes both read the call session).
 */
fun peek(dt: DataTransport, key: Any): Any? = dt[key]?.also { dt.put(key, it) }
