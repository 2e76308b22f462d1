/*
 * Turns a timestamp in seconds into a short display string by comparing it with calendar marks
 * derived from now. It moves one Calendar back in steps: the end of today, the start of today, the
 * start of yesterday, then January 1. The first mark the timestamp falls after picks the format.
 * Later than the end of today gives a full date, today gives HH:mm, yesterday gives the
 * tip_tomorrow string, and earlier in the year gives M-d. Anything older falls back to the full
 * date.
 */
package bric.blueberry.live.message

import bric.blueberry.app.R
import bric.blueberry.live.AppDep

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

object TimeFormatter {

    private val MINUTE = TimeUnit.MINUTES.toMillis(1)
    private val HOUR = TimeUnit.HOURS.toMillis(1)
    private val DAY = TimeUnit.DAYS.toMillis(1)

    val dateFormatFull by lazy { SimpleDateFormat("yyyy-MM-dd") }
    val dateFormatDate by lazy { SimpleDateFormat("M-d") }
    val dateFormatTime by lazy { SimpleDateFormat("HH:mm") }

    fun formatTimestamp(timestamp: Long): String {
        // the time param is in seconds, so multiples 1000 below
        val time = timestamp

        // Zero and negative timestamps yield an empty string.
        if (time <= 0) return ""

        val calSrc = Calendar.getInstance()
        // Seconds are converted to milliseconds; for example, 90 becomes 90000.
        calSrc.timeInMillis = time * 1000
        val date = calSrc.time

        val nowCal = Calendar.getInstance()
        // Only the hour and minute are set, so seconds and milliseconds stay at their current
        // values.
        nowCal.set(Calendar.HOUR_OF_DAY, 23)
        nowCal.set(Calendar.MINUTE, 59)
        if (nowCal.before(calSrc)) {
            return dateFormatFull.format(date)
        }

        // This moves the mark to midnight at the start of today, so a timestamp from 10:30 today
        // returns "10:30".
        nowCal.set(Calendar.HOUR_OF_DAY, 0)
        nowCal.set(Calendar.MINUTE, 0)
        nowCal.set(Calendar.SECOND, 0)
        nowCal.set(Calendar.MILLISECOND, 0)
        if (nowCal.before(calSrc)) {
            return "${dateFormatTime.format(date)}"
        }

        // The mark is now midnight at the start of yesterday.
        nowCal.add(Calendar.DATE, -1)
        if (nowCal.before(calSrc)) {
            return AppDep.appc.context.getString(R.string.tip_tomorrow)
        }

        // This moves the mark to January 1 of the calendar's year. Because a day was already
        // subtracted, on January 1 that is the previous year.
        nowCal.set(Calendar.DATE, 1)
        nowCal.set(Calendar.MONTH, 0)
        if (nowCal.before(calSrc)) {
            return dateFormatDate.format(date)
        }

        // This covers anything earlier than that January 1 mark.
        return dateFormatFull.format(date)
    }
}
