package bric.blueberry.live.api

import n.a.b.a.config.DefaultConfig
import d.d.b.y.c_2

class UidRequest : DefaultConfig() {
    @c_2("uid")
    private var uid: Int? = null

    /**
     * Null is accepted and leaves uid unset.
     */
    fun setUid(uid: Int?) {
        this.uid = uid
    }
}
