/*
 * Request body that assigns one roleId to an array of user ids. The array is stored by reference.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class UidsRoleRequest : DefaultConfig {
  @SerializedName("uids") private var uids: Array<Int?>? = null
  @SerializedName("roleId") private var roleId: Int? = null

  constructor() : super()

  constructor(uids: Array<Int?>?, roleId: Int?) : this() {
    this.uids = uids
    this.roleId = roleId
  }
}
