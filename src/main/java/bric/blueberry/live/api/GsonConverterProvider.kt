/*
 * Connects the app's response handling to HttpClientFactory's Retrofit setup. The converter
 * factory it receives is wrapped in two layers, and the call adapter factory passes through
 * unchanged.
 */
package bric.blueberry.live.api

import bric.blueberry.live.api.converter.ResponseConverterFactory
import bric.blueberry.live.converter.GsonFallbackConverterFactory
import com.google.gson.Gson
import retrofit2.CallAdapter
import retrofit2.Converter
import app.http.download.HttpClientFactory

class GsonConverterProvider(private val gson: Gson) : HttpClientFactory.RetrofitProvider {
  /**
   * ResponseConverterFactory is the outer layer, and GsonFallbackConverterFactory wraps the given
   * factory inside it.
   */
  override fun wrapConverterFactory(converterFactory: Converter.Factory): Converter.Factory {
    return ResponseConverterFactory.create(gson,
        GsonFallbackConverterFactory(converterFactory))
  }

  override fun wrapCallAdapterFactory(callFactory: CallAdapter.Factory): CallAdapter.Factory {
    // Returned as is, so call adaptation stays whatever HttpClientFactory supplies.
    return callFactory
  }
}
