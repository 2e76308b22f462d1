/*
 * Returns a device ID kept in memory, falling back to the value stored in private preferences, and
 * computes a new MD5 hash only when both are empty. A newly computed ID is written back, so later
 * launches reuse it.
 */
package app.net

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import n.a.a.device.DeviceIdProvider
import okio.ByteString.Companion.encodeUtf8

class DeviceId {

    companion object {

        private var cachedId: String? = null

        fun getOrCreateId(context: Context): String? {
            // Null and empty both count as missing, so an empty stored string also triggers
            // recomputation.
            if (TextUtils.isEmpty(cachedId)) {
                cachedId = UuidPrefs.loadUuid(context)
                if (TextUtils.isEmpty(cachedId)) {
                    cachedId = calculateDeviceId(context)
                    if (!cachedId.isNullOrEmpty()) {
                        UuidPrefs.saveUuid(context, cachedId!!)
                    }
                }
            }
            return cachedId
        }

        /** 按规则计算“设备ID”
         * 将设备信息与设备标识拼接后计算md5获得32位字符串，作为设备ID；
         */
        private fun calculateDeviceId(context: Context): String {
            val deviceInfo = DeviceInfo.getInfo(context)
            val androidId = DeviceIdProvider.getDeviceId(context)
            // The two strings are concatenated before hashing, so the result is always a
            // 32-character lowercase hex digest.
            val v = deviceInfo + androidId
            return v.encodeUtf8().md5().hex()
        }

    }

    object UuidPrefs {
        private const val PREF_NAME = "st__pref"
        private const val KEY_DEV_ID = "uuid"
        fun saveUuid(context: Context, uuid: String) {
            val sp: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            // apply writes to disk in the background without blocking the caller.
            sp.edit().putString(KEY_DEV_ID, uuid).apply()
        }

        fun loadUuid(context: Context): String? {
            val sp: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            return sp.getString(KEY_DEV_ID, null)
        }

    }

}
