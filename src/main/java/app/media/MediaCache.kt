/*
 * Picks one cache root at init, preferring external cache, then internal cache, then the files
 * directory, and hands out subdirectories beneath it that are created on demand. init must run
 * before any other member, because cacheRoot is lateinit.
 */
package app.media

import android.content.Context
import java.io.File

object MediaCache {
    private lateinit var cacheRoot: File

    fun init(context: Context) {
        cacheRoot = context.externalCacheDir ?: (context.cacheDir ?: context.filesDir)
        TempCacheDir.init(context)
    }

    /** 返回tmp缓存目录下指定文件名的文件 */
    fun createCacheFile(filename: String): File {
        val dir = createCacheDir("tmp/")
        return File(dir, filename)
    }

    fun createCacheDir(dirName: String): File {
        val file = File(cacheRoot, dirName)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    /**
     * Lazy, so each default directory is resolved and created on its first read, which must come
     * after init.
     */
    private val imImageDirDelegate = lazy { createCacheDir("im/images/") }
    val defaultImImageCacheDir: File by imImageDirDelegate

    private val imVoiceDirDelegate = lazy { createCacheDir("im/voice/") }
    val defaultImVoiceCacheDir: File by imVoiceDirDelegate

    private val videoDirDelegate = lazy { createCacheDir("/video/") }
    val defaultVideoCacheDir: File by videoDirDelegate
}
