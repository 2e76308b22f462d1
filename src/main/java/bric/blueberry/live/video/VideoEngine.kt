/*
 * Both context and exoFactory must be set before any factory method runs, or the lateinit read
 * throws. Each call builds a new CacheDataSource.Factory that reads through the exoFactory cache,
 * with a DefaultDataSourceFactory as its upstream source. The no-argument methods use the stored
 * context.
 */
package bric.blueberry.live.video

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/**
 * Builds the data sources videos play from: local files, assets and content go straight through,
 * network media passes through the app's media cache.
 */
class VideoEngine {

    lateinit var context: Context

    lateinit var exoFactory: Cache

    fun dataSourceFactory(context: Context): DataSource.Factory {
        // FLAG_IGNORE_CACHE_ON_ERROR makes a request bypass the cache after a cache error and read
        // from upstream instead.
        return CacheDataSource.Factory()
            .setCache(exoFactory)
            .setUpstreamDataSourceFactory(DefaultDataSourceFactory(context))
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /**
     * The same, from the engine's own context.
     */
    fun dataSourceFactory(): DataSource.Factory = dataSourceFactory(context)

    fun createDataSourceFactory(): DataSource.Factory = dataSourceFactory(context)
}

/**
 * The name the player screens use for the VideoEngine.
 */
typealias ExoEngine = VideoEngine
