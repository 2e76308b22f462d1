package bric.blueberry.live.beauty;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the separate "account_sp" file. init must run first, or every call throws
 * NullPointerException.
 */
public class AccountPrefs {

    private SharedPreferences prefs;

    private AccountPrefs() {
    }

    public static AccountPrefs getInstance() {
        return AccountPrefs.Holder.instance;
    }

    void init(Context ctx) {
        prefs = ctx.getSharedPreferences("account_sp", Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no token is saved. setToken(null) removes the stored token.
     */
    /**
     * Whether a 401 means the kept token was refused (GlobalBusPresenter then opens login): true
     * while a token is kept. With none kept the user is already signed out.
     */
    public boolean hasToken() {
        String token = getToken();
        return token != null && !token.isEmpty();
    }

    public String getToken() {
        return prefs.getString("token", null);
    }

    public void setToken(String token) {
            prefs.edit().putString("token", token).apply();
    }

    public String getRefToken() {
        return prefs.getString("ref_token", null);
    }

    public void setRefToken(String refToken) {
            prefs.edit().putString("ref_token", refToken).apply();
    }


    /**
     * 0 means no refresh time has been stored yet. Writes through apply, so disk persistence
     * happens later.
     */
    public long getTokenRefreshTime() {
        return prefs.getLong("token_refresh_time", 0);
    }

    public void setTokenRefreshTime(long tokenRefreshTime) {
        prefs.edit().putLong("token_refresh_time", tokenRefreshTime).apply();
    }


    public String getLoginSrc() {
        return prefs.getString("login_src", null);
    }

    public void setLoginSrc(String loginSrc) {
        prefs.edit().putString("login_src", loginSrc).apply();
    }

    /**
     * Holds the lazily created singleton instance.
     */
    private static class Holder {
        static final AccountPrefs instance = new AccountPrefs();
    }
}
