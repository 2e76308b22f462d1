/*
 * Builds the app-wide objects: an ActionProcessor, the App and its status, Glide requests bound to
 * the App, a disk-backed ExoPlayer cache, and Gson that honours the serialize flag of @Expose. It
 * also builds a main-thread Handler, a phone number util and a registered WeChat API. None of the
 * methods keep what they return, so any reuse is up to the caller.
 */
package bric.blueberry.live.di

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import bric.blueberry.live.App
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.service.ActionProcessor
import bric.blueberry.live.service.AppStatus
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.io.File
import xyz.welnolix.android.image.glide.GlideApp
import xyz.welnolix.android.image.glide.GlideRequests

/**
 * 通用模块
 */
class AppModule constructor(val app: App) {

    /**
     * A new ActionProcessor is built on every call.
     */
    fun provideActionProcessor(): ActionProcessor {
        return ActionProcessor()
    }

    fun provideApp(): App {
        return app
    }

    fun provideExoCache(context: Context): Cache {
        // The cache lives in a "vs" folder under the app's external Downloads files directory.
        val cacheDir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "vs")
        // 100L * 1024 * 1024 = 104,857,600 bytes (100 MiB); the L keeps the product a Long, and
        // the least recently used entries are evicted past that size.
        val evictor = LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024)
        val db = ExoDatabaseProvider(context)
        // ExoPlayer rejects a second SimpleCache on the same directory, so callers should hold a
        // single instance.
        return SimpleCache(cacheDir, evictor, db)
    }

    fun provideGlide(): GlideRequests {
        // Bound to the App rather than an activity, so these requests do not follow any screen's
        // lifecycle.
        return GlideApp.with(app)
    }

    fun provideStatus(): AppStatus {
        return app.getAppStatus()
    }

    fun providerGson(): Gson {
        val gsonBuilder = GsonBuilder()
        // IDENTITY writes each field's name unchanged as its JSON key.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
        // Skips fields marked with @Expose(serialize = false)
        gsonBuilder.addSerializationExclusionStrategy(object : ExclusionStrategy {
            override fun shouldSkipClass(clazz: Class<*>): Boolean = false

            override fun shouldSkipField(f: FieldAttributes): Boolean {
                val expose = f.getAnnotation(Expose::class.java)
                // A field with @Expose(serialize = false) is left out, and one without @Expose or
                // with serialize = true is written. Only serialization is affected, so such fields
                // are still read when parsing.
                return if (expose != null) !expose.serialize else false
            }
        })
        return gsonBuilder.create()
    }

    fun providerMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    fun providePhoneNumberUtil(context: Context): PhoneNumberUtil {
        return PhoneNumberUtil.createInstance(context)
    }

    fun provideWxApi(context: Context): IWXAPI {
        // The same app id from InfoProviderHolder is used both to create the API and to register
        // the app.
        return WXAPIFactory.createWXAPI(context, InfoProviderHolder.instance.wxAppId()).apply {
            registerApp(InfoProviderHolder.instance.wxAppId())
        }
    }
}
