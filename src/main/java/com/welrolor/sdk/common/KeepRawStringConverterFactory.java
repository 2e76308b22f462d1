package com.welrolor.sdk.common;

import j.h0;
import j.j0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m.f_2;
import m.s;

/**
 * Wraps another factory and changes only String request bodies; everything else is delegated.
 */
public class KeepRawStringConverterFactory extends f_2.a_2 {

    private f_2.a_2 mOrigin;

    public KeepRawStringConverterFactory(f_2.a_2 origin) {
        mOrigin = origin;
    }

    @Override
    public f_2<?, h0> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, s retrofit) {
        // Matches only a raw type of exactly String. Those bodies are sent without JSON quoting.
        if (f_2.a_2.getRawType(type) == String.class) {
            return new KeepRawStringJsonConverter();
        } else {
            return mOrigin.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }

    @Override
    public f_2<j0, ?> responseBodyConverter(Type type, Annotation[] annotations, s retrofit) {
        // Responses are always converted by the wrapped factory.
        return this.mOrigin.responseBodyConverter(type, annotations, retrofit);
    }
}
