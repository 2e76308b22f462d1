/*
 * Swaps MajorFragment's layout resource for a data binding: getLayoutRes returns 0 and initLayout
 * does nothing, while onCreateRootView keeps the binding in rootBinding and returns its root.
 */
package xyz.welnolix.android.base.app.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import xyz.welnolix.android.base.app.MajorFragment

/**
 * A MajorFragment whose view comes from a data binding: subclasses inflate it in
 * onCreateRootBinding and the binding's root becomes the fragment's view.
 */
abstract class MajorDatabindingFragment : MajorFragment() {

    var rootBinding: ViewDataBinding? = null
        private set

    override fun getLayoutRes(): Int = 0

    override fun initLayout() {
    }

    abstract fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding?

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val binding = onCreateRootBinding(inflater, container)
        // Stored before the root is returned, so rootBinding is set once the view exists; a null
        // binding clears it and gives no view.
        rootBinding = binding
        return binding?.root
    }
}
