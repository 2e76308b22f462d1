/*
 * Backs the recharge screen. loadPayMethods builds the rows of the switched-on pay methods, and
 * selectMethod checks one and has loadSkus fetch its packs, dropping any earlier fetch. A recharge
 * chains createOrder, pay and checkOrder: the server makes the order, the method's pay client pays
 * it, and the server confirms it. The balance follows UserManager's wallet.
 */
package bric.blueberry.live.ui.user

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import bric.blueberry.app.R
import bric.blueberry.live.AppDep
import bric.blueberry.live.api.RechargeOrderRequest
import bric.blueberry.live.live.EnterProviderHolder
import bric.blueberry.live.model.PayOrder
import bric.blueberry.live.model.PaymentChannels
import bric.blueberry.live.model.RechargeItem
import bric.blueberry.live.model.repo.OrderStatus
import bric.blueberry.live.model.repo.UserManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import xyz.welnolix.commom.pay.AlipayRx
import xyz.welnolix.commom.pay.paypal.PaypalOrder
import xyz.welnolix.commom.pay.paypal.PaypalRx
import xyz.welnolix.commom.pay.wx.WxPayParams
import xyz.welnolix.commom.pay.wx.WxPayRx

/**
 * The recharge screen's state: the pay methods the app has switched on, the coin packs of the
 * chosen method, and the balance. A recharge makes an order on the server, hands it to the pay
 * client of the method, then asks the server whether the order was paid.
 */
class UserViewModel : ViewModel() {

    /**
     * One pay method row: wx (1), alipay (2) or paypal (13).
     */
    class UserCardState(val payType: Int, val iconRes: Int, val title: CharSequence) {
        /**
         * Changed only by selectMethod, which checks the matching row and unchecks the rest.
         */
        var isChecked: Boolean = false
    }

    /**
     * One coin pack as the list shows it; the promo is the present amount, empty when none.
     */
    class Sku(val item: RechargeItem) {
        val rechargeId: Int
            get() = item.rechargeId

        /**
         * An empty name falls back to the amount.
         */
        val name: String
            get() = if (item.name.isNotEmpty()) item.name else item.amount

        val price: String
            get() = item.curPrice

        /**
         * Both an empty amount and "0" count as no present.
         */
        val promo: String
            get() = if (item.presentAmount.isEmpty() || item.presentAmount == "0") "" else item.presentAmount
    }

    val payMethods = MutableLiveData<List<UserCardState>>()

    val skus = MutableLiveData<List<Sku>>()

    val selectedMethod = MutableLiveData<UserCardState>()

    /**
     * Transformations.map recomputes only while the balance is observed.
     */
    val balance: LiveData<String> = Transformations.map(UserManager.walletLiveData()) {
        PaymentChannels.stripDotZeroSuffix(it.balance)
    }

    /**
     * Set when the packs of the chosen method could not be loaded.
     */
    val skuError = MutableLiveData<Throwable>()

    /**
     * The running packs request, disposed when another one starts or when the model is cleared.
     */
    private var skuLoading: Disposable? = null

    /**
     * Lists the switched-on methods (wx, alipay, paypal, in that order) and picks the first.
     */
    fun loadPayMethods(context: Context) {
        val methods = ArrayList<UserCardState>(3)
        if (PaymentChannels.isWxEnabled()) {
            methods.add(UserCardState(1, R.mipmap.ic_pay_wx, context.getString(R.string.pay_method_wx)))
        }
        if (PaymentChannels.isAlipayEnabled()) {
            methods.add(UserCardState(2, R.mipmap.ic_pay_ali, context.getString(R.string.pay_method_ali)))
        }
        if (EnterProviderHolder.instance.isPayChannelEnabled(13)) {
            methods.add(UserCardState(13, R.mipmap.ic_pay_paypal, context.getString(R.string.pay_method_paypal)))
        }
        payMethods.value = methods
        val current = selectedMethod.value
        // The current method stays picked while it is still switched on, and otherwise the first
        // row is picked. With alipay picked and wx switched off, the rows are alipay and paypal
        // and alipay stays picked. With no method switched on, nothing is picked and the packs
        // list is emptied.
        val keep = methods.firstOrNull { it.payType == current?.payType }
        (keep ?: methods.firstOrNull())?.let { selectMethod(it) } ?: run { skus.value = emptyList() }
    }

    /**
     * Checks the given method, unchecks the others and loads that method's packs.
     */
    fun selectMethod(method: UserCardState) {
        // isChecked changes in place, so the same list is assigned again below just to notify
        // observers.
        payMethods.value?.forEach { it.isChecked = it.payType == method.payType }
        selectedMethod.value = method
        payMethods.value = payMethods.value
        loadSkus(method.payType)
    }

    fun loadSkus(payType: Int) {
        // Dropping the earlier request stops a slow answer for a previously picked method from
        // overwriting this method's packs.
        skuLoading?.dispose()
        skuLoading = AppDep.appc.api.getRecharges(payType)
            .doOnNext(PaymentChannels.RechargeConsumer())
            .map { page -> page.rows.orEmpty().map { Sku(it) } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                skus.value = it
            }, {
                // A failure empties the list and reports the error through skuError.
                skus.value = emptyList()
                skuError.value = it
            })
    }

    /**
     * Asks the server for an unpaid order of one pack, paid with the given method.
     */
    fun createOrder(sku: Sku, payType: Int): Observable<PayOrder> {
        return AppDep.appc.api.createRechargeOrder(RechargeOrderRequest(sku.rechargeId, 1, payType))
    }

    /**
     * Hands the order to the method's pay client; emits true when the client says it was paid.
     */
    fun pay(activity: Activity, order: PayOrder, payType: Int): Observable<Boolean> {
        // An unknown pay type emits false without paying.
        return when (payType) {
            1 -> {
                // The wx client is set up with the app's wx api before each payment.
                WxPayRx.init(AppDep.appc.wxApi)
                val params = WxPayParams().apply {
                    appId = order.appId
                    partnerId = order.partnerId
                    prepayId = order.prepayId
                    packageValue = order.packageValue
                    nonceStr = order.nonceStr
                    timeStamp = order.timeStamp
                    sign = order.sign
                }
                // Any emission of the wx client counts as paid.
                WxPayRx.pay(params).map { true }
            }
            // Alipay's result counts as paid only when isSuccess is true.
            2 -> AlipayRx.pay(activity, order.encodePayStr).map { it.isSuccess }
            13 -> PaypalRx.pay(activity, order.clientToken.orEmpty(), order.amount.orEmpty(), order.currency.orEmpty())
                .flatMap {
                    // A paypal result without an order gets an empty PaypalOrder. Either way it
                    // carries the order's id to the server's checkout, and true is emitted only
                    // after that call completes.
                    val checkout = it.order ?: PaypalOrder()
                    checkout.orderId = order.orderId
                    AppDep.appc.api.createPaypalCheckout(checkout).andThen(Observable.just(true))
                }
            else -> Observable.just(false)
        }
    }

    /**
     * The server's word on the order; a paid one refreshes the wallet.
     */
    fun checkOrder(orderId: Long): Observable<OrderStatus> {
        return AppDep.appc.api.getRechargeOrder(orderId)
            .doOnNext {
                // Every answer reporting paid triggers a wallet refresh, so polling a paid order
                // refreshes on each answer.
                if (it.isPaid()) {
                    UserManager.refreshWallet()
                }
            }
    }

    fun refreshWallet() {
        UserManager.refreshWallet()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any packs request still running once the model goes away.
        skuLoading?.dispose()
    }
}
