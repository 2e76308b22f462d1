package com.welrolor.sdk;

import d.d.b.f_2;

import j.d0;

/**
 * Source for getGson and getOkHttpClient; SdkManager falls back to DefaultClientProvider when none
 * is set.
 */
public interface ClientProvider {
    f_2 getGson();

    d0 getOkHttpClient();
}
