/*
 * Holds a generated Android resource id for the app name string; the private constructor prevents
 * instances.
 */
package com.welrolor.sdk;

public final class R$string {
    public static final int app_name = 2131755048;

    private R$string() {
    }
}
