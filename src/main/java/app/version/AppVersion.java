/*
 * Reads the app's own version code and name from PackageManager once and keeps them in static
 * fields for later calls.
 */
package app.version;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersion {

    private static String versionName;
    private static int versionCode = -1;

    public static int getVersionCode(Context ctx) {
        loadPackageInfo(ctx);
        return versionCode;
    }

    public static String getVersionName(Context ctx) {
        loadPackageInfo(ctx);
        return versionName;
    }

    private static void loadPackageInfo(Context ctx) {
        // Both fields still holding their initial values marks "not loaded yet", so a failed
        // lookup leaves them unchanged and the next call tries again.
        if ((versionCode == -1) && (versionName == null)) {
            // Only this first load uses ctx, so it must be non-null until the values are cached.
            PackageManager pm = ctx.getPackageManager();

            try {
                PackageInfo packInfo = pm.getPackageInfo(ctx.getPackageName(), 0);

                versionCode = packInfo.versionCode;
                versionName = packInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
