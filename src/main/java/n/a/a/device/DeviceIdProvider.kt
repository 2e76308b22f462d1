/*
 * Fetches the telephony device ID once and caches it for later calls.
 */
package n.a.a.device

import android.content.Context
import android.telephony.TelephonyManager

object DeviceIdProvider {
    private var cachedDeviceId: String? = null

    fun getDeviceId(context: Context) = cachedDeviceId ?: let {
        try {
            val tel = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // A null or failed lookup leaves the cache empty, so later calls retry.
            cachedDeviceId = tel?.deviceId
        } catch (e: Exception) {
            e.printStackTrace()
        }

        cachedDeviceId
    }
}
