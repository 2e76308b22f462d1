/*
 * Reads a JSON block of extra data from the installed APK and maps it onto Additions. getApkPath
 * finds the APK through applicationInfo.sourceDir, and getAdditions reads and parses the payload.
 * fetchAdditions runs that work on the IO dispatcher for coroutine callers.
 */
package bric.blueberry.live.repo.res

import android.content.Context
import app.json.JsonUtil
import com.google.gson.annotations.SerializedName
import xyz.welnolix.android.helper.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PackageAdditionalReader {

    fun getAdditions(context: Context): Additions? {
        val apkPath = getApkPath(context)
        if (apkPath.isEmpty()) {
            return null
        }
        // Stays null when the payload is missing or empty, or fails to read or parse; the failure
        // is only logged.
        var result: Additions? = null
        try {
            // reads the extra data stored in the APK file under this id
            val json = com.meituan.android.walle.PayloadReader.getString(File(apkPath), 0x71151204)
            if (!json.isNullOrEmpty()) {
                result = JsonUtil.fromJson(json, Additions::class.java)
            }
        } catch (ex: Exception) {
            if (Logger.isEnabled()) {
                Logger.get().warn(ex.message)
            }
            if (Logger.isEnabled()) {
                ex.printStackTrace()
            }
        }
        return result
    }

    fun getApkPath(context: Context): String {
        return try {
            // A null applicationInfo or any exception yields an empty path, which getAdditions
            // treats as no data.
            context.applicationInfo?.sourceDir ?: ""
        } catch (ex: Exception) {
            ""
        }
    }

    suspend fun fetchAdditions(context: Context): Additions? {
        return withContext(Dispatchers.IO) {
            getAdditions(context)
        }
    }

    companion object {
    }

    data class Additions(
        @SerializedName("invert_code")
        val invertCode: String?,
        @SerializedName("invert_type")
        val invertType: Int
    ) {
        /**
         * A null or empty code counts as absent.
         */
        fun hasInvertCode(): Boolean {
            return !invertCode.isNullOrEmpty()
        }
    }
}
