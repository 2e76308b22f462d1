/*
 * Glide model loader that turns a FileInfo into one URL and hands it to the GlideUrl loader taken
 * from the registry. buildLoadData picks between fileUrl and gaussFileUrl depending on whether the
 * item counts as video. handles accepts every model, so that choice alone decides what is fetched.
 * The wrapped URL is fetched with its query string, but its cache key drops the query, so one path
 * with different parameters shares one cache entry.
 */
package bric.blueberry.live.ui.exhibition.load

import android.net.Uri
import bric.blueberry.live.model.FileInfo
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * Maps an FileInfo to one URL and delegates the fetch to the GlideUrl loader.
 */
class ExhibitModeLoader(
    private val urlLoader: ModelLoader<GlideUrl, InputStream>
) : ModelLoader<FileInfo, InputStream> {

    override fun buildLoadData(
        model: FileInfo, width: Int, height: Int, options: Options
    ): ModelLoader.LoadData<InputStream>? {
        // type 为 2 视为视频，为 1 视为图片，其余按 .mp4 后缀判断
        val isVideo = when {
            model.type == 2 -> true
            model.type == 1 -> false
            else -> {
                model.fileUrl?.length
                val uri = model.fileUrl?.let { Uri.parse(it) }
                uri?.lastPathSegment?.endsWith(".mp4", true) ?: false
            }
        }
        // Video prefers gaussFileUrl and images prefer fileUrl; a null or empty preferred value
        // falls back to the other one, which may itself be null.
        val url = when {
            isVideo -> model.gaussFileUrl?.takeIf {
                it.isNotEmpty() } ?: model.fileUrl
            else -> model.fileUrl?.takeIf {
                it.isNotEmpty() } ?: model.gaussFileUrl
        }
        return urlLoader.buildLoadData(
            NoSignUrl(url),
            width, height, options
        )
    }

    /**
     * Accepts every FileInfo. The URL choice happens in buildLoadData.
     */
    override fun handles(model: FileInfo): Boolean {
        return true
    }

    class Factory : ModelLoaderFactory<FileInfo, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<FileInfo, InputStream> {
            return ExhibitModeLoader(
                multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            )
        }

        override fun teardown() {}
    }

    private class NoSignUrl(
        private val url: String?
    ) : GlideUrl(url) {
        //移除 Url 的参数部分
        private val noSingCacheKey by lazy {
            (url ?: "").let {
                (it.indexOf('?').takeIf { idx -> idx != -1 }
                    ?.let { idx -> it.substring(0, idx) } ?: it)
            }
        }

        override fun getCacheKey(): String {
            return noSingCacheKey
        }
    }
}
