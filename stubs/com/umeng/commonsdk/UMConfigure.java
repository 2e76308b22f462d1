// Stands in for Umeng's UMConfigure (com.umeng.commonsdk): the real SDK is served, but its classes
// fail the JVM's bytecode verifier (no stack map frames), so they can't load in this build's JVM.
// Nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
