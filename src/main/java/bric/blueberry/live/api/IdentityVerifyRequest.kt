/*
 * Request body for identity verification, holding the card number and type, a code, front and
 * reverse image values, a mobile number and a name, all under their SerializedName keys.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class IdentityVerifyRequest : DefaultConfig {
  @SerializedName("cardNo") private var cardNo: String? = null
  @SerializedName("cardType") private var cardType: Int? = null
  @SerializedName("code") private var code: String? = null
  @SerializedName("identifyFrontImg") private var identifyFrontImg: String? = null
  @SerializedName("identifyReverseImg") private var identifyReverseImg: String? = null
  @SerializedName("mobile") private var mobile: String? = null
  @SerializedName("name") private var name: String? = null

  constructor() : super()

  /**
   * Arguments map one to one onto the fields in this order, so swapping two String arguments, such
   * as the front and reverse image values, goes unnoticed by the compiler.
   */
  constructor(
      cardNo: String?,
      cardType: Int?,
      code: String?,
      identifyFrontImg: String?,
      identifyReverseImg: String?,
      mobile: String?,
      name: String?
  ) : this() {
    this.cardNo = cardNo
    this.cardType = cardType
    this.code = code
    this.identifyFrontImg = identifyFrontImg
    this.identifyReverseImg = identifyReverseImg
    this.mobile = mobile
    this.name = name
  }
}
