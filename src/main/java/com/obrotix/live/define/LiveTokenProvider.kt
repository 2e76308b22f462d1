package com.obrotix.live.define

import f.a.t

interface LiveTokenProvider {
    /**
     * The out projection lets implementations return any TokenSupplier subtype.
     */
    fun fetchToken(userId: String): t<out TokenSupplier>
}
