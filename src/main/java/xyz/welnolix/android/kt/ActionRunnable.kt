/*
 * Adapts a Kotlin lambda to a Runnable, so views can post it.
 */
package xyz.welnolix.android.kt

internal class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
