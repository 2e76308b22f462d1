/*
 * Sets up HttpClientFactory with the context and the Gson converter provider, then creates the
 * LiveApi service against the base URL from InfoProviderHolder.
 */
package bric.blueberry.live.di

import android.content.Context
import app.http.download.HttpClientFactory
import bric.blueberry.live.api.GsonConverterProvider
import bric.blueberry.live.api.InfoProviderHolder
import bric.blueberry.live.api.LiveApi

class ApiModule {

    fun createApi(context: Context, factory: GsonConverterProvider): LiveApi {
        HttpClientFactory.init(context)
        HttpClientFactory.setConverterProvider(factory)
        // Create runs last, after the factory has its context and converter provider; the two true
        // flags are passed as they stand.
        return HttpClientFactory.create(LiveApi::class.java, InfoProviderHolder.instance.baseUrl, true, true)
    }
}
