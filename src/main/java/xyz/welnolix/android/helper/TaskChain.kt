/*
 * Keeps one queue that add and start feed into runNext, which polls and runs tasks while no task
 * is being waited on. A TaskItem's chain field links it to this chain only while it runs or waits.
 * That lets resume ignore stale or repeated next() calls and lets destroy detach the waiting task.
 * The running flag stops nested add or resume calls from starting a second loop. Nothing here is
 * locked, so every call has to come from the thread that runs the chain.
 */
package xyz.welnolix.android.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.LinkedList

/**
 * Runs tasks one after another, on the thread that starts it. A task whose execute() returns true
 * lets the next one run at once; one that returns false holds the chain until it calls next()
 * (a ChainItem can). Tasks added once the chain has started run in turn. A chain bound to a
 * lifecycle drops its tasks when that lifecycle is destroyed.
 */
class TaskChain : LifecycleObserver {

    abstract class TaskItem {
        /**
         * Set to the chain just before execute and cleared once the item counts as done; next()
         * does nothing while it is null, so a second next() call from the same item is ignored.
         */
        internal var chain: TaskChain? = null

        abstract fun execute(): Boolean
    }

    /**
     * A task that finishes within execute().
     */
    abstract class Task : TaskItem()

    /**
     * A task that may finish later: it returns false from execute() and calls next() when done.
     */
    abstract class ChainItem : TaskItem() {
        fun next() {
            chain?.resume(this)
        }
    }

    private val queue = LinkedList<TaskItem>()
    private var started = false
    /**
     * The task that returned false and has not called next() yet; while it is set, runNext runs
     * nothing.
     */
    private var waitingOn: TaskItem? = null
    /**
     * True while a runNext loop is on the stack, so nested calls return and leave their work to
     * that loop.
     */
    private var running = false
    private var destroyed = false

    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    fun add(item: TaskItem) {
        if (destroyed) return
        queue.add(item)
        if (started) runNext()
    }

    fun start() {
        if (destroyed) return
        started = true
        runNext()
    }

    /**
     * A task that calls next() from inside its own execute() counts as done when execute returns.
     */
    private fun resume(item: TaskItem) {
        // Only an item that this chain is running or waiting on gets through; clearing chain makes
        // any later next() from it a no-op.
        if (item.chain !== this) return
        item.chain = null
        // When next() is called from inside execute, waitingOn is not yet this item, so only chain
        // is cleared; the loop then sees the cleared field and goes on.
        if (waitingOn === item) {
            waitingOn = null
            runNext()
        }
    }

    private fun runNext() {
        // A task that adds or resumes from inside execute() is picked up by the loop below.
        if (running) return
        running = true
        try {
            while (!destroyed && waitingOn == null) {
                val item = queue.poll() ?: break
                item.chain = this
                // Three outcomes: true finishes the item; false with chain already cleared means
                // next() ran inside execute, so the loop continues; false with chain still set
                // makes the chain wait on it.
                if (item.execute()) {
                    item.chain = null
                } else if (item.chain === this) {
                    waitingOn = item
                }
            }
        } finally {
            running = false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        destroyed = true
        // Detaching the waiting item means a late next() finds no chain and does nothing.
        waitingOn?.chain = null
        waitingOn = null
        queue.clear()
    }
}
