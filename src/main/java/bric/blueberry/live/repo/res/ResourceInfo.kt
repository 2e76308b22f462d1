/*
 * Describes one resource and picks its URI: the primary file from paths as a file URI when it has
 * been resolved, otherwise fallbackUri, otherwise an empty string.
 */
package bric.blueberry.live.repo.res

import android.net.Uri

class ResourceInfo {
    var label = ""
        internal set
    var name = ""
        internal set
    var paths: ResourcePaths? = null
        internal set
    var fallbackUri: String? = null
        internal set

    fun getUri(): String {
        val primary = paths?.getPrimaryFile()
        if (primary != null) {
            return Uri.fromFile(primary).toString()
        }
        val fallback = fallbackUri
        return if (fallback.isNullOrEmpty()) "" else fallback
    }
}
