/*
 * Adapts ThrottleDo.MemoryThrottleDo so that subclasses implement isDue instead of working. The
 * key and interval go unchanged to the parent constructor.
 */
package xyz.welnolix.android.helper

/**
 * ThrottleDo under the names its callers use: a MemoryThrottle's isDue() is ThrottleDo's
 * working(), run when the interval has passed since the last due run.
 */
object Throttle {

    abstract class MemoryThrottle(key: String, interval: Long) : ThrottleDo.MemoryThrottleDo(key, interval) {
        /**
         * Returning true records the time, so the next run waits a full interval.
         */
        abstract fun isDue(): Boolean

        override fun working(): Boolean = isDue()
    }
}
