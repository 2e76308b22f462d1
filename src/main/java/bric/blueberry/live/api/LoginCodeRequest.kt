/*
 * Login request body with a verification code, a mobile number and a nation code. Gson serializes
 * these under the keys code, mobile and nationCode.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class LoginCodeRequest : DefaultConfig {
  @SerializedName("code") private var code: String? = null
  @SerializedName("mobile") private var mobile: String? = null
  @SerializedName("nationCode") private var nationCode: String? = null

  constructor() : super()

  constructor(code: String?, mobile: String?, nationCode: String?) : this() {
    this.code = code
    this.mobile = mobile
    this.nationCode = nationCode
  }
}
