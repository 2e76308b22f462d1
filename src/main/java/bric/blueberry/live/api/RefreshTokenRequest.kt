/*
 * Request body carrying the refresh token under the key refreshToken.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class RefreshTokenRequest : DefaultConfig {
  @SerializedName("refreshToken") private var refreshToken: String? = null

  constructor() : super()

  constructor(refreshToken: String?) : this() {
    this.refreshToken = refreshToken
  }
}
