package com.welrolor.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.welrolor.sdk.common.PublicParameters;

import d.d.b.f_2;

import j.a0;
import j.d0;
import j.g0;
import j.i0;

import java.io.IOException;
import java.util.Map;

public class DefaultClientProvider implements ClientProvider {
    private f_2 gson = null;
    private d0 okHttpClient = null;
    private Context context;

    public DefaultClientProvider(Context context) {
        // Keeps the application context so callers may pass any Context.
        this.context = context.getApplicationContext();
    }

    @Override
    public f_2 getGson() {
        // Created once on first use. The lock and the second null check keep concurrent callers
        // from building two.
        if (gson == null) {
            synchronized (this) {
                if (gson == null) {
                    gson = new f_2();
                }
            }
        }
        return gson;
    }

    @Override
    public d0 getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (this) {
                if (okHttpClient == null) {
                    // Headers are fetched once, when the client is built, and captured for every
                    // later request.
                    final Map<String, String> headers = PublicParameters.getHeaders(context);
                    d0.b_2 builder = new d0.b_2();
                    builder.a(new a0() {
                        @Override
                        public i0 intercept(a0.a_2 chain) throws IOException {
                            g0.a_2 builder = chain.U().f();
                            builder.a("Content-Type", "application/json; charset=UTF-8");
                            if (headers != null) {
                                for (String key : headers.keySet()) {
                                    String value = headers.get(key);
                                    // Null or empty header values are skipped.
                                    if (!TextUtils.isEmpty(value)) {
                                        builder.b(key, value);
                                    }
                                }
                            }
                            // Evaluated per request, so every call carries its own millisecond
                            // timestamp.
                            builder.b("tt", String.valueOf(System.currentTimeMillis()));
                            return chain.a(builder.a());
                        }
                    });

                    // Checked only at build time; changing debugMode later does not affect the
                    // existing client.
                    if(SdkManager.debugMode){
                        j.o0.b_2 interceptor = new j.o0.b_2();
                        interceptor.a(j.o0.b_2.a_2.BODY);
                        builder.a(interceptor);
                    }

                    builder.a();
                    okHttpClient = builder.a();
                }
            }
        }
        return okHttpClient;
    }
}
