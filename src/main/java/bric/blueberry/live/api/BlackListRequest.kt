/*
 * Request body carrying an array of blackBys ids with an operType; both fields stay null when
 * built with the no-argument constructor.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class BlackListRequest : DefaultConfig {

    @SerializedName("blackBys")
    private var blackBys: Array<Int?>? = null

    @SerializedName("operType")
    private var operType: Int? = null

    constructor(blackBys: Array<Int?>?, operType: Int?) : super() {
        this.blackBys = blackBys
        this.operType = operType
    }

    constructor()
}
