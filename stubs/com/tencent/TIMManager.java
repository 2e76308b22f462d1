// Stand-in for the Tencent IM SDK (com.tencent, old API), a cloud service that no registry serves:
// the SDK's entry point, keeping the settings it is given. Only what AgoraSetup calls so far.
package com.tencent;

import android.content.Context;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private boolean logPrintEnabled;
    private TIMLogLevel logLevel = TIMLogLevel.DEBUG;
    private Context context;
    private int sdkAppId;
    private String accountType;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void setLogPrintEnable(boolean enabled) {
        logPrintEnabled = enabled;
    }

    public void setLogLevel(TIMLogLevel level) {
        logLevel = level;
    }

    /** Keeps the app's IM id and account type. */
    public boolean init(Context context, int sdkAppId, String accountType) {
        this.context = context.getApplicationContext();
        this.sdkAppId = sdkAppId;
        this.accountType = accountType;
        return true;
    }
}
