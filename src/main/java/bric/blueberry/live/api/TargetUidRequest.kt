/*
 * Request body carrying a single target user id, toUid.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class TargetUidRequest : DefaultConfig {
  @SerializedName("toUid") private var toUid: Int? = null

  constructor() : super()

  constructor(toUid: Int?) : this() {
    this.toUid = toUid
  }
}
