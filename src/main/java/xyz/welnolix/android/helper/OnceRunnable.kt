/*
 * Wraps execute so that it runs at most once, even when run is called repeatedly or from several
 * threads.
 */
package xyz.welnolix.android.helper

abstract class OnceRunnable : Runnable {
    @Volatile
    private var runCount = 0

    abstract fun execute()

    override fun run() {
        if (runCount > 0) return
        synchronized(this) {
            if (runCount > 0) return

            runCount++
        }
        execute()
    }
}
