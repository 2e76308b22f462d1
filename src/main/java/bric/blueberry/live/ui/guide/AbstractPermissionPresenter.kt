/*
 * The base for the alert's presenters. Subclasses fill checkers through setPermCheckers and supply
 * the title and performNext. The default rules just read the checkers' granted flags.
 */
package bric.blueberry.live.ui.guide

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

/**
 * What a permission alert shows and does: its title, its checkers (made once, on first read), when
 * "next" may be pressed and what it does. performNext returns true when it took over (closed the
 * alert and went on); false leaves the alert to close itself.
 */
abstract class AbstractPermissionPresenter(val view: PermissionAlertFragment) {

    /**
     * Hands out the alert's coroutine scope, for checkers that work in the background.
     */
    inner class ScopeProvider {
        fun scope(): CoroutineScope = view.scope
    }

    val scopeProvider2 = ScopeProvider()

    protected val checkers: MutableList<AbsPermChecker> = ArrayList()

    protected fun setPermCheckers(list: List<AbsPermChecker>) {
        // Replaces rather than appends, so a second call leaves only the new list.
        checkers.clear()
        checkers.addAll(list)
    }

    open val permCheckers: List<AbsPermChecker>
        get() = checkers

    abstract val title: CharSequence

    abstract fun performNext(): Boolean

    /**
     * With no checkers, all() is true, so next is enabled at once.
     */
    open fun isNextEnabled(): Boolean = permCheckers.all { it.isGranted }

    open fun checkAll(act: Activity) {
        // Only rereads the states; the result is read afterwards from isGranted.
        permCheckers.forEach { it.refresh(act) }
    }

    /**
     * True when there is nothing to ask: every checker is granted.
     */
    open fun shouldSkip(): Boolean = permCheckers.all { it.isGranted }
}
