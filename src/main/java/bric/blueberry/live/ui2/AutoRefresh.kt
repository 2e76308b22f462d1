package bric.blueberry.live.ui2

import xyz.welnolix.android.helper.ThrottleDo

/**
 * The default interval is 5 * 60 * 1000 = 300000 ms, five minutes.
 */
abstract class AutoRefresh(key: String, interval: Long = 5 * 60 * 1000) :
    ThrottleDo.MemoryThrottleDo(key, interval) {

    /**
     * Whether the refresh is due now; true records the time.
     */
    abstract fun isDue(): Boolean

    override fun working(): Boolean = isDue()

    companion object {
        /**
         * For example, "singlev1" becomes "refresh:live:singlev1".
         */
        fun refreshKey(what: String): String {
            return "refresh:live:$what"
        }
    }
}
