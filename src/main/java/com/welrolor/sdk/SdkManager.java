/*
 * Process-wide singleton that keeps the application context and the networking provider that SDK
 * code should use. init() must run before the first fallback to the default provider, because that
 * provider is built from the stored context and calls getApplicationContext() on it. getProvider
 * returns a provider given to setProvider, or else the lazily created default.
 */
package com.welrolor.sdk;

import android.content.Context;

import com.welrolor.sdk.common.PublicParameters;

public final class SdkManager {

    private static volatile SdkManager instance;
    private Context context = null;
    private ClientProvider provider;
    private ClientProvider defaultProvider = null;

    /**
     * Defaults to true; DefaultClientProvider reads it once, when it builds its client, to decide
     * whether to add body logging.
     */
    public static boolean debugMode = true;

    private SdkManager() {
    }

    /**
     * Created once and then reused, so a later init call does not change the context of a default
     * provider that already exists.
     */
    private synchronized ClientProvider getDefaultProvider() {
        if (defaultProvider == null) {
            defaultProvider = new DefaultClientProvider(context);
        }
        return defaultProvider;
    }

    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return SdkManager.instance;
    }

    /**
     * appId is stored as a static in PublicParameters, so the last init call wins.
     */
    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        PublicParameters.appId = appId;
    }

    public void setProvider(ClientProvider provider) {
        // Passing null selects the default provider explicitly instead of clearing the field.
        if (provider == null) {
            this.provider = getDefaultProvider();
        } else {
            this.provider = provider;
        }
    }

    public ClientProvider getProvider() {
        return provider == null ? getDefaultProvider() : provider;
    }
}
