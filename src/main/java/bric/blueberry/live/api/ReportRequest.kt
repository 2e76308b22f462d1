/*
 * Report request body that names a user by informUid and gives a reason and free-text contents,
 * all under their SerializedName keys.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class ReportRequest : DefaultConfig {
  @SerializedName("informUid") private var informUid: Int? = null
  @SerializedName("reason") private var reason: String? = null
  @SerializedName("contents") private var contents: String? = null

  constructor() : super()

  constructor(informUid: Int?, reason: String?, contents: String?) : this() {
    this.informUid = informUid
    this.reason = reason
    this.contents = contents
  }
}
