/*
 * Defers actions while paused. It starts paused, and runOrQueue appends each action until resume,
 * which runs the queue in insertion order and clears it; while running, actions execute at once.
 */
package bric.blueberry.live.ui.lives

internal class PendingActionQueue : ArrayList<PendingAction>(8) {

    override fun contains(element: PendingAction): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: PendingAction): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PendingAction): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: PendingAction): Boolean {
        return super.remove(element)
    }

    private var running = false

    fun pause() {
        running = false
    }

    fun resume(): Unit {
        // Set before draining so that an action calling runOrQueue runs inline instead of
        // appending to the list mid-iteration.
        running = true
        if (isNotEmpty()) {
            for (v in this) {
                v.run()
            }
            clear()
        }
    }

    fun runOrQueue(run: PendingAction) {
        if (running) {
            run.run()
        } else {
            add(run)
        }
    }

}
