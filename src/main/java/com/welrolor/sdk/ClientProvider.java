/*
 * Declares the shared Gson and OkHttpClient that SDK code obtains from one provider.
 */
package com.welrolor.sdk;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public interface ClientProvider {
    Gson getGson();

    OkHttpClient getOkHttpClient();
}
