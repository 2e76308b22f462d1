/*
 * Runs a Braintree PayPal one-time payment as an RxJava Observable. pay creates a
 * BraintreeFragment from the token and attaches one listener. The listener turns callbacks into
 * emissions: a nonce gives onNext and onComplete, while disabled PayPal, errors and cancels give
 * onError. pay stores the activity, fragment and listener in singleton state, then starts
 * checkout. onDestroy reads that state, so it does nothing until a pay subscription has stored it.
 */
package xyz.welnolix.commom.pay.paypal

import android.app.Activity
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.BraintreeListener
import com.braintreepayments.api.interfaces.ConfigurationListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.Configuration
import com.braintreepayments.api.models.PayPalRequest
import com.braintreepayments.api.models.PaymentMethodNonce
import io.reactivex.Observable
import n.a.c.a.error.ApiException
import xyz.welnolix.android.helper.Logger
import java.lang.ref.WeakReference

object PaypalRx {

  /**
   * The activity is held weakly so the singleton does not keep it alive after it is destroyed.
   */
  private var host: WeakReference<Activity>? = null
  private val activity: Activity?
    get() = host?.get()

  private var nonceListener: BraintreeListener? = null
  private var payFragment: BraintreeFragment? = null

  fun pay(
      activity: Activity,
      token: String,
      amount: String,
      currency: String
  ): Observable<PaypalResult> {
    return Observable.create<PaypalResult> { emitter ->
      val fragment: BraintreeFragment
      try {
        // A bad token fails here. The error goes downstream and no listener or state is set up.
        fragment = BraintreeFragment.newInstance(activity, token)
      } catch (err: Throwable) {
        if (Logger.isEnabled) {
          Logger.default.log("invalid token, ${err.message}", err)
        }
        if (!emitter.isDisposed) {
          emitter.onError(err)
        }
        return@create
      }

      val err = PaypalResult()
      val listener = object : PaymentMethodNonceCreatedListener,
          ConfigurationListener,
          BraintreeCancelListener,
          BraintreeErrorListener {

        override fun onConfigurationFetched(configuration: Configuration) {
          // This only reacts when PayPal is disabled; an enabled configuration lets checkout
          // continue.
          if (!configuration.isPayPalEnabled && !emitter.isDisposed) {
            emitter.onError(IllegalStateException("paypal not enabled"))
          }
        }

        override fun onError(error: Exception) {
          if (!emitter.isDisposed) {
            emitter.onError(error)
          }
        }

        override fun onCancel(requestCode: Int) {
          if (!emitter.isDisposed) {
            // A cancel is reported as an error carrying the request code, not as completion.
            emitter.onError(ApiException(requestCode, "user cancel", null))
          }
        }

        override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
          if (!emitter.isDisposed) {
            // It emits the result object created at subscription time.
            emitter.onNext(err)
            emitter.onComplete()
          }
        }
      }
      fragment.addListener(listener)

      // If the subscriber is already gone, nothing is stored and checkout never starts.
      if (emitter.isDisposed) return@create

      // The state is shared by all calls, so a second pay replaces the first and onDestroy only
      // removes the latest fragment.
      this.host = WeakReference(activity)
      this.payFragment = fragment
      this.nonceListener = listener

      setupBraintreeAndStartExpressCheckout(fragment, amount, currency)
    }
  }

  // 关闭支付窗口
  fun onDestroy() {

    // It returns early if the activity was garbage-collected or no payment was started.
    val currentActivity = activity ?: return
    val fragment = payFragment ?: return

    fragment.removeListener(nonceListener)
    // commitAllowingStateLoss lets the removal go through even after the activity saved its state.
    currentActivity.fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()

    payFragment = null
  }

  fun setupBraintreeAndStartExpressCheckout(braintree: BraintreeFragment, amount: String, currency: String) {
    // INTENT_AUTHORIZE asks only for an authorization of the amount, in the given currency.
    PayPal.requestOneTimePayment(
        braintree,
        PayPalRequest(amount)
            .currencyCode(currency)
            .intent(PayPalRequest.INTENT_AUTHORIZE)
    )
  }
}
