/*
 * Implements HttpClientFactory's configurer. Each OkHttp builder it receives gets a request-header
 * interceptor fed by AppDep's header info, plus a TokenInvalidListener as its authenticator.
 * Retrofit builder events are ignored.
 */
package bric.blueberry.live

import app.http.download.HttpClientFactory
import bric.blueberry.live.api.CommonRequestInterceptor as RequestHeaderInterceptor
import bric.blueberry.live.api.TokenInvalidListener
import okhttp3.OkHttpClient

class NetworkConfigurer : HttpClientFactory.Configurer {
    override fun onBuilderEvent(type: Class<*>?, builder: retrofit2.Retrofit.Builder?) {
    }

    override fun configureBuilder(builder: OkHttpClient.Builder) {
        val deps = AppDep.getInstance()
        builder.addInterceptor(RequestHeaderInterceptor(deps.headerInfo()))
        // OkHttp calls the authenticator when a response comes back with status 401.
        builder.authenticator(TokenInvalidListener())
    }
}
