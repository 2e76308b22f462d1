/*
 * Supplies a lazily created coroutine scope on the main dispatcher, backed by a Job that dispose
 * cancels. The first getScope call builds the scope unless the Consider check reports the host
 * lifecycle as destroyed, in which case it throws NotAGoodTimeException. When built from a
 * Lifecycle or LifecycleOwner, the provider registers itself as an observer, so ON_DESTROY runs
 * dispose. The no-argument form never refuses and has no observer, so it must be disposed by hand.
 */
package xyz.welnolix.android.base.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class CoroutineContextProvider: Disposable, LifecycleObserver {
    class NotAGoodTimeException(message: String?, cause: Throwable?): RuntimeException(message, cause)
    private interface Consider {
        fun isAlive(): Boolean
    }

    private class Always: Consider {
        override fun isAlive(): Boolean =
            true
    }

    private class LifecycleConsider(private val lifecycle: Lifecycle): Consider {
        override fun isAlive(): Boolean =
            lifecycle.currentState != Lifecycle.State.DESTROYED
    }

    constructor(): this(Always())

    constructor(lifecycleOwner: LifecycleOwner): this(lifecycleOwner.lifecycle)

    constructor(lifecycle: Lifecycle): this(LifecycleConsider(lifecycle)) {
        lifecycle.addObserver(this)
    }

    private constructor(c: Consider) {
        consider = c
    }

    private var consider: Consider

    private var currentScope: CoroutineScope? = null
    private var job: Job? = null
    private val created = AtomicBoolean(false)

    /**
     * Counts as disposed before any scope exists, when job is null, and after the job is
     * cancelled.
     */
    override fun isDisposed(): Boolean =
        job?.isCancelled != false

    /**
     * The scope as a property, for callers that read `scope`; the same as getScope().
     */
    @get:JvmName("scopeValue")
    val scope: CoroutineScope
        get() = getScope()

    @Throws(NotAGoodTimeException::class)
    fun getScope(): CoroutineScope {
        // getAndSet lets only the first caller after construction or dispose build the scope;
        // later callers reuse currentScope.
        if (!created.getAndSet(true)) {
            synchronized(this) {
                if (consider.isAlive()) {
                    val job = Job()
                    val scope = CoroutineScope(Dispatchers.Main + job)
                    this.job = job
                    this.currentScope = scope
                } else
                    throw NotAGoodTimeException("Not allow to create scope, maybe the host is destroyed.", null)
            }
        }

        return currentScope!!
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun dispose() {
        // Clearing the flag means a later getScope builds a fresh job and scope if the host is
        // still alive.
        if (created.getAndSet(false)) {
            synchronized(this) {
                job?.cancel()
            }
        }
    }
}
