/*
 * Each client comes from newBuilder on one lazily built base client with a 15-second connect
 * timeout and a 30-second read timeout. The clients differ only in how they handle redirects and
 * logging.
 */
package xyz.welnolix.android.http

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * Plain OkHttp clients for requests outside the app's API (file downloads, static JSON). All share
 * one connection pool and dispatcher.
 */
object OkApi {

    /**
     * When false, no client made afterwards logs, whatever createClient is asked.
     */
    @Volatile
    var enabled: Boolean = true

    private val base: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * @param followRedirects whether redirects are followed
     * @param logging whether requests and responses are logged (only while enabled)
     */
    fun createClient(followRedirects: Boolean, logging: Boolean): OkHttpClient {
        // followSslRedirects takes the same value, so redirects between http and https follow the
        // same choice as plain redirects.
        val builder = base.newBuilder()
            .followRedirects(followRedirects)
            .followSslRedirects(followRedirects)
        // enabled is read only when a client is built, so switching it off does not stop logging
        // in clients built earlier.
        if (logging && enabled) {
            // BASIC logs the request and response lines, not headers or bodies.
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
        }
        return builder.build()
    }
}
