/*
 * Shows pay methods and coin packs from a UserViewModel kept for this fragment, and runs a payment
 * when a pack is tapped. recharge chains createOrder and pay into one stream held in paying, which
 * also blocks a second tap. A paid result opens a waiting dialog whose onTime runs confirmOrder,
 * which asks the server through checkOrder and reports the outcome. Two flags in arguments choose
 * the hint text and whether onResume refreshes the wallet.
 */
package bric.blueberry.live.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bric.blueberry.app.R
import bric.blueberry.app.binding.EmbeddedWalletBinding
import bric.blueberry.app.binding.ItemEmPayMethodBinding
import bric.blueberry.app.binding.SkuItemBinding
import bric.blueberry.live.model.PayOrder
import bric.blueberry.live.st.AnalyticsEvents
import bric.blueberry.live.st.FromTrace
import bric.blueberry.live.util.tipError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import xyz.welnolix.android.base.app.ext.MajorDatabindingFragment

/**
 * The recharge screen that the wallet page and the room's bottom sheets embed: pay methods on
 * top, the chosen method's coin packs below. The host adds it without a container and places its
 * view by hand.
 */
class EmbededWalletFragment : MajorDatabindingFragment() {

    private lateinit var binding: EmbeddedWalletBinding
    /**
     * Set in onActivityCreated, and the adapters' taps use it, so they work only after that.
     */
    private lateinit var viewModel: UserViewModel
    // Made with the fragment, so the origin the host put before adding it is read on create.
    private val fromTrace = FromTrace("emWallet", this)
    private val methodAdapter = MethodAdapter()
    private val skuAdapter = SkuAdapter()
    /**
     * Holds the running order-and-pay stream and is not null while a payment is in flight. It is
     * cleared by doFinally, which also runs when onDestroyView disposes it.
     */
    private var paying: Disposable? = null

    /**
     * With auto refresh on, the wallet is loaded again each time the screen resumes.
     */
    fun setAutoRefresh(autoRefresh: Boolean) {
        // Merges into any arguments already there, so newNoEnoughInstance().setAutoRefresh(true)
        // keeps both flags. onResume reads the flag on every resume.
        arguments = (arguments ?: Bundle()).apply { putBoolean(ARG_AUTO_REFRESH, autoRefresh) }
    }

    override fun onCreateRootBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding? {
        binding = EmbeddedWalletBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so it outlives a configuration change.
        viewModel = ViewModelProviders.of(this).get(UserViewModel::class.java)
        binding.setProfile(viewModel)
        binding.topList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.topList.adapter = methodAdapter
        binding.bottomList.layoutManager = GridLayoutManager(context, 3)
        binding.bottomList.adapter = skuAdapter
        binding.executePendingBindings()

        // Observers end with the view, and a null list is drawn as empty.
        viewModel.payMethods.observe(viewLifecycleOwner, Observer { methodAdapter.update(it.orEmpty()) })
        viewModel.skus.observe(viewLifecycleOwner, Observer { skuAdapter.update(it.orEmpty()) })
        val hint = binding.root.findViewById<TextView>(R.id.recharge_hint)
        // The no-enough hint is fixed text, so the balance is not observed and cannot overwrite
        // it.
        if (arguments?.getBoolean(ARG_NO_ENOUGH) == true) {
            hint.setText(R.string.tip_gift_no_enough_remain)
        } else {
            viewModel.balance.observe(viewLifecycleOwner, Observer {
                hint.text = getString(R.string.tip_wallet_remain, it)
            })
        }
        viewModel.loadPayMethods(requireContext())
        // Read straight after the load call, so the toast shows only if no methods are present by
        // the time loadPayMethods returns.
        if (viewModel.payMethods.value.isNullOrEmpty()) {
            showToast(R.string.pay_method_none)
        }
    }

    override fun onResume() {
        super.onResume()
        if (arguments?.getBoolean(ARG_AUTO_REFRESH) == true) {
            viewModel.refreshWallet()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        paying?.dispose()
        paying = null
    }

    /**
     * Orders one pack with the chosen method and hands the order to that method's pay client.
     */
    private fun recharge(sku: UserViewModel.Sku) {
        // With no method chosen, nothing is ordered.
        val method = viewModel.selectedMethod.value
        if (method == null) {
            showToast(R.string.pay_method_none)
            return
        }
        // One payment at a time.
        if (paying != null) return
        // pay needs the activity, so once the fragment is detached the tap does nothing.
        val activity = activity ?: return
        // Read once so that the request, success and failure logs carry the same origin.
        val where = fromTrace.dumpFrom()
        AnalyticsEvents.logRechargeRequest(sku.name, where)
        // Orders first, then pays with the same pay type, pairing the order with the pay client's
        // yes or no. Results come back on the main thread.
        paying = viewModel.createOrder(sku, method.payType)
            .flatMap { order -> viewModel.pay(activity, order, method.payType).map { paid -> Pair(order, paid) } }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { paying = null }
            .subscribe({ (order: PayOrder, paid: Boolean) ->
                if (paid) {
                    // Paid here means paid by the client's word only; the server check follows
                    // after the wait.
                    waitOrder(order.orderId, sku, where)
                } else {
                    AnalyticsEvents.logRechargeFail(sku.name, where)
                    showToast(R.string.pay_error1)
                }
            }, {
                // Errors from either createOrder or pay land here.
                AnalyticsEvents.logRechargeFail(sku.name, where)
                tipError(it, getString(R.string.pay_error1))
            })
    }

    /**
     * The pay client said paid: the server is given a few seconds to see the payment before it is
     * asked about the order.
     */
    private fun waitOrder(orderId: Long, sku: UserViewModel.Sku, where: String) {
        val waiting = OrderPayWaitingFragment()
        waiting.onTime = { confirmOrder(orderId, sku, where) }
        // Shown in the child manager so the dialog belongs to this fragment.
        waiting.show(childFragmentManager, "orderWaiting")
    }

    private fun confirmOrder(orderId: Long, sku: UserViewModel.Sku, where: String) {
        // Bound with bindUntilDestroy so that results stop with the fragment's lifecycle.
        viewModel.checkOrder(orderId)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilDestroy<bric.blueberry.live.model.repo.OrderStatus>())
            .subscribe({
                // An order not yet paid counts as a failure in the logs. A failed check only shows
                // the tip and logs nothing.
                if (it.isPaid()) {
                    AnalyticsEvents.logRechargeSuccess(where)
                    showToast(R.string.pay_success)
                } else {
                    AnalyticsEvents.logRechargeFail(sku.name, where)
                    showToast(R.string.tip_order_state)
                }
            }, {
                tipError(it, getString(R.string.tip_order_state))
            })
    }

    /**
     * Keeps the binding typed so rows set their variables without a cast.
     */
    private class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private inner class MethodAdapter : RecyclerView.Adapter<BindingHolder<ItemEmPayMethodBinding>>() {
        private var items: List<UserViewModel.UserCardState> = emptyList()

        /**
         * Swaps the list reference and redraws every row.
         */
        fun update(list: List<UserViewModel.UserCardState>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<ItemEmPayMethodBinding> {
            val holder = BindingHolder(ItemEmPayMethodBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.itemView.setOnClickListener {
                // The position is read at tap time, since rows may move after binding. A tap that
                // gets NO_POSITION while the list is being rebuilt is dropped.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) viewModel.selectMethod(items[position])
            }
            return holder
        }

        override fun onBindViewHolder(holder: BindingHolder<ItemEmPayMethodBinding>, position: Int) {
            holder.binding.setUserCard(items[position])
            holder.binding.executePendingBindings()
        }
    }

    private inner class SkuAdapter : RecyclerView.Adapter<BindingHolder<SkuItemBinding>>() {
        private var items: List<UserViewModel.Sku> = emptyList()

        fun update(list: List<UserViewModel.Sku>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<SkuItemBinding> {
            val holder = BindingHolder(SkuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.itemView.setOnClickListener {
                val position = holder.adapterPosition
                // Follows the same position rule as the method list.
                if (position != RecyclerView.NO_POSITION) recharge(items[position])
            }
            return holder
        }

        override fun onBindViewHolder(holder: BindingHolder<SkuItemBinding>, position: Int) {
            holder.binding.setSku(items[position])
            holder.binding.executePendingBindings()
        }
    }

    companion object {
        private const val ARG_AUTO_REFRESH = "autoRefresh"
        private const val ARG_NO_ENOUGH = "noEnough"

        /**
         * Has no arguments, so both flags read false: the hint shows the balance, and there is no
         * refresh on resume.
         */
        fun newInstance(): EmbededWalletFragment = EmbededWalletFragment()

        /**
         * The variant shown when a gift costs more than the balance: its hint says so.
         */
        fun newNoEnoughInstance(): EmbededWalletFragment {
            val fragment = EmbededWalletFragment()
            // A fresh Bundle with only this flag; setAutoRefresh called afterwards adds to it.
            fragment.arguments = Bundle().apply { putBoolean(ARG_NO_ENOUGH, true) }
            return fragment
        }
    }
}
