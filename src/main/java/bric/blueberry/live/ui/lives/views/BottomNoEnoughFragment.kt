/*
 * Shows a bottom-sheet dialog that hosts the EmbededWalletFragment from newNoEnoughInstance above
 * a wallet button. As in BottomEmWalletFragment, the wallet fragment goes into the same
 * fragmentManager under "emWall" with no container, and its view is placed into binding.container
 * by hand, ahead of walletButton. The button opens the wallet records screen and then dismisses
 * this dialog.
 */
package bric.blueberry.live.ui.lives.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import bric.blueberry.app.R
import bric.blueberry.app.binding.WalletNoEngBinding as LayoutBottomEmWalletNoEngBinding
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.user.EmbededWalletFragment
import bric.blueberry.live.ui.user.WalletsActivity
import xyz.welnolix.android.kt.removeFromParent

class BottomNoEnoughFragment: AbsBottomEmFragment() {

    private lateinit var binding: LayoutBottomEmWalletNoEngBinding

    /**
     * putFrom runs only when the wallet fragment is added; dumpFrom is read on each
     * onActivityCreated.
     */
    private val fromTrace by lazy { FromTrace(lifecycleOwner = this) }

    init {
        setStyle(STYLE_NO_TITLE,R.style.Theme_Design_BottomSheetDialog)
    }

    override fun onCreateRootView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = LayoutBottomEmWalletNoEngBinding.inflate(
                inflater, container, false
        )
        // Opens the records screen with the button's context first, then closes this dialog.
        binding.walletButton.setOnClickListener {
            WalletsActivity.openWalletRecords(it.context)
            dismiss()
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        // With no manager, nothing is added and no analytics event is logged.
        val fm = fragmentManager ?: return
        fm.run {
            // An existing "emWall" fragment, including one added by BottomEmWalletFragment, is
            // kept and not replaced.
            if(findFragmentByTag("emWall") == null) {
                val walletFragment = EmbededWalletFragment.newNoEnoughInstance()
                fromTrace.putFrom()
                beginTransaction().add(walletFragment, "emWall").commit()
            }
            AnalyticsEvents.logMeRecharge(fromTrace.dumpFrom())
        }
    }

    override fun checkFragments(fragment: Fragment): Boolean {
        return fragment is EmbededWalletFragment
    }

    override fun onAddFragmentViews(fm: FragmentManager, fragment: Fragment, savedInstanceState: Bundle?) {
        if(fragment is EmbededWalletFragment) {
            ensureEmWalletViews(fragment)
        }
    }

    override fun onRemoveFragmentViews(fm: FragmentManager, fragment: Fragment) {
        if(fragment is EmbededWalletFragment) {
            fragment.view?.apply { removeFromParent(this) }
        }
    }

    // Inserts the embedded wallet view before the wallet button when it is present.
    private fun ensureEmWalletViews(f: EmbededWalletFragment) {
        val view = f.view ?: return
        binding.container.run {
            // indexOfChild gives -1 when walletButton is not a direct child, so the view is
            // appended; otherwise it takes the button's slot, e.g. children [A, walletButton]
            // become [A, view, walletButton].
            val index = indexOfChild(binding.walletButton)
            if(index == -1) {
                binding.container.addView(view)
            } else {
                binding.container.addView(view, index)
            }
        }
        view.layoutParams?.run {
            // Requires the container to be a LinearLayout; zero height with weight 1 lets the view
            // take the space the button leaves along the layout's axis.
            this as LinearLayout.LayoutParams
            weight = 1f
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = 0
            view.layoutParams = this
            view.requestLayout()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments, unlike BottomEmWalletFragment.newInstance, since this dialog binds
         * no message.
         */
        fun newInstance() = BottomNoEnoughFragment()
    }
}
