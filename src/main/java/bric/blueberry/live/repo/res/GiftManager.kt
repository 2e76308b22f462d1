/*
 * Keeps gift metadata and downloaded gift effect files ready for the app. giftList fetches the
 * gift list from the API, or reuses the copy held for 30 minutes, and indexes each gift by id in
 * giftInfoCache. preprocess then goes through a list on an IO coroutine. For each gift it compares
 * the effect URL remembered in MMKV with the current one and downloads into a per-gift folder when
 * they differ. parser turns that folder into a GiftPackage kept in giftCache, which load reads,
 * and States' mutex serializes access to the download state.
 */
package bric.blueberry.live.repo.res

import android.net.Uri
import android.util.SparseArray
import android.util.SparseBooleanArray
import bric.blueberry.live.AppDep
import bric.blueberry.live.model.Gift
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.helper.Throttle as ThrottleDo
import app.http.download.DownloadSubscriber
import app.http.download.HttpClientFactory as OkApi
import xyz.welnolix.android.kt.subscribeObservable
import xyz.welnolix.android.utils.IntervalData

object GiftManager {

    val DIR = "gf"

    /**
     * Root folder under the app's files directory; each gift gets a subfolder named by its id,
     * created in preprocess.
     */
    private val dir = File(AppDep.appc.context.filesDir, "$DIR${File.separator}").apply {
        if (!exists()) mkdirs()
    }

    /**
     * Keyed by gift id string; every access locks on the map itself, because preprocess writes it
     * from IO coroutines while load may run on other threads.
     */
    private val giftCache: HashMap<String, GiftPackage> = HashMap(32)
    /**礼物列表30min*/
    private val giftList = IntervalData<List<Gift>>(30 * 60_000L)
    /**全部礼物对象缓存*/
    private val giftInfoCache = SparseArray<Gift>(16)
    /**全局缓存状态*/
    private val state: States by lazy { States() }
    /**预处理调度*/
    private val preprocessDo = object : ThrottleDo.MemoryThrottle("gift:pp", 15 * 60_000L) {
        // Runs when the throttle allows it and preprocesses every gift with onlyNew false, so
        // packages are rebuilt even for effects already downloaded.
        override fun isDue(): Boolean {
            giftList().subscribeObservable(
                onNext = { gifts -> preprocess(gifts, false) }
            )
            return true
        }
    }

    private val texiao = object {
        private val inter: SparseArray<String> by lazy {
            SparseArray<String>(8).apply {
                put(3, "https://assets.example/packs/bberry/gf/xingxing.webp")
                put(4, "https://assets.example/packs/bberry/gf/bangbangtang.webp")
                put(5, "https://assets.example/packs/bberry/gf/huangua.webp")
                put(6, "https://assets.example/packs/bberry/gf/zhu.webp")
                put(7, "https://assets.example/packs/bberry/gf/qiqiu.webp")
                put(8, "https://assets.example/packs/bberry/gf/memeda.webp")
                put(9, "https://assets.example/packs/bberry/gf/maikefeng.webp")
                put(10, "https://assets.example/packs/bberry/gf/dangao.webp")
                put(11, "https://assets.example/packs/bberry/gf/huojian.webp")
                put(12, "https://assets.example/packs/bberry/gf/paoche.webp")
                put(13, "https://assets.example/packs/bberry/gf/huangguan.webp")
                put(14, "https://assets.example/packs/bberry/gf/chengbao.webp")
                put(15, "https://assets.example/packs/bberry/gf/zhuanjie.webp")
                put(16, "https://assets.example/packs/bberry/gf/yonghengxin.webp")
            }
        }

        fun onGift(gift: Gift) {
            //暂不处理
        }
    }

    //状态管理 包含下载状态
    private class States {
        private val mmkv = MMKV.defaultMMKV()
        private val downing = SparseBooleanArray(32)
        /**
         * Stored in MMKV while a download for that key runs, so a value equal to it means in
         * progress rather than a URL.
         */
        val phDown = "D"
        val mutex = Mutex()

        /**
         * Yields an empty string when nothing is stored, which preprocess treats as never
         * downloaded.
         */
        suspend fun get(k: String): String {
            return mutex.withLock {
                val inKv = mmkv.decodeString(k, "")
                if (inKv == phDown) {
                    downing.get(k.hashCode())
                }
                inKv
            }
        }

        /**
         * Replaces the placeholder with the URL just downloaded, so a later pass with the same URL
         * skips the download.
         */
        suspend fun put(k: String, url: String) {
            mutex.withLock {
                mmkv.encode(k, url)
                downing.put(k.hashCode(), false)
            }
        }

        /**
         * Touches only the in-memory flag and leaves the MMKV value as it was.
         */
        suspend fun putDownError(k: String) {
            mutex.withLock { downing.put(k.hashCode(), false) }
        }

        /**
         * Written before the download starts, so another pass for the same gift sees the marker
         * and returns.
         */
        suspend fun putDownPlaceHolder(k: String) {
            mutex.withLock {
                mmkv.encode(k, phDown)
                downing.put(k.hashCode(), true)
            }
        }
    }

    fun execPreprocess() = preprocessDo.run()

    /**
     * Returns the held list while IntervalData still has one; otherwise calls the API, fills
     * giftInfoCache and stores the list in doOnNext. The !! on rows turns a response without rows
     * into an error on the stream.
     */
    fun giftList(): Observable<List<Gift>> {
        return giftList.get()?.let { Observable.just(it) } ?: AppDep.appc.api.listGifts()
            .map { it.rows!! }
            .doOnNext(Consumer<List<Gift>> {
                for (g in it) {
                    texiao.onGift(g)
                    giftInfoCache.put(g.giftId, g)
                }
                giftList.set(it)
            })
    }

    fun load(giftId: String): GiftPackage? {
        val synchronized = synchronized(giftCache) { giftCache[giftId] }
        if (synchronized == null && Logger.isEnabled()) {
            Logger.get().info("get a null gift. id: $giftId")
        }
        return synchronized
    }

    fun getGiftInfo(giftId: Int): Gift? {
        return giftInfoCache[giftId]
    }

    // The same, under the names the callers use

    fun getGiftInfo(giftId: String): Gift? = giftId.toIntOrNull()?.let { getGiftInfo(it) }

    fun getGift(giftId: Int): Gift? = getGiftInfo(giftId)

    fun getPackage(id: Int): GiftPackage? = load(id)

    fun fetchGifts(): Observable<List<Gift>> = giftList()

    fun preprocessAll(gifts: List<Gift>, onlyNew: Boolean) = preprocess(gifts, onlyNew)

    /** 资源包或URL信息 */
    fun load(id: Int): GiftPackage? {
        // Ids are stored as decimal strings, so 42 looks up "42".
        return load("$id")
    }

    fun preprocess(gifts: List<Gift>, onlyNew: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            OkApi.debug = false
            for (g in gifts) {
                preprocess(g, onlyNew)
            }
        }
    }

    private suspend fun preprocess(gift: Gift, onlyNew: Boolean) {
        val k = gift.kvkey()
        val v = state.get(k)
        val url = gift.magicUrl
        val id = "${gift.giftId}"
        if (Logger.isEnabled()) {
            Logger.get().debug("preprocss gift: ${gift.giftId} -- ${gift.name}, $v")
        }
        // Skips the download when there is no effect URL or MMKV already holds this exact URL. A
        // changed URL falls through and downloads again. With onlyNew set, skipped gifts are not
        // added to giftCache.
        if (url.isNullOrEmpty() || (v.isNotEmpty() && (v != state.phDown) && v == url)) {
            if (!onlyNew) {
                putGiftPackage(id, gift)
            }
            return
        } else if (v == state.phDown) {
            if (Logger.isEnabled()) {
                Logger.get().debug("gift ${gift.giftId}:${gift.name} downing")
            }
            return
        } else state.putDownPlaceHolder(k)
        // "Fire.WEBP" gives magic.webp, "x.svga" gives effect.svga, and a name without a dot gives
        // "effect."; only a missing path segment falls back to magic.webp.
        val lastPathSegment = Uri.parse(url).lastPathSegment
        val extv = lastPathSegment?.run {
            val ext = lowercase(Locale.getDefault()).substringAfterLast('.', "")
            if ("webp" == ext) "magic.webp" else "effect.$ext"
        } ?: "magic.webp"
        val target = File(File(dir, id).apply { if (!exists()) mkdirs() }, extv)
        val client = OkApi.createClient(true, false)!!
        val ds = DownloadSubscriber(client, url, target.absolutePath, null, null)
        if (Logger.isEnabled()) Logger.get().debug("will down gift: ${gift.giftId} -- ${gift.name}")
        try {
            // Suspends until the download emits its first item; an error or an empty completion
            // throws into the catch.
            Observable.create(ds).subscribeOn(Schedulers.io()).awaitFirst()
            state.put(k, url)
            putGiftPackage(id, gift)
        } catch (e: Exception) {
            // On failure no package is cached for this gift.
            state.putDownError(k)
        }
    }

    private fun key(g: Gift): String {
        // Id 7 gives g:7:mg.
        return "g:${g.giftId}:mg"
    }

    private inline fun Gift.kvkey(): String = key(this)

    /**
     * Without a folder this returns an icon-only package when gf is known, else null; an empty
     * folder also gives null.
     */
    private fun parser(giftId: String, gf: Gift?): GiftPackage? {
        val first = File(dir, giftId)
        if (!first.exists()) {
            if (gf != null) {
                return GiftPackage().apply {
                    id = giftId
                    paths = ResourcePaths()
                    fallbackUri = gf.ico
                }
            }
            return null
        }
        val ls = first.list()
        val ri = if (ls.isNullOrEmpty()) null else GiftPackage().apply {
            id = giftId
            paths = ResourcePaths()
            for (entry in ls) {
                // Only a name beginning with magic is set as the secondary name here.
                if (entry.startsWith("magic")) {
                    paths!!.setSecondaryName(entry)
                }
            }
            paths!!.resolve(first)
            fallbackUri = gf?.ico
            // Falls back to the gift name, or an empty string, when label is still empty after
            // resolve.
            if (label.isNullOrEmpty()) {
                label = gf?.name ?: ""
            }
        }
        // 没有特效地址时不使用特效资源
        if (gf != null && gf.magicUrl.isNullOrEmpty()) {
            ri?.paths?.setSecondaryFile(null)
        }
        return ri
    }

    private fun putGiftPackage(giftId: String, gift: Gift?) {
        // Replaces any earlier package for this id; when parser returns null the old entry stays.
        synchronized(giftCache) { parser(giftId, gift)?.let { giftCache[it.id] = it } }
    }
}
