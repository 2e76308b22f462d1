/*
 * Request body carrying a single status value.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class StatusRequest : DefaultConfig {
  @SerializedName("status") private var status: Int? = null

  constructor() : super()

  constructor(status: Int?) : this() {
    this.status = status
  }
}
