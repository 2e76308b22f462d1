/*
 * Request body sending one record id, held in recordId but written by Gson under the key id.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class RecordIdRequest : DefaultConfig {

    @SerializedName("id")
    private var recordId: Int? = null

    constructor(recordId: Int?) : super() {
        this.recordId = recordId
    }

    constructor()
}
