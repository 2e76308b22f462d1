package bric.blueberry.live.ui.lives.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A fragment whose content is filled only once its view exists and it is shown: subclasses build
 * the view in createView and fill it in onViewReady.
 */
abstract class LazyLoadFragment : Fragment() {

    /**
     * Whether the view has been created (and not destroyed since).
     */
    var isViewReady = false
        private set

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewReady = true
        onViewReady(false)
    }

    override fun onDestroyView() {
        isViewReady = false
        super.onDestroyView()
    }

    /**
     * The view is there (force: the content changed, fill it again).
     */
    open fun onViewReady(force: Boolean) {
    }
}
