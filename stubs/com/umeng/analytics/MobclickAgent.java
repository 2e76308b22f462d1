// Stands in for Umeng's MobclickAgent (com.umeng.analytics): the real SDK is served, but its
// classes fail the JVM's bytecode verifier (no stack map frames), so they can't load in this
// build's JVM. Analytics go nowhere: events and page visits are accepted and dropped.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        MANUAL
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
