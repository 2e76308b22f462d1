package bric.blueberry.live.ui.lives.views

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import xyz.welnolix.android.base.app.MajorDialogFragment
import xyz.welnolix.android.kt.removeFromParent as detach

/**
 * A bottom sheet that can embed other fragments: a fragment added to the same fragment manager
 * that checkFragments accepts gets its view placed by onAddFragmentViews, and taken back by
 * onRemoveFragmentViews; those fragments go when the sheet is destroyed.
 */
abstract class AbsBottomEmFragment : MajorDialogFragment(), FragmentEmbedHost {

    private val embedController = FragmentEmbedController(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        embedController.bindLifecycle(lifecycle, true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    open fun checkFragments(fragment: Fragment): Boolean = false

    open fun onAddFragmentViews(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
    }

    open fun onRemoveFragmentViews(fm: FragmentManager, fragment: Fragment) {
    }

    override fun hasFragment(fragment: Fragment): Boolean = checkFragments(fragment)

    override fun addFragment(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
        onAddFragmentViews(fm, fragment, savedInstanceState)
    }

    override fun removeFragment(fm: FragmentManager, fragment: Fragment) {
        onRemoveFragmentViews(fm, fragment)
    }

    protected fun removeFromParent(view: View) {
        view.detach()
    }
}
