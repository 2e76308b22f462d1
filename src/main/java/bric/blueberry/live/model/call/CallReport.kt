/*
 * Record of one call, read by Gson. Its getters turn the caller id and the duration in seconds
 * into an int and formatted strings, and cache each result in transient fields on first read.
 */
package bric.blueberry.live.model.call

import bric.blueberry.live.ui2.UiHelper
import com.google.gson.annotations.SerializedName

class CallReport {
    // 类型
    @SerializedName("type")
    var callType: Int = 0

    @SerializedName("state")
    var state: Int = 0

    // 通话时长
    @SerializedName("duration")
    var duration: Long = 0

    // 呼叫者id
    @SerializedName("from")
    var from: String = ""

    // 接听者id
    @SerializedName("to")
    var to: String = ""

    @SerializedName("swift")
    var swift: String = ""


    val fromUid: Int
        get() {
            // -1 also means "not parsed yet", so a non-numeric from such as "abc" is parsed again
            // on every read and gives -1.
            if (cachedFromUid == -1) {
                try {
                    cachedFromUid = from.toInt()
                } catch (e: Exception) {
                    // nop
                }

            }
            return cachedFromUid
        }

    val durationWithSecond: String
        get() {
            if (cachedDurationWithSecond.isEmpty()) {
                // Seconds are scaled to milliseconds, so 90 becomes 90000. Because the cache is
                // filled only once, a later change to duration does not show here.
                cachedDurationWithSecond = UiHelper.formatDurationInMinute(duration * 1000)
            }
            return cachedDurationWithSecond
        }

    val durationInMinute: String
        get() {
            if (cachedDurationInMinute.isEmpty()) {
                cachedDurationInMinute = UiHelper.formatHalfHour(duration * 1000)
            }
            return cachedDurationInMinute
        }

    @Transient
    private var cachedFromUid = -1
    @Transient
    private var cachedDurationWithSecond: String = ""
    @Transient
    private var cachedDurationInMinute: String = ""

    companion object
}
