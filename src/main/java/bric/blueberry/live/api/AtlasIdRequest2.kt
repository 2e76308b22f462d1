/*
 * Request body that Gson writes as a single atlasId field; the no-argument constructor leaves it
 * null.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class AtlasIdRequest2 : DefaultConfig {

    @SerializedName("atlasId")
    private var atlasId: Long? = null

    constructor(atlasId: Long?) : super() {
        this.atlasId = atlasId
    }

    constructor()
}
