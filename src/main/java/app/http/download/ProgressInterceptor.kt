/*
 * Application interceptor that replaces each response's body with a ProgressResponseBody, so
 * reading that body reports progress to the listener while status and headers pass through
 * unchanged.
 */
package app.http.download

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor constructor(
    private val progressListener: ProgressListener
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalResponse = chain.proceed(chain.request())

        val builder = originalResponse.newBuilder()

        builder.body(ProgressResponseBody(originalResponse.body()!!, progressListener))

        return builder.build()
    }
}
