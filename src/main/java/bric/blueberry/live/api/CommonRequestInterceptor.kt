/*
 * Adds a shared set of headers to each outgoing OkHttp request, then passes the rebuilt request
 * down the chain. Provider values are read on every call, so a new token or location applies from
 * the next request on. The language header comes from langCache, which is refilled from the
 * default locale whenever it yields nothing.
 */
package bric.blueberry.live.api

import android.os.Build
import app.version.versionCode
import bric.blueberry.live.AppDep
import okhttp3.Interceptor
import okhttp3.Response
import xyz.welnolix.android.utils.IntervalData
import java.io.IOException
import java.util.Locale

class CommonRequestInterceptor(private var provider: CommonReqProvider?) : Interceptor {

  /**
   * Built with 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes.
   */
  private val langCache: IntervalData<String> = IntervalData(30 * 60 * 1000L)

  private val lang: String
    get() {
      var lang = langCache.value
      // When the cached value is null or empty, the default locale's language is read and stored
      // back for later calls.
      if (lang.isNullOrEmpty()) {
        val locale = Locale.getDefault()
        lang = locale.language
        langCache.value = lang
      }
      return lang ?: "zh_CN"
    }

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val token = provider?.token
    val builder = chain.request().newBuilder()
    // A null or empty token leaves the token header out entirely.
    if (token?.isNotEmpty() == true) {
      builder.header("token", token)
    }
    // With no provider, none of these headers are added. deviceId, device and channel are sent
    // whenever they are non-null, even when empty, unlike sources, cit and cot.
    provider?.also { p ->
      p.deviceId?.let { builder.header("deviceId", it) }
      p.device?.let { builder.header("device", it) }
      p.channel?.let { builder.header("channel", it) }

      val srcId = p.sources
      if (!srcId.isNullOrEmpty()) {
        builder.header("sources", srcId)
      }

      // Both coordinates must be non-empty, so a request never carries just one of them.
      if (!p.latitude.isNullOrEmpty() && !p.longitude.isNullOrEmpty()) {
        builder.header("longitude", p.longitude)
        builder.header("latitude", p.latitude)
      }

      // client-ip-type
      val cit = p.cit
      if (!cit.isNullOrEmpty()) builder.header("cit", cit)
      val cot = p.cot
      if (!cot.isNullOrEmpty()) builder.header("cot", cot)
    }
    // 系统类型
    builder.header("systemType", "1")
    // Android API version
    builder.header("systemVersion", Build.VERSION.SDK_INT.toString())
    // 版本号
    builder.header("appVersion", AppDep.instance.context.versionCode.toString())
    // 包名
    builder.header("packageName", AppDep.instance.application.packageName)
    // 应用标识
    builder.header("appId", InfoProviderHolder.appId)

    builder.header("sysLanguage", lang)

    val r = builder.build()

    return chain.proceed(r)
  }

  interface CommonReqProvider {
    val token: String?
    val deviceId: String?
    val device: String?
    val channel: String?
    val sources: String?
    val longitude: String?
    val latitude: String?
    val cit: String?
    val cot: String?
  }
}
