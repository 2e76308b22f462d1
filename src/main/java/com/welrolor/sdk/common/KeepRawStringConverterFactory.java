/*
 * Retrofit converter factory that wraps another factory and takes over only String request bodies,
 * which it hands to KeepRawStringJsonConverter to be sent as given. Every other request type and
 * every response type goes to the wrapped factory.
 */
package com.welrolor.sdk.common;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class KeepRawStringConverterFactory extends Converter.Factory {

    private Converter.Factory mOrigin;

    public KeepRawStringConverterFactory(Converter.Factory origin) {
        mOrigin = origin;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // getRawType strips generics, so only a plain String parameter matches here.
        if (Converter.Factory.getRawType(type) == String.class) {
            return new KeepRawStringJsonConverter();
        } else {
            return mOrigin.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return this.mOrigin.responseBodyConverter(type, annotations, retrofit);
    }
}
