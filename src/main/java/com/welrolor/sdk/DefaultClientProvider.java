/*
 * Lazily creates one Gson and one OkHttpClient per instance and returns the same objects on every
 * later call. Both getters lock on this and check again inside the lock, so concurrent first calls
 * create each object only once. The client adds a JSON content type, the common headers from
 * PublicParameters and a millisecond timestamp header to every request. It also logs full bodies
 * if SdkManager.debugMode was set when the client was built.
 */
package com.welrolor.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.welrolor.sdk.common.PublicParameters;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;

public class DefaultClientProvider implements ClientProvider {
    private Gson gson = null;
    private OkHttpClient okHttpClient = null;
    private Context context;

    public DefaultClientProvider(Context context) {
        // Only the application context is kept, so the provider holds no reference to the
        // component that was passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public Gson getGson() {
        if (gson == null) {
            synchronized (this) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (this) {
                if (okHttpClient == null) {
                    // getHeaders runs once, when the client is first built, and the interceptor
                    // reuses the map it returned for every request.
                    final Map<String, String> headers = PublicParameters.getHeaders(context);
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            // addHeader appends, while header() below replaces every value under
                            // that name, so a non-empty Content-Type in the common headers
                            // replaces this one.
                            builder.addHeader("Content-Type", "application/json; charset=UTF-8");
                            if (headers != null) {
                                for (String key : headers.keySet()) {
                                    String value = headers.get(key);
                                    // Entries with a null or empty value are skipped instead of
                                    // being sent as blank headers.
                                    if (!TextUtils.isEmpty(value)) {
                                        builder.header(key, value);
                                    }
                                }
                            }
                            // This is set last, so it overrides any tt entry in the common
                            // headers; its value is the epoch time in milliseconds, taken for each
                            // request.
                            builder.header("tt", String.valueOf(System.currentTimeMillis()));
                            return chain.proceed(builder.build());
                        }
                    });

                    // debugMode is read only when the client is built, so changing it later has no
                    // effect on the cached client. The logger is added after the header
                    // interceptor, so the headers it logs include the ones added above.
                    if(SdkManager.debugMode){
                        okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor();
                        interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
                        builder.addInterceptor(interceptor);
                    }

                    builder.build();
                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }
}
