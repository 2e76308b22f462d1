package bric.blueberry.live

import app.http.download.HttpClientFactory
import bric.blueberry.live.api.RequestHeaderInterceptor
import bric.blueberry.live.api.TokenInvalidListener
import okhttp3.OkHttpClient

class NetworkConfigurer : HttpClientFactory.Configurer {
    override fun onBuilderEvent(type: Class<*>?, builder: m.s.b_2?) {
    }

    /**
     * Runs for every client the factory configures, so each gets both; AppDep must already be
     * initialized.
     */
    override fun configureBuilder(builder: OkHttpClient.Builder) {
        val deps = AppDep.getInstance()
        builder.a(RequestHeaderInterceptor(deps.headerInfo()))
        builder.a(TokenInvalidListener())
    }
}
