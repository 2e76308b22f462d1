/*
 * Shows the wallet screen: a balance panel sized from the screen width, balance text mapped from
 * the session's wallet LiveData, and an embedded wallet fragment whose view is moved into this
 * layout. The embedded fragment is added without a container under the tag "emWall". A lifecycle
 * callback places its view into walletContainer once the fragment's activity is created, and
 * removes it when that view is destroyed. The options menu opens the recharge records screen.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.arch.core.util.Function
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Transformations
import bric.blueberry.app.R
import bric.blueberry.app.binding.MyWalletsBinding as LayoutMyWalletsBinding
import bric.blueberry.live.model.PaymentChannels
import bric.blueberry.live.model.Wallet
import bric.blueberry.live.model.repo.UserSession
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.ui2.DividerHelper
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.helper.Logger
import xyz.welnolix.android.kt.removeFromParent
import kotlin.math.roundToInt

class WalletFragment : MajorDatabindingFragment() {
    private lateinit var binding: LayoutMyWalletsBinding
    private val fromTrace by lazy { FromTrace("wallet", this) }
    fun bindEmWallet() {
        val rootFm = fragmentManager ?: return
        // The tag check means repeated calls add at most one embedded fragment to this manager.
        if (null != rootFm.findFragmentByTag("emWall")) {
            return
        }
        val fragment = EmbededWalletFragment.newInstance()
        fragment.setAutoRefresh(true)
        // The callback is registered on the whole manager, non-recursively, so it sees each
        // fragment there and acts only on an EmbededWalletFragment.
        rootFm.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                (f as? EmbededWalletFragment)?.let { ensureEmWalletViews(it) }
            }

            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                super.onFragmentViewDestroyed(fm, f)
                (f as? EmbededWalletFragment)?.let {
                    it.view?.removeFromParent()
                    // The callback unregisters itself only after the embedded view has been
                    // destroyed and taken out of its parent.
                    fm.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, false)
        fromTrace.putFrom()
        rootFm.beginTransaction().let { t ->
            t.add(fragment, "emWall")
            t.commit()
        }
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = LayoutMyWalletsBinding.inflate(inflater, container, false)
        val divider = DividerHelper
        binding.remainPanel.let { container ->
            container.layoutParams?.let { lp ->
                // Panel height is 38% of the screen width without the side paddings
                lp.height = (0.38f * (divider.getScreenWidth() - 2 * divider.getViewPadding())).roundToInt()
                // For example, a width of 1080 with a padding of 32 gives 0.38 × 1016 = 386.08,
                // which rounds to 386.
                container.layoutParams = lp
                container.requestLayout()
            }
        }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(getString(R.string.title_my_wallet))
        // The balance is derived with Transformations.map, so it follows changes to the session
        // wallet, and executePendingBindings applies the binding at once.
        binding.setBalance(Transformations.map(UserSession.SessionHolder
                .walletLiveData(), WalletAmountFormatter))
        binding.executePendingBindings()
        // This runs after binding exists because the lifecycle callback writes into
        // binding.walletContainer.
        bindEmWallet()
        AnalyticsEvents.logMeRecharge(fromTrace.dumpFrom())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.menu_recharge_records, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        item ?: return false
        return when (item.itemId) {
            R.id.recharge_record -> {
                if (Logger.isDebugEnabled()) {
                    showToast(getString(R.string.title_deposit_record))
                }
                RecordActivity.launch(context!!)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The view is added to walletContainer and then given weight 1 with height 0, so it takes the
     * container's leftover height. A fragment without a view is skipped.
     */
    private fun ensureEmWalletViews(fragment: EmbededWalletFragment) {
        val childView = fragment.view ?: return
        binding.walletContainer.addView(childView)
        childView.layoutParams?.let { lp ->
            (lp as LinearLayout.LayoutParams).let {
                it.weight = 1f
                it.width = LinearLayout.LayoutParams.MATCH_PARENT
                it.height = 0
            }
            childView.layoutParams = lp
            childView.requestLayout()
        }
    }

    private object WalletAmountFormatter : Function<Wallet, String> {
        override fun apply(payload: Wallet): String {
            return PaymentChannels.stripDotZeroSuffix(payload.balance)
        }
    }
}
