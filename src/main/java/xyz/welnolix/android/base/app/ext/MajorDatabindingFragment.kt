package xyz.welnolix.android.base.app.ext

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import xyz.welnolix.android.base.app.MajorFragment

/**
 * A MajorFragment whose root view is the root of a data binding: subclasses inflate the binding in
 * onCreateRootBinding instead of naming a layout.
 */
abstract class MajorDatabindingFragment : MajorFragment() {

    override fun getLayoutRes(): Int = 0

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return onCreateRootBinding(inflater, container)?.root
    }

    abstract fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding?

    override fun initLayout() {
    }
}
