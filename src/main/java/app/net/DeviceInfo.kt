/*
 * Joins the Build brand, manufacturer, model, device, board and hardware strings, with no
 * separator, into one fixed device description.
 */
package app.net

import android.content.Context
import android.os.Build

/**
 * The hardware description that DeviceId mixes into the device id: it stays the same for one
 * device across installs.
 */
object DeviceInfo {
    @JvmStatic
    fun getInfo(context: Context): String {
        return Build.BRAND + Build.MANUFACTURER + Build.MODEL + Build.DEVICE + Build.BOARD + Build.HARDWARE
    }
}
