/*
 * Passes BaseBottomSheetFragment's createView to onCreateRootView with inflater, container and
 * saved state unchanged, so subclasses build the sheet's view under that name; a null return is
 * passed back as is.
 */
package xyz.welnolix.android.base.app

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A bottom sheet whose subclasses build their view in onCreateRootView; the view is cached and
 * reused across dismiss and show (cachedView).
 */
abstract class MajorBottomSheetDialogFragment : BaseBottomSheetFragment() {

    abstract fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View?

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View? {
        return onCreateRootView(inflater, container, savedInstanceState)
    }
}
