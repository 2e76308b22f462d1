/*
 * A Retrofit request converter that puts a String into the request body unchanged, so text that is
 * already JSON is not serialised a second time.
 */
package com.welrolor.sdk.common;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Sends a String body as it is, already JSON, with a JSON content type.
 */
public class KeepRawStringJsonConverter implements Converter<String, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public RequestBody convert(String value) {
        return RequestBody.create(MEDIA_TYPE, value);
    }
}
