/*
 * Exposes app-wide feature switches and a few string values, all read from the shared ConfigsOL
 * online config. Each property re-reads the config on every access rather than caching, so a flag
 * reflects whatever the config holds at that moment. The sync methods fill or refresh that config.
 * waitingForOnlineLoad lets a coroutine pause until a load has been recorded.
 */
package bric.blueberry.live.service

import bric.blueberry.live.api.ConfigsOL
import bric.blueberry.live.live.EnterProviderHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

object AppConf {

    /**
     * The getter returns the ConfigsOL object itself, so every property and method here works on
     * that one shared instance.
     */
    private val config: ConfigsOL
        get() {
            return ConfigsOL
        }

    val drawingUrl: String
        get() = config["draw"]

    /**
     * v1功能开启
     */
    val v1Open: Boolean
        get() {
            return config.getBool("1v1")
        }

    /**
     * 1v1 封面视频功能开启
     */
    val v1CoverVideoPubOpen: Boolean
        get() {
            return config.getBool("1v1_co_v")
        }

    /**
     * 蜜友功能开启，与v1Open一致
     */
    val honey: Boolean
        get() {
            // Has no key of its own: it follows the "1v1" switch, so both always agree.
            return v1Open
        }
    /**
     * 小视频请求公开
     */
    val atlasVideoPubOpen: Boolean
        get() {
            return config.getBool("atlas_v_pub")
        }

    /**
     * 音频请求公开
     */
    val atlasSecPubOpen: Boolean
        get() = config.getBool("atlas_se_pub")

    /**
     * 是否开启第三方登录
     */
    val thirdLoginOpen: Boolean
        get() = config.getBool("third_lg")

    /**
     * 是否允许外放
     */
    val allowLoudSpeak: Boolean
        get() = config.getBool("loudspk")

    val realChecking: Boolean
        get() = config.getBool("realcheck")

    val liteVideo: Boolean
        get() = config.getBool("lvs")

    val mixList: Boolean
        get() = config.getBool("mixlist")

    /**
     * Unlike the flags that pass only a key, this one and monkey, shazam and the pay flags pass an
     * explicit second argument to getBool.
     */
    val imCost: Boolean
        get() = config.getBool("imcost", false)

    val shazam: Boolean
        get() = config.getBool("shazam", true)

    val helloFilter: Boolean
        get() = config.getBool("hfilter")

    val imHello: String
        get() = config.get("imh")

    val showSocialInfo: Boolean
        get() = config.getBool("social")

    val consumerSimpleMain: Boolean
        get() = config.getBool("main_cs_lite")

    val monkeyCall: Boolean
        get() = config.getBool("monkey", false)

    val payWx: Boolean
        get() = config.getBool("pa_w", true)

    val payAli: Boolean
        get() = config.getBool("pa_a", true)

    val payPaypal: Boolean
        get() = config.getBool("pa_p", false)

    val roomOpen: Boolean
        get() = config.getBool("room")

    val promo: Boolean
        get() = config.getBool("promo")

    fun forceSyncOnline(){
        // The interceptor is added only when the holder returns one, so a null result leaves the
        // config's reads unchanged.
        config.initialize("bba")
        val h = EnterProviderHolder.instance.getInterceptor()
        if (h!=null) {
            config.addGetInterceptor(h)
        }
    }

    fun syncOnline(){
        // Differs from initialize only in passing false rather than true to syncOnline.
        config.syncOnline(false)
    }

    fun initialize() {
        config.syncOnline(true)
    }

    /**
     * 每100ms检查一次在线配置是否已加载，最多50次
     */
    suspend fun waitingForOnlineLoad() :Long{
        // Runs on the IO dispatcher, and delay suspends rather than blocks the thread. The result
        // is the index of the last finished wait, not milliseconds. Loaded at the first or second
        // check gives 0, loaded at the fourth check (i=3) gives 2, and never loaded gives 49 after
        // 50 waits of about 100 ms each.
        return withContext(Dispatchers.IO) {
            var waited = 0
            for (i in 0 until 50) {
                val load = config.onlineLoaded
                if (load > 0) {
                    break
                }
                delay(100)
                waited = i
            }
            waited.toLong()
        }
    }
}
