/*
 * Request body applying one operType to the batch of user ids in followBys. The array is stored by
 * reference, not copied.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class FollowBatchRequest : DefaultConfig {
  @SerializedName("followBys") private var followBys: Array<Int?>? = null
  @SerializedName("operType") private var operType: Int? = null

  constructor() : super()

  constructor(followBys: Array<Int?>?, operType: Int?) : this() {
    this.followBys = followBys
    this.operType = operType
  }
}
