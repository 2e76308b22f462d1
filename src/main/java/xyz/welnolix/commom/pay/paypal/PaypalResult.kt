/*
 * Holds an optional PaypalOrder, settable only inside the class.
 */
package xyz.welnolix.commom.pay.paypal

class PaypalResult {

  var order: PaypalOrder? = null
    private set

  fun hasOrder(): Boolean {
    return order != null
  }
}
