/*
 * Process-wide AppConfigSource that forwards every value to a delegate. The delegate is read on
 * each access, so nothing is cached here, and any read before setDelegate throws from the lateinit
 * field. It also derives aliases from appId; for example, an appId of 1001 gives a groupId of
 * 1001_all.
 */
package bric.blueberry.live.api

object InfoProviderHolder : AppConfigSource {
  private lateinit var delegate: AppConfigSource

  @JvmField
  val instance: InfoProviderHolder = this

  /**
   * Only the first call takes effect; later calls are ignored, so the delegate cannot be replaced
   * once it is set.
   */
  fun setDelegate(d: AppConfigSource) {
    if (!this::delegate.isInitialized) {
      this.delegate = d
    }
  }

  override val apiHost get() = delegate.apiHost

  override val appKey get() = delegate.appKey

  override val appId get() = delegate.appId

  /** The names some callers use for appId. */
  val sessionKey get() = appId

  /**
   * Returns appId, the same value as sessionKey and currentId.
   */
  fun requestKey() = appId

  fun currentId() = appId

  /** The IM group that every user's broadcasts go to. */
  val groupId get() = "${appId}_all"

  /** The name some callers use for groupId. */
  val peer get() = groupId

  override val appSecret get() = delegate.appSecret

  override val baseUrl get() = delegate.baseUrl

  override val channelName get() = delegate.channelName

  override val versionCode get() = delegate.versionCode

  override val userAgent get() = delegate.userAgent

  override val platform get() = delegate.platform

  override val secretKey get() = delegate.secretKey

  override val callbackUrl get() = delegate.callbackUrl

  override val imageHost get() = delegate.imageHost

  override val socketHost get() = delegate.socketHost

  override val h5Host: String
    get() = delegate.h5Host

  override val languageCode: String
    get() = delegate.languageCode

  override fun chaiConfig() = delegate.chaiConfig()

  override fun wxAppId() = delegate.wxAppId()

  override fun tencentAppId() = delegate.tencentAppId()

  override fun getSdkAppKey() = delegate.getSdkAppKey()

  override fun getUmengAppKey() = delegate.getUmengAppKey()

  override fun getBuglyAppId() = delegate.getBuglyAppId()

  override val miAppId get() = delegate.miAppId

  override val miAppKey get() = delegate.miAppKey

  override val oppoAppKey get() = delegate.oppoAppKey

  override val oppoAppSecret get() = delegate.oppoAppSecret

}
