/*
 * Tracks the fragments a FragmentEmbedHost embeds by listening to the host's FragmentManager. On
 * the owner's ON_CREATE, FragLifeCallback is registered. It counts host fragments as their
 * activity is created, remembers their tags, and decrements the count when their views are
 * destroyed. On ON_DESTROY, unregistering happens at once if the count is zero; otherwise it waits
 * until the last counted fragment's view is destroyed. With releaseOnDestroy, the remembered
 * fragments are also removed in one transaction.
 */
package bric.blueberry.live.ui.lives.views

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import xyz.welnolix.android.base.app.ResumeCallback
import xyz.welnolix.android.helper.Logger

class FragmentEmbedController(val host: FragmentEmbedHost) : LifecycleObserver {

    /**
     * Tags are never cleared, so later releases may look up fragments that are already gone; those
     * resolve to null and are skipped.
     */
    private val concernedTags = HashSet<String>()
    private var releaseOnDestroy = false
    /**
     * Built once from the first non-null fragmentManager and reused afterwards, even if the host
     * later returns a different manager.
     */
    private var callback: FragLifeCallback? = null

    fun registerLifeCallback() {
        // Does nothing while the host has no fragment manager.
        host.fragmentManager?.let {
            if (callback == null) callback = FragLifeCallback(it)
            callback!!.register()
            if (Logger.isEnabled()) {
                Logger.get().log("register embed callback".toString())
            }
        }
    }

    fun releaseConcernedFragments() {
        val tags = concernedTags.toList()
        if (tags.isNotEmpty()) {
            host.fragmentManager?.let {
                val fragments = tags.map(it::findFragmentByTag)
                // A transaction is opened only when at least one remembered tag still finds a
                // fragment.
                if (fragments.indexOfFirst { fragment -> fragment != null } != -1) {
                    val transaction = it.beginTransaction()
                    fragments.mapNotNull { fragment -> fragment }.forEach { f -> transaction.remove(f) }
                    // Allowing state loss lets the removal run during destroy, even after the
                    // state has been saved.
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

    fun unregisterLifeCallback() {
        callback?.unregister()
        if (Logger.isEnabled()) {
            Logger.get().log("unregister embed callback".toString())
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onStart() {
        registerLifeCallback()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callback?.let {
            // This flag lets onFragmentViewDestroyed unregister once the count reaches zero, when
            // fragments outlive the owner.
            it.autoUnregister = true
            if (it.fragmentCount == 0) unregisterLifeCallback()
        }
        if (releaseOnDestroy) releaseConcernedFragments()
    }

    fun bindLifecycle(lifecycle: Lifecycle, releaseOnDestroy: Boolean = false) {
        lifecycle.addObserver(this)
        this.releaseOnDestroy = releaseOnDestroy
        // addObserver can also replay ON_CREATE to a new observer, so this path may call onStart
        // twice; register's guard keeps a single registration.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) onStart()
    }

    private inner class FragLifeCallback(private var manager: FragmentManager) :
        FragmentManager.FragmentLifecycleCallbacks() {

        /**
         * Makes register and unregister idempotent; it is reset to false if registration throws,
         * so a later register can retry.
         */
        private var registered = false

        var autoUnregister = false

        var fragmentCount = 0

        fun register() {
            if (registered) return
            registered = true
            try {
                // Non-recursive, so only fragments added directly to this manager are reported,
                // not their child fragments.
                manager.registerFragmentLifecycleCallbacks(this, false)
            } catch (_: Exception) {
                registered = false
            }
        }

        fun unregister() {
            if (!registered) return
            registered = false
            try {
                manager.unregisterFragmentLifecycleCallbacks(this)
            } catch (_: Exception) {
            }
        }

        // Remembers the tag of each fragment the host embeds and hands it to the host.
        override fun onFragmentActivityCreated(
            fm: FragmentManager,
            f: Fragment,
            savedInstanceState: Bundle?
        ) {
            if (host.hasFragment(f)) {
                f.tag?.takeIf { it.isNotEmpty() }?.also { concernedTags.add(it) }
                // The count covers only fragments the host claims and is matched by the decrement
                // in onFragmentViewDestroyed.
                fragmentCount++
                host.addFragment(fm, f, savedInstanceState)
            }
        }

        // Releases a hosted fragment; once none are left after the owner is gone, stops listening.
        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            if (host.hasFragment(f)) {
                fragmentCount--
                host.removeFragment(fm, f)
                // Fragments implementing ResumeCallback get onResumed with null when their view is
                // destroyed.
                if (f is ResumeCallback) f.onResumed(null)
            }
            if (autoUnregister && fragmentCount == 0) {
                unregister()
                if (Logger.isEnabled()) {
                    Logger.get().log("auto unregister embed callback".toString())
                }
            }
        }
    }
}
