/*
 * Helpers for analytics trails. putFrom and dumpFrom share the single "stFrom" slot in
 * DataTransport, megerFrom builds trail strings, and selfSt posts an event through AppDep's event
 * source and ignores the result.
 */
package bric.blueberry.live.st

import bric.blueberry.live.AppDep
import bric.blueberry.live.api.EventRequest
import bric.blueberry.live.model.LiveRoom
import xyz.welnolix.android.helper.DataTransport
import xyz.welnolix.android.kt.subscribeObservable

object StHelper {
    fun getStRoomType(room: LiveRoom): String {
        // Unknown types keep their number, so type 5 gives "vu-5".
        return when (room.type) {
            1 -> "v8"
            2 -> "v4"
            3 -> "v1"
            else -> "vu-" + room.type
        }
    }

    /**
     * Prefixes are joined with no separator, skipping null, empty and "none" entries. A ':' goes
     * before last only when the final prefix was kept. For example, ("b", "a") gives "a:b", while
     * ("b", "a", "none") gives "ab".
     */
    fun megerFrom(last: String, vararg prefixFrom: String?): String {
        if (prefixFrom.isEmpty()) return last
        val builder = StringBuilder()
        val lastIndex = prefixFrom.lastIndex
        prefixFrom.forEachIndexed { index, s ->
            if (!s.isNullOrEmpty() && s != "none") {
                builder.append(s)
                if (index == lastIndex && last.isNotEmpty()) {
                    builder.append(':')
                }
            }
        }
        if (last.isNotEmpty()) {
            builder.append(last)
        }
        return builder.toString()
    }

    fun putFrom(from: String) {
        DataTransport.getInstance().put("stFrom", from)
    }

    fun selfSt(key: String) {
        subscribeObservable(
                AppDep.getInstance().eventSource
                        .sendEvent(EventRequest(key))) {}
    }

    fun dumpFrom(def: String): String {
        val s = DataTransport.getInstance()["stFrom"] as? String
        // An empty stored string counts as absent and yields def.
        return if (s.isNullOrEmpty()) def else s
    }
}
