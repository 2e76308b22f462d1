/*
 * Builds OkHttp clients and Retrofit service proxies from shared settings. Configurers are applied
 * to every client builder in the order they were registered, and each one is told about every
 * Retrofit builder before it is built. They therefore affect only clients and services made after
 * they are added. An optional RetrofitProvider replaces the default response converter and wraps
 * the Rx call adapter. httpGetClient keeps one shared client, while createClient and create build
 * a new one on every call.
 */
package app.http.download

import android.content.Context
import app.json.JsonUtil
import bric.blueberry.live.api.converter.ResponseConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Builds the OkHttp clients and Retrofit services of the app. Configurers added before a client is
 * built put their interceptors on it; the converter provider, when set, wraps the JSON converter
 * and the Rx call adapter of every service.
 */
object HttpClientFactory {

    /**
     * Told of every client (configureBuilder) and Retrofit service (onBuilderEvent) that is built.
     */
    interface Configurer {
        fun onBuilderEvent(type: Class<*>?, builder: Retrofit.Builder?)

        fun configureBuilder(builder: OkHttpClient.Builder)
    }

    interface RetrofitProvider {
        fun wrapConverterFactory(converterFactory: Converter.Factory): Converter.Factory

        fun wrapCallAdapterFactory(callFactory: CallAdapter.Factory): CallAdapter.Factory
    }

    private var context: Context? = null

    /**
     * With debug on, clients built with log = true log each request and response.
     */
    @JvmStatic
    var debug = false

    /**
     * The list is copy-on-write, so registering a configurer can run while another thread iterates
     * in createClient or create. addIfAbsent keeps one entry per configurer, compared by equals.
     */
    private val configurers = CopyOnWriteArrayList<Configurer>()

    private var converterProvider: RetrofitProvider? = null

    private var getClient: OkHttpClient? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun addConfigurer(configurer: Configurer) {
        configurers.addIfAbsent(configurer)
    }

    @JvmStatic
    fun setConverterProvider(provider: RetrofitProvider?) {
        converterProvider = provider
    }

    /**
     * A new client; configure: with the configurers' settings, log: with logging when debug.
     */
    @JvmStatic
    fun createClient(configure: Boolean, log: Boolean): OkHttpClient? {
        val builder = OkHttpClient.Builder()
        if (configure) {
            // Configurers run in registration order, so a later configurer's interceptors sit
            // after an earlier one's.
            configurers.forEach { it.configureBuilder(builder) }
        }
        if (log && debug) {
            // The logger is added after the configurers' interceptors, so it logs each request as
            // those interceptors left it.
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        return builder.build()
    }

    /**
     * One client kept for plain requests, built on first use.
     */
    @JvmStatic
    @Synchronized
    fun httpGetClient(configure: Boolean, log: Boolean): OkHttpClient {
        // The first call's configure and log decide how the shared client is built. Later calls
        // get that same client whatever they pass. The method is synchronized so that two
        // concurrent first calls build only one client.
        return getClient ?: createClient(configure, log)!!.also { getClient = it }
    }

    /**
     * A Retrofit service at baseUrl: JSON bodies through Gson, answers unwrapped from the API
     * envelope by ResponseConverterFactory, calls as RxJava 2 types.
     */
    @JvmStatic
    fun <T> create(service: Class<T>, baseUrl: String, configure: Boolean, log: Boolean): T {
        val gson = JsonUtil.getGson()
        val gsonFactory: Converter.Factory = GsonConverterFactory.create(gson)
        val provider = converterProvider
        // A provider receives the plain Gson factory, not ResponseConverterFactory, so with a
        // provider set the default envelope unwrapping is skipped unless the provider does it
        // itself.
        val converterFactory = provider?.wrapConverterFactory(gsonFactory)
            ?: ResponseConverterFactory.create(gson, gsonFactory)
        val rxFactory: CallAdapter.Factory = RxJava2CallAdapterFactory.create()
        val callAdapterFactory = provider?.wrapCallAdapterFactory(rxFactory) ?: rxFactory
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createClient(configure, log)!!)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(callAdapterFactory)
        // Configurers see the builder after every default is set, so they can add to or replace
        // those settings before the proxy is made.
        configurers.forEach { it.onBuilderEvent(service, builder) }
        return builder.build().create(service)
    }
}
