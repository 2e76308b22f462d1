/*
 * Maps a zero-based month and a day to a western zodiac sign through a table of start dates.
 */
package bric.blueberry.live.model

/**
 * The twelve zodiac signs (星座) of the western calendar.
 */
object Zodiac {

    /**
     * Each sign starts on startMonth (zero-based, like Calendar.MONTH) / startDay and lasts until
     * the day before the next sign starts.
     */
    enum class Sign(val displayName: String, private val startMonth: Int, private val startDay: Int) {
        /**
         * Declaration order must follow the months, since fromDate treats values()[month] as the
         * sign that starts in that month.
         */
        AQUARIUS("水瓶座", 0, 20),
        PISCES("双鱼座", 1, 19),
        ARIES("白羊座", 2, 21),
        TAURUS("金牛座", 3, 20),
        GEMINI("双子座", 4, 21),
        CANCER("巨蟹座", 5, 22),
        LEO("狮子座", 6, 23),
        VIRGO("处女座", 7, 23),
        LIBRA("天秤座", 8, 23),
        SCORPIO("天蝎座", 9, 24),
        SAGITTARIUS("射手座", 10, 23),
        CAPRICORN("摩羯座", 11, 22);

        companion object {

            /**
             * month is zero-based (January is 0). Returns null for a month outside 0..11. For
             * example, (2, 21) gives ARIES and (0, 5) gives CAPRICORN.
             */
            fun fromDate(month: Int, day: Int): Sign? {
                if (month !in 0..11) return null
                val signs = values()
                // signs[month] starts in this month; before its first day the previous sign holds.
                val sign = signs[month]
                // The day is not range-checked: (11, 10) gives SAGITTARIUS through (11 + 11) % 12
                // = 10, and (0, 40) still gives AQUARIUS.
                return if (day >= sign.startDay) sign else signs[(month + 11) % 12]
            }
        }
    }
}
