/*
 * Keeps values in a size-bounded LRU map, each wrapped with its own time-to-live. A key is removed
 * lazily when a read finds it expired.
 */
package app.net

import androidx.collection.LruCache

/**
 * 带有效期的缓存，底层是个LruCache，在取出时自动判断有效性。
 */
open class ExpiringCache<K, T : Any>(
    maxsize: Int,
    private val ttlMillis: Long
) {

    private val store = LruCache<K, ExpiringValue<T>>(maxsize)

    fun get(key: K): T? = store.get(key)?.run {
        getValue().also { v ->
            if (v == null) {
                store.remove(key)
            }
        }
    }

    /**
     * For an existing key, returns its previous live value (null if expired) and restarts its
     * timer.
     */
    fun put(key: K, value: T?): T? {
        val v = store[key]
        if (v != null) {
            val ret = v.getValue()
            v.setValue(value)
            return ret
        }
        store.put(key, ExpiringValue<T>(ttlMillis).apply {
            setValue(value)
        })
        return null
    }
}
