/*
 * Keeps app-wide settings in the private SharedPreferences file "conf_app_sp": two string codes, a
 * last version number, a long time value and a latitude/longitude pair stored as strings. One
 * shared instance comes from the nested holder, and init must run before any getter or setter,
 * since each of them reads the prefs field it sets.
 */
package bric.blueberry.live.beauty;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    SharedPreferences prefs;

    private AppPrefs() {
    }

    public static AppPrefs getInstance() {
        return AppPrefs.Holder.instance;
    }

    /**
     * PrefsInit.initAll calls this; until it runs, prefs is null and every accessor throws
     * NullPointerException.
     */
    void init(Context ctx) {
        prefs = ctx.getSharedPreferences("conf_app_sp", Context.MODE_PRIVATE);
    }

    public String getCotCode() {
        return prefs.getString("cot_code", null);
    }

    public void setCotCode(String cotCode) {
        prefs.edit().putString("cot_code", cotCode).apply();
    }

    public String getCitCode() {
        return prefs.getString("cit_code", null);
    }

    public void setCitCode(String citCode) {
        prefs.edit().putString("cit_code", citCode).apply();
    }

    /**
     * Returns 0 when no version has been stored yet.
     */
    public int getLastVersion() {
        return prefs.getInt("last_version", 0);
    }

    public long getLctime() {
        return prefs.getLong("lctime", 0);
    }

    public void setLctime(long time) {
        prefs.edit().putLong("lctime", time).apply();
    }


    public String getLat() {
        return prefs.getString("lat", null);
    }

    public String getLng() {
        return prefs.getString("lng", null);
    }

    public void setLng(String lng) {
        prefs.edit().putString("lng", lng).apply();
    }

    public void setLat(String lat) {
        prefs.edit().putString("lat", lat).apply();
    }


    public void setLastVersion(int lastVersion) {
        prefs.edit().putInt("last_version", lastVersion).apply();
    }


    /**
     * Holds the lazily created singleton instance.
     */
    private static class Holder {
        /**
         * Created once, the first time getInstance touches Holder, because the JVM runs a class's
         * static initialiser only once.
         */
        static final AppPrefs instance = new AppPrefs();
    }
}
