/*
 * Request body with a single event string, null unless passed to the constructor.
 */
package bric.blueberry.live.api

import com.google.gson.annotations.SerializedName
import n.a.b.a.config.DefaultConfig

class EventRequest : DefaultConfig {

    /**
     * Serialized under the short key ev, not the property name.
     */
    @SerializedName("ev")
    private var event: String? = null

    constructor(event: String?) : super() {
        this.event = event
    }

    constructor()
}
