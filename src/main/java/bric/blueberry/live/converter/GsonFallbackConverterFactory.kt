/*
 * Wraps another Retrofit converter factory and always delegates response conversion to it. Request
 * bodies also go to the wrapped factory, unless that factory is Gson's own, in which case one
 * shared raw Gson converter is used instead.
 */
package bric.blueberry.live.converter

import app.json.JsonUtil
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class GsonFallbackConverterFactory(private val origin: Converter.Factory) : Converter.Factory() {
    /**
     * Built once with the app-wide Gson and reused for every request type. It serializes by each
     * value's runtime class, so the declared parameter type does not matter.
     */
    private val bodyConverter = GsonRawRequestBodyConverter<Any?>(JsonUtil.getGson())
    override fun requestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<Annotation?>?,
        methodAnnotations: Array<Annotation?>?,
        retrofit: Retrofit?
    ): Converter<*, RequestBody>? {
        // A GsonConverterFactory origin gets the shared Gson converter for every type, whatever the
        // annotations.
        if (origin is retrofit2.converter.gson.GsonConverterFactory)
            return bodyConverter
        return origin.requestBodyConverter(
            type,
            parameterAnnotations,
            methodAnnotations,
            retrofit
        )
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<Annotation?>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody, *>? {
        // Response conversion never uses the raw converter, even when the origin is a Gson
        // factory.
        return origin.responseBodyConverter(type, annotations, retrofit)
    }
}
