/*
 * Presenter for a PermissionAlertFragment that keeps a list of permission checkers: checkAll
 * refreshes each against an Activity, and isAllGained then reports whether every one is granted.
 * Subclasses supply the title and may override performNext and shouldSkip.
 */
package bric.blueberry.live.ui.guide

import android.app.Activity
import xyz.welnolix.android.arch.gmvp.BasePresenter
import xyz.welnolix.android.base.app.CoroutineContextProvider

abstract class AbsPermissionAlertPresenter(
    val view: PermissionAlertFragment
) : BasePresenter {


    val scopeProvider: CoroutineContextProvider by lazy {
        CoroutineContextProvider(view)
    }

    /**
     * Shared with subclasses; getCheckers hands back this same list, so changes through it affect
     * checkAll and isAllGained.
     */
    protected var permCheckers: MutableList<PermChecker> = ArrayList()

    open fun getCheckers(): MutableList<PermChecker> {
        return permCheckers
    }

    open fun checkAll(activity: Activity) {
        for (checkerX in permCheckers) {
            checkerX.refresh(activity)
        }
    }

    /**
     * An empty checker list counts as all granted.
     */
    fun isAllGained(): Boolean {
        for (checkerX in permCheckers) {
            if (!checkerX.isGranted)
                return false
        }
        return true
    }

    open fun performNext(): Boolean {
        return true
    }

    open fun shouldSkip(): Boolean {
        return false
    }

    abstract fun getTitle(): CharSequence




}
