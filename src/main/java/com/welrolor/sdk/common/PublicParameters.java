/*
 * Holds process-wide static request state and builds the header map sent with API calls. Fields
 * such as token, appId and sources are plain mutable statics shared by every caller: the sign-in
 * code in AccountManager writes token and sources, reset() clears token, and getHeaders() copies
 * the current values into a new map on each call. Device, package and version details are read
 * from the Android Context each time headers are built, apart from sysVersion, which is computed
 * once when the class loads.
 */
package com.welrolor.sdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PublicParameters {

    //服务器
    public static String SERVER_BASE_URL_LOGIN;
    //登录接口
    public static final String INTERFACE_ACCOUNT_TOURIST_LOGIN = "toursignin";
    public static final String INTERFACE_ACCOUNT_SIGNIN = "signin";
    public static final String INTERFACE_ACCOUNT_PHONE_SIGNIN = "phonesignin";
    public static final String INTERFACE_ACCOUNT_WECHAT_SIGNIN = "wechatsignin";
    public static final String INTERFACE_ACCOUNT_QQ_SIGNIN = "qqsignin";
    public static final String INTERFACE_ACCOUNT_REFRESH_TOKEN = "tokens/refresh";
    // 短信
    public static final String INTERFACE_ACCOUNT_SMS_SEND = "sms/send";

    // 支付
    public static final String INTERFACE_PAY_RECHARGE_ORDERS = "rechargeorders";
    public static final String INTERFACE_PAY_GET_PRODUCT = "recharges";
    public static final String INTERFACE_PAY_QUERY_ORDERS = "rechargeorders";

    // 公共参数
    public static String appId = "";
    public static String random = "";
    /**
     * getHeaders does not read this field; it sends the current time in milliseconds as tt
     * instead.
     */
    public static String tt = "";
    /**
     * Session token: set from LoginData after a successful sign-in and cleared by reset();
     * getHeaders copies it, so a header map built earlier keeps whatever value it had then.
     */
    public static String token = "";
    /**
     * Overwritten with getClientId(context) every time getHeaders runs.
     */
    public static String deviceId = "";
    public static String systemType = "1";//设备类型
    /**
     * Evaluated once at class initialisation, e.g. "Product Model: Pixel 5,30,11" for model Pixel
     * 5, SDK 30, release 11.
     */
    public static String sysVersion = getSysVersion();
    public static String appVersion = "1.0.0";

    public static String sysLanguage = "zh_CN"; //系统语言
    /**
     * Holds one of the SOURCES_ codes below; the default "2" equals SOURCES_PHONE, and each
     * AccountManager sign-in method overwrites it before sending its request.
     */
    public static String sources = "2"; // 注册来源

    public static final String SOURCES_SYSTEM = "1";
    public static final String SOURCES_PHONE = "2";
    public static final String SOURCES_WECHAT = "3";
    public static final String SOURCES_QQ = "4";


    /**
     * Builds an id from the ANDROID_ID followed by the BSSID of the current Wi-Fi access point,
     * with colons stripped; e.g. "abc" and "aa:bb:cc:dd:ee:ff" give "abcaabbccddeeff".
     */
    public static String getClientId(Context context) {

        String ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        //当前连接的wifi接入点的BSSID
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String WLANMAC_ADDRESS = info.getBSSID();

        // Java string concatenation turns a null BSSID into the text "null", so with no connected
        // access point the id ends in "null".
        String deviceId = ANDROID_ID + WLANMAC_ADDRESS;
        deviceId = deviceId.replace(":", "");

        return deviceId;
    }

    /**
     * 请求接口所需要的header
     */
    public static Map<String, String> getHeaders(Context context) {
        // Every value put below must be non-null, because ConcurrentHashMap throws
        // NullPointerException on a null value.
        ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();
        deviceId = getClientId(context);

        headers.put("appId", appId);
        headers.put("random", random);
        // The timestamp is taken fresh here, so each map carries the time it was built.
        headers.put("tt", String.valueOf(System.currentTimeMillis()));
        headers.put("token", token);
        // getClientId runs a second time here, so the header reads the Wi-Fi state again rather
        // than the deviceId field assigned just above.
        headers.put("deviceId", getClientId(context));
        headers.put("systemType", systemType);
        headers.put("systemVersion", sysVersion);
        // getVersionName returns null when the package lookup fails, and that null reaches the put
        // on this line.
        headers.put("appVersion", getVersionName(context));
        headers.put("packageName", getPackageName(context));
        headers.put("sysLanguage", sysLanguage);

        return headers;
    }


    /**
     * 从androidmanifest中读取meta-data的值
     *
     * @param name    key
     */
    public static String getMetaDataFromManifest(Context context, String name) {
        // Stays null when the package lookup throws NameNotFoundException.
        String value = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // The cast needs a string-valued meta-data entry; a key absent from the bundle gives
            // null.
            value = (String) appInfo.metaData.get(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Looks up this app's own package and returns its name, or "" if the lookup throws anything.
     */
    private static String getPackageName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.packageName;
        } catch (Exception e) {
        }

        return "";
    }

    public static String getSysVersion() {
        return "Product Model: " + Build.MODEL + "," + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
    }


    /**
     * Only the token is cleared; appId, sources and the other statics keep their values.
     */
    public static void reset() {
        token = "";
    }


    private static int getVersionCode(Context context) {//获取版本号(内部识别号)
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns null rather than "" when the lookup fails.
     */
    private static String getVersionName(Context context) {//获取版本名
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
        }
        return null;
    }

}
