/*
 * Adapts a Kotlin lambda to Runnable, and its return value is discarded.
 */
package bric.blueberry.live.ui.lives.views

class InvokeRunnable(private val callback: () -> Any?) : Runnable {
    override fun run() {
        callback.invoke()
    }
}
