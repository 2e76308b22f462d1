/*
 * Forwards LifecycleDialogFragment's createView to the abstract onCreateRootView with the same
 * arguments and returns its view, null included, so subclasses implement only onCreateRootView.
 */
package xyz.welnolix.android.base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Dialog fragment whose subclasses build their view in onCreateRootView; the view is cached by
 * LifecycleDialogFragment and reused across dismiss and show.
 */
abstract class MajorDialogFragment : LifecycleDialogFragment() {

    abstract fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateRootView(inflater, container, savedInstanceState)
    }
}
