/*
 * Request body pairing an email address with a language code, which Gson writes under the keys
 * email and languageCoding.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class EmailLanguageRequest : DefaultConfig {
  @SerializedName("email") private var email: String? = null
  @SerializedName("languageCoding") private var languageCoding: String? = null

  constructor() : super()

  constructor(email: String?, languageCoding: String?) : this() {
    this.email = email
    this.languageCoding = languageCoding
  }
}
