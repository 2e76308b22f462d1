package bric.blueberry.live.api.converter;

import d.d.b.q;

import j.h0;
import j.j0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m.s;

public class ResponseConverterFactory extends m.f_2.a_2 {

    private d.d.b.f_2 gson;
    private m.f_2.a_2 delegate;
    private q parser;

    private ResponseConverterFactory(d.d.b.f_2 gson, m.f_2.a_2 delegate){
        this.gson = gson;
        this.delegate = delegate;
        // One parser is created per factory and shared by all its converters.
        parser = new q();
    }

    public static ResponseConverterFactory create(d.d.b.f_2 gson, m.f_2.a_2 delegate){
        return new ResponseConverterFactory(gson, delegate);
    }

    @Override
    public m.f_2<?, h0> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, s retrofit) {
        // Request bodies never get the envelope; the delegate encodes them.
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public m.f_2<j0, ?> responseBodyConverter(Type type, Annotation[] annotations, s retrofit) {
        int flags = annotationFlags(annotations);
        // isPassthroughType returns false for every type, so only the RawBody bit routes to the
        // delegate.
        if ((flags & 1) == 1 || isPassthroughType(type)){
            return delegate.responseBodyConverter(type, annotations, retrofit);
        } else {
            return new ResponseBodyConverter<>(type, gson, parser);
        }
    }

    // Bit 1: RawBody, bit 2: NoWrap; scanning stops at the first match.
    public static int annotationFlags(Annotation[] annotations) {
        int flags = 0;
        // With NoWrap listed before RawBody the result is 2, so that call is still unwrapped.
        for (int i = 0; i < annotations.length && flags <= 0; i++) {
            Annotation annotation = annotations[i];
            if (RawBody.class.isInstance(annotation)) {
                flags |= 1;
            } else if (NoWrap.class.isInstance(annotation)) {
                flags |= 2;
            }
        }
        return flags;
    }

    public static boolean isPassthroughType(Type type) {
        return false;
    }
}
