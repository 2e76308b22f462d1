/*
 * Declares what the application-level component exposes: the context and the App, one inject
 * method for App, and provider methods for shared objects. These include Glide requests, the phone
 * number util, LiveApi, the ExoPlayer cache, Gson, the WeChat API and a main-thread Handler.
 */
package bric.blueberry.live.di

import android.content.Context
import android.os.Handler
import bric.blueberry.live.App
import bric.blueberry.live.api.LiveApi
import bric.blueberry.live.api.CommonRequestInterceptor.CommonReqProvider as HeaderInfoProvider
import bric.blueberry.live.service.ActionProcessor
import bric.blueberry.live.service.AppStatus
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.gson.Gson
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import xyz.welnolix.android.image.glide.GlideRequests

interface AppComponent {

    val context: Context

    val app: App

    /**
     * Takes the App and returns an App, so the call can be chained.
     */
    fun inject(app: App): App

    fun provideGlide(): GlideRequests

    fun providePhoneNumberUtil(): PhoneNumberUtil

    fun provideApi(): LiveApi

    fun provideExoCache(): Cache

    fun provideActionProcessor(): ActionProcessor

    fun provideMainHandler(): Handler

    fun provideGson(): Gson

    fun provideWxApi(): IWXAPI

    /**
     * HeaderInfoProvider is an import alias for CommonRequestInterceptor.CommonReqProvider.
     */
    fun provideStatusRecorder(): HeaderInfoProvider

    fun provideDeviceStatus(): AppStatus
}
