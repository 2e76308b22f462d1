/*
 * Sorts the device's active network into WiFi, mobile or anything else through
 * ConnectivityManager, and isConnected builds on that number.
 */
package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 获取当前网络类型
 */
public final class NetworkUtils {
    /**
     * @param context
     * @return 1 WIFI, 0 移动网络, -1 无网络或其他类型
     */
    public static int getNetworkType(Context context)throws NullPointerException {
        // A null context is rejected up front with an explicit NullPointerException, before
        // getSystemService is reached.
        if(context == null){
            throw new NullPointerException();
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null means there is no active default network, which is reported as -1 like any other
        // unsupported type.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if(info != null){
            if(info.getType() == ConnectivityManager.TYPE_WIFI){
                return 1;
            }else if(info.getType() == ConnectivityManager.TYPE_MOBILE){
                return 0;
            }else{
                // Types such as Ethernet or VPN also land here, so isConnected returns false for
                // them even though a link exists.
                return -1;
            }
        }else{
            return -1;
        }
    }

    public static boolean isConnected(Context context){
        return getNetworkType(context) != -1;
    }
}
