/*
 * Request body naming a target user by toUid together with a totalRows value.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class TargetUidPageRequest : DefaultConfig {
  @SerializedName("toUid") private var toUid: Int? = null
  @SerializedName("totalRows") private var totalRows: Int? = null

  constructor() : super()

  constructor(toUid: Int?, totalRows: Int?) : this() {
    this.toUid = toUid
    this.totalRows = totalRows
  }
}
