/*
 * Persists the flag map as one JSON string under "flags" in the MMKV store that open selects, and
 * every call locks the object.
 */
package bric.blueberry.live.api

import app.json.JsonUtil
import com.tencent.mmkv.MMKV

/**
 * The last online flags fetched, kept on disk (MMKV id "cfg:<name>") so that a start reads them
 * before the server answers. Cleared on logout: the server may answer another user other flags.
 */
object ConfigCache {
  private const val KEY = "flags"

  /**
   * Null until open; load then answers an empty map, and save and reset do nothing.
   */
  private var kv: MMKV? = null

  @Synchronized
  fun open(name: String) {
    kv = MMKV.mmkvWithID("cfg:$name")
  }

  @Synchronized
  fun load(): Map<String, String> {
    val json = kv?.decodeString(KEY) ?: return emptyMap()
    return JsonUtil.getGson().fromJson(json, StringMap::class.java) ?: emptyMap()
  }

  @Synchronized
  fun save(flags: Map<String, String>) {
    kv?.encode(KEY, JsonUtil.getGson().toJson(flags))
  }

  @Synchronized
  fun reset() {
    kv?.removeValueForKey(KEY)
  }
}
