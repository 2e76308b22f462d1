/*
 * Records how a page was reached by pairing its page name with a "from" trail read from StHelper's
 * shared slot. The constructor registers the tracker on a lifecycle, and on create or resume it
 * reads the shared value once. putFrom writes an extended trail back before leaving, so the next
 * page's FromTrace can read it.
 */
package bric.blueberry.live.st

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import xyz.welnolix.android.helper.Logger

class FromTrace : LifecycleObserver {
    private var from: String = ""
    private val thisPage: String

    @JvmOverloads
    constructor(
            thisPage: String = "",
            lifecycleOwner: LifecycleOwner
    ) {
        this.thisPage = thisPage
        lifecycleOwner.lifecycle.run {
            addObserver(this@FromTrace)
            // When attached to an owner that is already created, the trail is read at once instead
            // of waiting for a resume.
            if (currentState.isAtLeast(Lifecycle.State.CREATED)) {
                onDumpFrom()
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreated() {
        onDumpFrom()
    }

    /**
     * 获取from
     */
    fun dumpFrom(): String {
        return when {
            from.isNullOrEmpty() -> thisPage
            thisPage.isNullOrEmpty() -> from
            else -> StHelper.megerFrom(thisPage, from)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onDumpFrom() {
        // Re-reads only while from is empty or the "none" placeholder, so a trail captured earlier
        // survives later resumes.
        if (from.isNullOrEmpty() || (from == "none")) {
            from = StHelper.dumpFrom("none")
            if (Logger.isEnabled) Logger.getInstance().debug("FT DUMP: $thisPage <== $from")
        }
    }

    fun putFrom(where: String? = null): String {
        // Example: thisPage "b", from "a" and no where: megerFrom("b", "a") gives "a:b", which is
        // stored and returned.
        val from = if (where.isNullOrEmpty()) {
            StHelper.megerFrom(thisPage, from)
        } else {
            StHelper.megerFrom(where, from, thisPage)
        }
        StHelper.putFrom(from)
        if (Logger.isEnabled) Logger.getInstance().debug("FT PUT: $thisPage ==> $from")
        return from
    }

}
