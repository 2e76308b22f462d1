/*
 * Shows a bottom-sheet dialog with a message, the live wallet balance and an
 * EmbededWalletFragment. The wallet fragment is added to the same fragmentManager under the tag
 * "emWall" with no container, so its view is attached by hand into binding.container in
 * onAddFragmentViews and detached in onRemoveFragmentViews. newInstance sets the message before
 * onActivityCreated binds it.
 */
package bric.blueberry.live.ui.lives.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.arch.core.util.Function
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Transformations
import bric.blueberry.app.R
import bric.blueberry.app.binding.LayoutBottomEmWalletBinding
import bric.blueberry.live.model.AmountFormatter
import bric.blueberry.live.model.Wallet
import bric.blueberry.live.model.repo.UserManager as WalletManager
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui.user.EmbededWalletFragment
import xyz.welnolix.android.kt.removeFromParent

class BottomEmWalletFragment: AbsBottomEmFragment() {

    private lateinit var binding: LayoutBottomEmWalletBinding

    /**
     * Created on first use; putFrom runs only when the wallet fragment is added, while dumpFrom is
     * read on every onActivityCreated.
     */
    private val fromTrace by lazy { FromTrace(lifecycleOwner = this) }

    /**
     * Stays empty unless set through newInstance; it is bound once in onActivityCreated.
     */
    private var message: CharSequence = ""

    init {
        // Set in the constructor so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.Theme_Design_BottomSheetDialog)
    }

    override fun onCreateRootView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = LayoutBottomEmWalletBinding.inflate(
                inflater, container, false
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setText(message)
        // Maps each Wallet emitted by WalletManager to its balance string; the binding observes
        // this LiveData only once lifecycleOwner is set below.
        binding.setLiveText(Transformations.map(WalletManager.walletLiveData(), StatusMapper))

        binding.lifecycleOwner = this
        binding.executePendingBindings()

        // With no manager, neither the wallet fragment nor the analytics event is issued.
        val fm = fragmentManager ?: return
        fm.run {
            // An existing "emWall" fragment is kept rather than added again, including one added
            // by BottomNoEnoughFragment.
            if(findFragmentByTag("emWall") == null) {
                fromTrace.putFrom()
                beginTransaction().add(EmbededWalletFragment.newInstance(), "emWall").commit()
            }
            // Logged on every call, whether or not a fragment was just added.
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

    // Adds the embedded wallet view to the container, filling the remaining height.
    private fun ensureEmWalletViews(f: EmbededWalletFragment){
        val view = f.view ?: return
        binding.container.addView(view)
        // The cast requires binding.container to be a LinearLayout, because addView gives the view
        // its parent's kind of layout params.
        view.layoutParams?.apply {
            this as LinearLayout.LayoutParams
            weight = 1f
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = 0
            view.layoutParams = this
            view.requestLayout()
        }
    }

    /**
     * Turns a Wallet into the displayed text of its balance via
     * AmountFormatter.stripDotZeroSuffix.
     */
    private object StatusMapper: Function<Wallet, String> {
        override fun apply(n: Wallet): String {
            return AmountFormatter.stripDotZeroSuffix(n.balance)
        }
    }

    companion object {
        fun newInstance(message: CharSequence): BottomEmWalletFragment {
            val instance = BottomEmWalletFragment()
            instance.message = message
            return instance
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
