/*
 * A Gson-mapped holder for a PayPal order. Its JSON keys match the property names. Required
 * strings default to empty, optional address and description fields to null, and the ids to zero.
 * Only orderId can be read or set from outside the class.
 */
package xyz.welnolix.commom.pay.paypal

import com.google.gson.annotations.SerializedName

class PaypalOrder {

  @SerializedName("clientToken") private var clientToken = ""
  @SerializedName("amount") private var amount = ""
  @SerializedName("currency") private var currency = ""
  @SerializedName("paymentMethodNonce") private var paymentMethodNonce = ""
  @SerializedName("payPalOrderId") private var payPalOrderId = ""

  /**
   * These nullable fields stay null when the JSON omits them. The required string fields above
   * keep "" in that case.
   */
  @SerializedName("orderDescName") private var orderDescName: String? = null
  @SerializedName("firstName") private var firstName: String? = null
  @SerializedName("lastName") private var lastName: String? = null
  @SerializedName("company") private var company: String? = null
  @SerializedName("streetAddress") private var streetAddress: String? = null
  @SerializedName("extendedAddress") private var extendedAddress: String? = null
  @SerializedName("locality") private var locality: String? = null
  @SerializedName("region") private var region: String? = null
  @SerializedName("postalCode") private var postalCode: String? = null
  @SerializedName("countryCodeAlpha2") private var countryCodeAlpha2: String? = null
  @SerializedName("customField") private var customField: String? = null
  @SerializedName("customDesc") private var customDesc: String? = null

  @SerializedName("rechargeId") private var rechargeId: Int = 0
  /**
   * orderId is Long, so ids beyond the Int range of rechargeId still fit.
   */
  @SerializedName("orderId") var orderId: Long = 0
}
