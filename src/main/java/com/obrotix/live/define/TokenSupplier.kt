/*
 * Produces a token string, emitted by LiveTokenProvider.fetchToken for a user.
 */
package com.obrotix.live.define

interface TokenSupplier {
    fun provideToken(): String
}
