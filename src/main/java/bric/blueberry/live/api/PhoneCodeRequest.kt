/*
 * Gson request body whose fields go out as "nationCode" and "mobile"; the two-argument constructor
 * fills both, and the empty one leaves them null.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

/**
 * The phone number a verification code is sent to, with its country dial code.
 */
class PhoneCodeRequest : DefaultConfig {
  @SerializedName("nationCode") private var nationCode: String? = null
  @SerializedName("mobile") private var mobile: String? = null

  constructor() : super()

  constructor(nationCode: String?, mobile: String?) : this() {
    this.nationCode = nationCode
    this.mobile = mobile
  }
}
