/*
 * Request body carrying a single atlas id, serialized by Gson under the key atlasId.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class AtlasIdRequest : DefaultConfig {
  @SerializedName("atlasId") private var atlasId: Long? = null

  constructor() : super()

  constructor(atlasId: Long?) : this() {
    this.atlasId = atlasId
  }
}
