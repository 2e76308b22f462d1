/*
 * Reads string metadata from the app manifest through PackageManager and caches each found value
 * by key, so repeat lookups skip the package query.
 */
package app.net

import android.content.Context
import android.content.pm.PackageManager

object ManifestMeta {

    private val metaCache: HashMap<String, String> = HashMap(8)

    private fun getCached(key: String): String? {
        return metaCache[key]
    }


    fun getMetaValue(context: Context, key: String, default: String?): String? {
        getCached(key)?.let { return it }
        try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.let {
                it.getString(key)?.let { value ->
                    metaCache.put(key, value)
                    return value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the key is absent, not a string, or the lookup threw. Misses are not
        // cached, so they query again.
        return default
    }

}
