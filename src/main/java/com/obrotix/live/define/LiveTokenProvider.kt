/*
 * Fetches a TokenSupplier stream for a user id; installed into LiveRegistry.
 */
package com.obrotix.live.define

import io.reactivex.Observable

interface LiveTokenProvider {
    fun fetchToken(userId: String): Observable<out TokenSupplier>
}
