/*
 * Sends greeting text messages over TIM one-to-one conversations and tracks which user ids have
 * already been greeted, using friend status, an in-memory pending set and flags in MMKV. The
 * greeting list starts from built-in texts. It can be replaced by a StringList loaded from the
 * newest cached file in filesDir (syncLocal) or downloaded from AppConf.imHello (update). Both
 * loaders run on GlobalScope, swap texts under a shared Mutex and rebuild castTrie. Send results
 * arrive on the main thread and are passed to MessageObserver, with null on failure.
 */
package bric.blueberry.live.repo

import android.util.SparseBooleanArray

import bric.blueberry.live.AppDep
import bric.blueberry.live.message.MessageObserver
import bric.blueberry.live.user.ConversationRx
import bric.blueberry.live.model.repo.SessionHolder
import bric.blueberry.live.pro.StringList
import bric.blueberry.live.service.AppConf

import app.http.download.HttpClientFactory

import com.tencent.TIMConversationType
import com.tencent.TIMManager
import com.tencent.TIMMessage
import com.tencent.TIMTextElem
import com.tencent.mmkv.MMKV

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import okhttp3.Request

import okio.buffer
import okio.source

import java.io.File

import kotlin.random.Random

import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.subscribeObservable

/**
 * 打招呼管理
 */
object HelloManager {
    private val disk by lazy { MMKV.mmkvWithID("helm") }
    /**
     * Holds uids whose greeting is still being sent; each entry is removed in both the success and
     * the error callback.
     */
    private val pending: SparseBooleanArray = SparseBooleanArray(16)
    private val update: Update by lazy { Update() }
    /**
     * Filled only by updateCasterTrie, so it stays empty until a loader has applied a non-empty
     * list; the built-in texts are never appended.
     */
    val castTrie: SparseTrie by lazy { SparseTrie() }
    /**
     * Seeded with the current time, so the greetings picked differ between runs.
     */
    private val random: Random by lazy { Random(System.currentTimeMillis()) }

    /**
     * 招呼语
     */
    var texts: List<String> = listOf(
        "你好呀，小哥哥",
        "Hi, 小姐姐照片肯定没本人好看",
        "你喜欢什么类型的女孩"
    )
        /**
         * Only the Update loaders replace this list, and only with a non-empty one.
         */
        private set

    /**
     * 【默认的】招呼语
     */
    var consumerTexts: List<String> = listOf("怎么那么像我的心动女生。",
        "原来你就是我想要认识的女孩。",
        "据说主动了就有故事，我来试试。",
        "看见你很漂亮我就给你打招呼了。",
        "拦都拦不住，手机非要给你打个招呼。",
        "敢问姑娘，去往你心里的路该怎么走。",
        "小姐姐你说我该怎么打招呼你才会搭理我呢？",
        "出于我对颜值的把控，我有必要跟你打声招呼。",
        "很高兴认识你，在茫茫人海认识，比中彩票概率还低。",
        "希望你是我生命中的礼物。",
        "给我一个支点让我撬动你的心。",
        "长的帅和对你好的，你选择哪一个呀？",
        "你长的好看就算了，还长成我喜欢的样子。",
        "如果哪天想环游世界了，可以围着你转一圈吗？",
        "明人不说话暗话，我想3分钟内得到你的全部资料。")


    init {
        lazy {
            SparseTrie()
        }
        // Loading runs asynchronously, so right after first access texts may still be the built-in
        // list.
        syncLocal()
    }

    /**
     * Returns an empty string when the list is empty; otherwise picks one entry uniformly at
     * random.
     */
    fun consumerRandomText(): String {
        if (consumerTexts.isEmpty()) {
            return ""
        }
        return consumerTexts[random.nextInt(consumerTexts.size)]
    }

    /**
     * Checked in order: friendship, an in-flight send, then the persisted flag for the current
     * session's account.
     */
    fun isSaid(to: Int): Boolean {
        if (SessionHolder.isFriend(to)) {
            return true
        }
        if (pending.get(to, false)) {
            return true
        }
        return disk.decodeBool(toKey(to), false)
    }

    /**
     * Returns without marking anything when texts is empty, and returns once the send is
     * subscribed, not when it completes.
     */
    suspend fun sayHello(toUid: Int) {
        if (texts.isEmpty()) {
            return
        }
        // Marked pending before sending, so isSaid is true during the send. It is cleared in
        // onSuccess and onError.
        pending.put(toUid, true)
        val opponent = toUid.toString()
        // Only the first four texts are ever chosen: with 10 texts nextInt(4) gives 0..3, and with
        // 2 texts it gives 0..1.
        var bid = random.nextInt(kotlin.math.min(texts.size, 4))
        // Keeps bid inside the list whatever nextInt returned.
        if (bid < 0 || bid > texts.lastIndex) {
            bid = texts.lastIndex
        }

        val text = texts[bid]
        val target = TIMMessage()
        val element = TIMTextElem()
        element.text = text
        target.addElement(element)

        val conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, opponent)
        withContext(Dispatchers.Main) {
            val ob = ConversationRx.sendMessage(conversation, target)
                .observeOn(AndroidSchedulers.mainThread())
            subscribeObservable(ob, onSuccess = {
                pending.delete(toUid)
                disk.encode(toKey(toUid), true)
                MessageObserver.instance.dispatch(target)
            }, onError = {
                pending.delete(toUid)
                MessageObserver.instance.dispatch(null)
            })
        }
    }

    /**
     * Same send path with caller-supplied text, but nothing is recorded in pending or MMKV, so
     * isSaid is unaffected.
     */
    suspend fun sayHelloText(toUid: Int, text: String) {
        val opponent = toUid.toString()
        val target = TIMMessage()
        val element = TIMTextElem()
        element.text = text
        target.addElement(element)

        val conversation = TIMManager.getInstance()
            .getConversation(TIMConversationType.C2C, opponent)
        withContext(Dispatchers.Main) {
            val ob = ConversationRx.sendMessage(conversation, target)
                .observeOn(AndroidSchedulers.mainThread())
            subscribeObservable(ob, onSuccess = {
                MessageObserver.instance.dispatch(target)
            }, onError = {
                MessageObserver.instance.dispatch(null)
            })
        }
    }

    private fun toKey(toUid: Int): String {
        // Scopes the flag to the logged-in account, e.g. session id 7 greeting uid 42 gives
        // "helm:7:42".
        return "helm:${SessionHolder.get().id}:$toUid"
    }

    private fun updateCasterTrie() {
        // Clears first so that texts removed from the new list do not remain in the trie.
        castTrie.clear()
        texts.forEach { castTrie.append(it) }
    }

    fun syncLocal() {
        GlobalScope.launch(Dispatchers.Default) {
            update.syncFile()
        }
    }

    fun update() {
        GlobalScope.launch(Dispatchers.IO) {
            update.update()
        }
    }

    /**
     * lastUpdate lives only in memory, so the first update() after a process start always fetches
     * when a URL is set.
     */
    private class Update {
        private var lastUpdate = 0L
        private val suffix = "imh"
        private val mux = Mutex()

        private fun needUpdate(): Boolean {
            // The difference is taken as absolute, so a clock set backwards also counts as
            // elapsed; the window is 1,800,000 ms (30 minutes).
            return kotlin.math.abs(System.currentTimeMillis() - lastUpdate) >= 30 * 60 * 1000L
        }

        suspend fun update() {
            val url = AppConf.imHello
            // Kept so that failure paths can restore it and allow a retry within the window.
            val previous = lastUpdate
            if (url.isNullOrEmpty()) {
                return
            }

            if (!needUpdate()) {
                return
            }
            // Stamped before the request, so further calls within 30 minutes return early while
            // this one runs.
            lastUpdate = System.currentTimeMillis()
            // 请求数据
            try {
                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()
                val response = HttpClientFactory.httpGetClient(true, true)
                    .newCall(request)
                    .execute()
                response.use {
                    if (!response.isSuccessful) {
                        lastUpdate = previous
                        return
                    }
                    var etag = response.header("ETag")
                    // Strips the surrounding quotes, e.g. "\"abc\"" becomes abc; a value of two
                    // characters or fewer is left as is.
                    if (etag != null && etag.length > 2) {
                        etag = etag.substring(1, etag.length - 1)
                    }
                    val cacheDir = AppDep.appc2.context.filesDir
                    val data: ByteArray?
                    val cf: File? = if (etag.isNullOrEmpty()) null else cacheFileFor(cacheDir, "$suffix:$etag.dat")
                    if (cf == null) {
                        data = response.body()?.bytes()
                    } else {
                        // An existing file means this ETag was already downloaded, so data is null
                        // and the current texts are left unchanged.
                        if (!cf.exists()) {
                            data = cf.outputStream().buffered().use { rf ->
                                response.body()?.bytes()?.also {
                                    rf.write(it)
                                    rf.flush()
                                }
                            }
                        } else data = null
                    }

                    if (data != null && data.isNotEmpty()) {
                        try {
                            // A null parse returns from update with lastUpdate still stamped.
                            val ims = StringList.parseFrom(data) ?: return
                            mux.withLock {
                                // An empty list keeps the current texts and trie.
                                if (ims.textsCount > 0) {
                                    texts = ims.textsList.toList()
                                    updateCasterTrie()
                                }
                                if (Logger.isEnabled()) {
                                    Logger.getDefaultLogger().debug("imh updated: $texts")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Resets the throttle after a parse failure, but the cached file stays
                            // on disk and will be read by syncFile.
                            lastUpdate = previous
                        }
                    }
                }
            } catch (e: Exception) {
                if (Logger.isEnabled()) {
                    Logger.getDefaultLogger().error("update imh", e)
                }
                lastUpdate = previous
            }
        }

        private fun cacheFileFor(dir: File, name: String): File? {
            // File.name is only the last path segment, so a name containing a separator differs
            // and is rejected; the canonical check also rejects names that resolve outside dir.
            val file = File(dir, name)
            if (file.name != name) {
                return null
            }
            return file.takeIf { it.canonicalFile.parentFile == dir.canonicalFile }
        }

        suspend fun syncFile() {
            val cacheDir = AppDep.appc2.context.filesDir
            // Matches every file in filesDir whose name starts with "imh".
            val fileList: Array<File>? = cacheDir.listFiles { _, s -> s?.startsWith(suffix) ?: false }

            var targetCache: File? = null
            if (fileList != null && fileList.isNotEmpty()) {
                fileList.forEach {
                    // Keeps the file with the latest modification time; on a tie the earlier one
                    // listed wins.
                    if (targetCache == null) {
                        targetCache = it
                    } else if (it.lastModified() > targetCache!!.lastModified()) {
                        targetCache = it
                    }
                }
            }
            // Files of 8 bytes or less are treated as unusable and nothing is loaded.
            if (targetCache != null && targetCache!!.length() <= 8L) {
                targetCache = null
            }
            if (targetCache == null) {
                return
            }
            targetCache!!.source().buffer().use {
                val ab = it.readByteArray()
                try {
                    // return@use leaves only the read block, so the cleanup below still runs.
                    val dc = StringList.parseFrom(ab) ?: return@use
                    mux.withLock {
                        if (dc.textsCount > 0) {
                            texts = dc.textsList.toList()
                            updateCasterTrie()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Deletes every other cached file once a newest one was chosen, even if parsing that
            // one failed.
            fileList?.takeIf { it.size > 1 }?.forEach {
                if (it != targetCache) {
                    it.delete()
                }
            }
        }
    }
}
