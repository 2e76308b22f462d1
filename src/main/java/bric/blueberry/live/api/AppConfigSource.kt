/*
 * Declares every value as a read-only property or function with no setter, so an implementation
 * decides whether each value is fixed or computed on each read. Only tencentAppId has a body;
 * every other member must be supplied.
 */
package bric.blueberry.live.api

/**
 * Where the app's hosts, ids and keys come from. InfoProviderHolder hands every read to the one
 * source set at start (AppConstants).
 */
interface AppConfigSource {
  val apiHost: String

  val appKey: String

  val appId: String

  val appSecret: String

  val baseUrl: String

  val channelName: String

  /**
   * versionCode is the only Int. Every other value is a String, and getBuglyAppId is the only one
   * that may be null.
   */
  val versionCode: Int

  val userAgent: String

  val platform: String

  val secretKey: String

  val callbackUrl: String

  val imageHost: String

  val socketHost: String

  val h5Host: String

  val languageCode: String

  /**
   * What the Chai long connection is made with (Mbind.newChaiClient).
   */
  fun chaiConfig(): String

  fun wxAppId(): String

  /**
   * The QQ login's app id (AccountManager.initTencent); none is configured by default.
   */
  fun tencentAppId(): String = ""

  /**
   * The login SDK's app id (SdkManager.init).
   */
  fun getSdkAppKey(): String

  fun getUmengAppKey(): String

  /**
   * Null or empty: no crash reporting.
   */
  fun getBuglyAppId(): String?

  /**
   * The push vendors' app ids and keys (PushHelper.registerFactor).
   */
  val miAppId: String

  val miAppKey: String

  val oppoAppKey: String

  val oppoAppSecret: String
}
