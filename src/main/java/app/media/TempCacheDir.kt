/*
 * Creates an otmp directory, if absent, under the first available of external cache, internal
 * cache or files directory.
 */
package app.media

import android.content.Context
import java.io.File

class TempCacheDir {
    companion object {
        private lateinit var cacheDir: File

        fun init(context: Context) {
            val root = context.externalCacheDir ?: context.cacheDir ?: context.filesDir
            cacheDir = File(root, "otmp")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }
        }
    }
}
