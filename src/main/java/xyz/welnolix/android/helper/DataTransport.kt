package xyz.welnolix.android.helper

import android.os.Handler
import app.thread.ThreadUtil
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Process-wide handoff map. get returns each entry at most once, and the whole map is cleared 8
 * seconds after the latest put.
 */
class DataTransport private constructor() {
    private val cache: HashMap<Any, Any>
    private val lock: ReentrantReadWriteLock
    private val handler: Handler
    private val gcTask: GcTask

    init {
        cache = HashMap(16)
        lock = ReentrantReadWriteLock()
        // Clearing runs on the work thread of ThreadUtil.
        handler = Handler(ThreadUtil.getWorkThread().looper)
        gcTask = GcTask()

    }

    fun remove(target: Any) {
        lock.writeLock().lock()
        try {
            cache.remove(target)
        } finally {
            lock.writeLock().unlock()
        }
    }

    fun put(key: Any, obj: Any) {
        // Each put restarts the timer, so steady puts keep earlier entries alive past 8 seconds.
        scheduleGc()
        lock.writeLock().lock()
        try {
            cache[key] = obj
        } finally {
            lock.writeLock().unlock()
        }
    }

    // Clears the whole pool 8 seconds after the most recent put
    private fun scheduleGc() {
        handler.removeCallbacks(gcTask)
        handler.postDelayed(gcTask, 8000L)
    }

    // An entry can be read only once; it is removed after a successful read
    operator fun get(target: Any): Any? {
        var targetCache: Any?
        lock.readLock().lock()
        try {
            targetCache = cache[target]
        } finally {
            lock.readLock().unlock()
        }
        // A missing key leaves the map unchanged.
        if (targetCache != null) {
            remove(target)
        }
        return targetCache
    }

    private inner class GcTask : Runnable {

        override fun run() {
            lock.writeLock().lock()
            try {
                cache.clear()
            } finally {
                lock.writeLock().unlock()
            }
        }
    }

    companion object {
        private var sInstance: DataTransport? = null
        fun getInstance(): DataTransport {
            if (sInstance == null) sInstance = DataTransport()
            return sInstance!!
        }

        // Other names that callers use for the shared instance
        @get:JvmName("instanceValue") val instance: DataTransport get() = getInstance()
        fun ins(): DataTransport = getInstance()
    }

}
