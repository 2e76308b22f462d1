/*
 * A process-wide singleton, reached through get(), over MMKV's default store. The policy time is
 * read and written straight through, with no caching.
 */
package bric.blueberry.live.settings

import com.tencent.mmkv.MMKV

/**
 * App-wide settings kept in MMKV. policyAgreedTime is when the user agreed to the privacy policy
 * (ms since the epoch); 0 means not agreed (or refused).
 */
class AppSettings private constructor() {

    /**
     * Fetched again on each access rather than kept in a field.
     */
    private val kv: MMKV
        get() = MMKV.defaultMMKV()

    val policyAgreedTime: Long
        get() = kv.decodeLong(KEY_POLICY_AGREED, 0L)

    fun setPolicyAgreedTime(time: Long) {
        kv.encode(KEY_POLICY_AGREED, time)
    }

    companion object {
        private const val KEY_POLICY_AGREED = "set:policy_agreed"

        private val instance = AppSettings()

        @JvmStatic
        fun get(): AppSettings = instance
    }
}
