/*
 * Narrows MajorDatabindingFragment so subclasses supply a non-null binding through createBinding,
 * which the final onCreateRootBinding forwards to. onFirstCreated calls initView after the
 * parent's own work, and isImmobile reports whether both the binding and the view exist.
 */
package xyz.welnolix.android.base.app.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment

/**
 * A data-binding fragment in two steps: createBinding inflates the binding (its root becomes the
 * fragment's view), then initView runs once, when that view is first created.
 */
abstract class BindingFragment : MajorDatabindingFragment() {

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding

    /** Runs once per created view, after the activity is created. */
    protected open fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * true once the view exists and stays put: from then on visibility hints (a pager page
     * coming in or going out) may touch the views.
     */
    val isImmobile: Boolean
        get() = rootBinding != null && view != null

    /**
     * final so subclasses cannot get around createBinding.
     */
    final override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? =
        createBinding(inflater, container)

    override fun onFirstCreated(savedInstanceState: Bundle?) {
        // The parent's setup runs first, then initView.
        super.onFirstCreated(savedInstanceState)
        initView(savedInstanceState)
    }
}
