/*
 * A Retrofit converter factory that sends request bodies, and response bodies marked RawBody, to a
 * delegate factory. Every other response gets a ResponseBodyConverter that unwraps the JSON
 * envelope. One JsonParser is made per factory and shared by every converter it creates.
 */
package bric.blueberry.live.api.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ResponseConverterFactory extends Converter.Factory {

    private Gson gson;
    private Converter.Factory delegate;
    private JsonParser parser;

    private ResponseConverterFactory(Gson gson, Converter.Factory delegate){
        this.gson = gson;
        this.delegate = delegate;
        parser = new JsonParser();
    }

    public static ResponseConverterFactory create(Gson gson, Converter.Factory delegate){
        return new ResponseConverterFactory(gson, delegate);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Requests are never wrapped, and their serialization is left entirely to the delegate.
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        int flags = annotationFlags(annotations);
        // Only the 1 bit is tested, and isPassthroughType returns false for every type, so RawBody
        // alone selects the delegate.
        if ((flags & 1) == 1 || isPassthroughType(type)){
            return delegate.responseBodyConverter(type, annotations, retrofit);
        } else {
            return new ResponseBodyConverter<>(type, gson, parser);
        }
    }

    // Bit 1: RawBody, bit 2: NoWrap; scanning stops at the first match.
    public static int annotationFlags(Annotation[] annotations) {
        int flags = 0;
        // For the annotations {NoWrap, RawBody} the loop ends after NoWrap and returns 2, so the
        // call still gets the unwrapping converter; an empty array returns 0.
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
