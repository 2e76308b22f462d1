/*
 * Request body carrying an invite code and its inviteType, both under their SerializedName keys.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class InviteCodeRequest : DefaultConfig {
  @SerializedName("inviteCode") private var inviteCode: String? = null
  @SerializedName("inviteType") private var inviteType: Int? = null

  constructor() : super()

  constructor(inviteCode: String?, inviteType: Int?) : this() {
    this.inviteCode = inviteCode
    this.inviteType = inviteType
  }
}
