/*
 * Supplies AppConfigSource from one server address plus fixed values. Every host, the base URL and
 * the callback URL are that address, and socketHost and chaiConfig are its host:port part. appKey
 * and getSdkAppKey repeat appId, and languageCode follows the device locale each time it is read.
 */
package bric.blueberry.live.api

import java.util.Locale

/**
 * The app's settings. The backend's address is the system property `blueberry.server`
 * (default http://localhost:8787/); every host is that server.
 */
class AppConstants : AppConfigSource {

  private val server: String = System.getProperty("blueberry.server", "http://localhost:8787/")
      .let { if (it.endsWith("/")) it else "$it/" }

  override val apiHost: String
    get() = server

  override val appKey: String
    get() = appId

  override val appId: String
    get() = "bberry"

  /**
   * Requests are not signed, so there is no secret.
   */
  override val appSecret: String
    get() = ""

  override val baseUrl: String
    get() = server

  override val channelName: String
    get() = "local"

  override val versionCode: Int
    get() = 1

  override val userAgent: String
    get() = "bberry/android"

  override val platform: String
    get() = "android"

  override val secretKey: String
    get() = ""

  override val callbackUrl: String
    get() = server

  override val imageHost: String
    get() = server

  /**
   * host:port of the server.
   */
  override val socketHost: String
    get() = server.substringAfter("://").trimEnd('/')

  override val h5Host: String
    get() = server

  override val languageCode: String
    get() = Locale.getDefault().language

  override fun chaiConfig(): String = socketHost

  /**
   * No WeChat app here.
   */
  override fun wxAppId(): String = ""

  override fun getSdkAppKey(): String = appId

  override fun getUmengAppKey(): String = ""

  override fun getBuglyAppId(): String? = null

  /**
   * No vendor push here.
   */
  override val miAppId: String
    get() = ""

  override val miAppKey: String
    get() = ""

  override val oppoAppKey: String
    get() = ""

  override val oppoAppSecret: String
    get() = ""
}
