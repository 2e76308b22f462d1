/*
 * Checks through PackageManager whether particular apps are installed, which is used to detect the
 * QQ or TIM client and the WeChat client.
 */
package com.welrolor.sdk.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class Util {

    /**
     * 判断是APP是否安装
     *
     * @param context     上下文
     * @param packageName APP包名
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws for a package that is not installed, and the catch below turns
            // that into false.
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 判断手机是否安装QQ
     */
    public static boolean isQQClientAvailable(Context context) {
        // QQ
        if (isPackageInstalled(context, "com.tencent.mobileqq")) {
            // Either client counts: QQ is checked first, and TIM only when QQ is absent.
            return true;
        }
        // TIM
        return isPackageInstalled(context, "com.tencent.tim");

    }


    /**
     * 检测是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        return isPackageInstalled(context, "com.tencent.mm");
    }

}
