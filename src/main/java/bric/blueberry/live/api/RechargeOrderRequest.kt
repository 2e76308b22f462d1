/*
 * Recharge order request body with rechargeId, num and payType. Gson serializes the private fields
 * under their SerializedName keys.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class RechargeOrderRequest : DefaultConfig {
  @SerializedName("rechargeId") private var rechargeId: Int? = null
  @SerializedName("num") private var num: Int? = null

  @SerializedName("payType")
  private var payType: Int? = null

  constructor() : super()

  constructor(rechargeId: Int?, num: Int?, payType: Int?) : this() {
    this.rechargeId = rechargeId
    this.num = num
    this.payType = payType
  }
}
