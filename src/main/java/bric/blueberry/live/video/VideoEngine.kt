package bric.blueberry.live.video

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.util.Util

/**
 * Where the video players read their media from: over HTTP, through the app's video cache
 * (exoFactory). Both are set by the dependency component (VideoFactory).
 */
class VideoEngine {

    lateinit var context: Context

    lateinit var exoFactory: Cache

    /**
     * A source factory that reads through the cache and keeps what it reads there.
     */
    fun createDataSourceFactory(): DataSource.Factory = dataSourceFactory(context)

    fun dataSourceFactory(): DataSource.Factory = dataSourceFactory(context)

    fun dataSourceFactory(context: Context): DataSource.Factory {
        val upstream = DefaultDataSourceFactory(context, Util.getUserAgent(context, "blueberry"))
        return CacheDataSourceFactory(exoFactory, upstream)
    }
}

/**
 * The name the player screens use for the VideoEngine.
 */
typealias ExoEngine = VideoEngine
