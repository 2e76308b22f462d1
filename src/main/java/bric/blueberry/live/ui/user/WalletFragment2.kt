/*
 * Shows income. The wallet LiveData fills the total and withdrawable amounts, and a one-tab pager
 * holds the call records. The bind-phone button opens the phone binding screen, and the draw
 * button only shows a customer-service tip. The wallet is refreshed each time onActivityCreated
 * runs.
 */
package bric.blueberry.live.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import bric.blueberry.app.R
import bric.blueberry.app.binding.MyIncomeBinding
import bric.blueberry.live.model.PaymentChannels
import bric.blueberry.live.model.Wallet
import bric.blueberry.live.model.repo.UserManager
import xyz.welnolix.android.base.app.ContainerActivity
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment
import xyz.welnolix.android.helper.DataTransport

/**
 * The income page: the total income and what can be withdrawn, from the wallet, and the call
 * records the income comes from.
 */
class WalletFragment2 : MajorDatabindingFragment() {

    private lateinit var binding: MyIncomeBinding

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        // Kept in a field for the click handlers and showWallet, which all run later.
        binding = MyIncomeBinding.inflateMyIncome(inflater, container, false)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(getString(R.string.title_my_income))
        binding.bindPhoneButton.setOnClickListener {
            // ContainerActivity gets a plain intent, so the fragment it shows travels through
            // DataTransport under "cFragment".
            DataTransport.getInstance().put("cFragment", PhoneBindFragment())
            startActivity(Intent(context, ContainerActivity::class.java))
        }
        // Withdrawals go through customer service.
        binding.root.findViewById<View>(R.id.draw).setOnClickListener {
            showToast(R.string.tip_call_customer_service_draw)
        }
        // Observed with viewLifecycleOwner, so updates stop with the view and a recreated view
        // does not pile up observers.
        UserManager.walletLiveData().observe(viewLifecycleOwner, Observer { showWallet(it) })
        // The request is bound to the fragment and ends when it is destroyed.
        UserManager.refreshWallet(bindUntilDestroy<Wallet>())

        binding.pager.adapter = IncomePages()
        // Called after the adapter is set, so the tab takes its title from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.pager)
    }

    private fun showWallet(wallet: Wallet?) {
        // A null wallet leaves the texts as they are.
        wallet ?: return
        binding.totalText.text = PaymentChannels.stripDotZeroSuffix(wallet.income)
        binding.canDrawText.text = getString(R.string.tip_can_draw_money,
                PaymentChannels.stripDotZeroSuffix(wallet.getWithdrawMoney()))
    }

    private inner class IncomePages : FragmentPagerAdapter(childFragmentManager) {
        override fun getCount(): Int = 1

        /**
         * position is ignored, and the single page is always a new CallRecordFragment.
         */
        override fun getItem(position: Int): Fragment = CallRecordFragment()

        override fun getPageTitle(position: Int): CharSequence = getString(R.string.call_income)
    }
}
