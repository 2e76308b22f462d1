/*
 * Gson body with the keys "email" and "code"; the empty constructor leaves both null, and the
 * two-argument one sets both.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

/**
 * The email sign-in body: the address and the code sent to it.
 */
class EmailCodeBody : DefaultConfig {
  @SerializedName("email") private var email: String? = null
  @SerializedName("code") private var code: String? = null

  constructor() : super()

  constructor(email: String?, code: String?) : this() {
    this.email = email
    this.code = code
  }
}
