/*
 * Keeps the flags in a concurrent map that initialize fills from ConfigCache; the server's answer
 * then replaces it and is written back to the cache. Every get passes the stored value through all
 * interceptors, and getBool parses that result. initialize must run before any sync, since it sets
 * code and opens the cache.
 */
package bric.blueberry.live.api

import app.http.download.HttpClientFactory
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The online flags: the string map the server answers to `dict?code=<code>`. Until it answers,
 * the flags of the last run (ConfigCache) are read; a flag nobody set reads "" (false).
 */
object ConfigsOL {

  private var code = ""

  private val flags = ConcurrentHashMap<String, String>()

  private val interceptors = CopyOnWriteArrayList<ConfigGetInterceptor>()

  /**
   * The request in flight; syncOnline checks it so that an unforced call never starts a second
   * one.
   */
  private var syncing: Disposable? = null

  private val api: LiveApi by lazy {
    HttpClientFactory.create(LiveApi::class.java, InfoProviderHolder.baseUrl, true, true)
  }

  /**
   * When the server last answered (ms), 0 before that.
   */
  @Volatile
  var onlineLoaded = 0L
    private set

  /**
   * Reads the flags kept for code, then asks the server.
   */
  fun initialize(code: String) {
    this.code = code
    ConfigCache.open(code)
    flags.putAll(ConfigCache.load())
    syncOnline(true)
  }

  fun addGetInterceptor(interceptor: ConfigGetInterceptor) {
    interceptors.addIfAbsent(interceptor)
  }

  /**
   * Asks the server for the flags; without force, nothing is asked while a request runs.
   */
  @Synchronized
  fun syncOnline(force: Boolean) {
    val running = syncing
    if (running != null && !running.isDisposed) {
      if (!force) return
      running.dispose()
    }
    syncing = api.getOnlineConfig(code)
        .subscribeOn(Schedulers.io())
        .subscribe({ map ->
          flags.keys.retainAll(map.keys)
          flags.putAll(map)
          ConfigCache.save(HashMap(flags))
          // Set only on success; after a failed request the cached flags stay and onlineLoaded
          // keeps its old value.
          onlineLoaded = System.currentTimeMillis()
        }, { it.printStackTrace() })
  }

  operator fun get(key: String): String {
    var value = flags[key] ?: ""
    for (i in interceptors) {
      value = i.onGet(key, value)
    }
    return value
  }

  /**
   * "1" or "true" is on, "0" or "false" off; an unset flag is def.
   */
  fun getBool(key: String, def: Boolean = false): Boolean {
    // Case is ignored, so "TRUE" is on; any other text, such as "yes" or an unset flag's value,
    // gives def.
    return when (get(key).toLowerCase()) {
      "1", "true" -> true
      "0", "false" -> false
      else -> def
    }
  }
}
