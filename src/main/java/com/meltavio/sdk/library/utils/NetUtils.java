/*
 * Reports network connectivity through the NetworkInfo API. isNetworkAvailable scans every
 * reported network for CONNECTED and answers false on any error. The private checkNetworkInfo
 * looks only at the Wi-Fi and mobile entries, also accepts CONNECTING, and answers true on any
 * error.
 */
package com.meltavio.sdk.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    private static boolean checkNetworkInfo(Context context) {
        try {
            ConnectivityManager conMan = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileNetWorkInfo = conMan
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetWorkInfo = conMan
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // 没有移动网络信息时只看 wifi
            if (mobileNetWorkInfo == null) {
                // If the Wi-Fi entry is also null, getState throws and the catch below reports
                // true.
                NetworkInfo.State wifi = wifiNetWorkInfo.getState();
                if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                    return true;
                }
                return false;
            }
            NetworkInfo.State mobile = mobileNetWorkInfo.getState();
            NetworkInfo.State wifi = wifiNetWorkInfo.getState();
            // Wi-Fi is tested before mobile, but either one connected or connecting is enough.
            if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                return true;
            }
            if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                return true;
            }
            return false;


        } catch (Exception e) {
            AppUtil_OuterAccess.writeLog2File("NetUtils  checkNetworkInfo===" + e.getMessage(), 0);
            e.printStackTrace();
            // Any exception, including a missing connectivity service, counts as having a network
            // here.
            return true;
        }
    }

    /**
     * 当前是否有可用网络
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service counts as offline.
            if (cm == null)
                return false;
            NetworkInfo[] netinfo = cm.getAllNetworkInfo();

            // A null or empty array skips the loop and reaches the final false.
            if (netinfo != null && netinfo.length > 0) {
                for (int i = 0; i < netinfo.length; i++) {
                    // Only CONNECTED counts here. A network still CONNECTING gives false.
                    if (netinfo[i].getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        } catch (Exception e) {
            // Errors are written to the log file and reported as no network.
            AppUtil_OuterAccess.writeLog2File("NetUtils     isNetworkAvailable==" + e.getMessage(), 0);
            e.printStackTrace();
        }
        return false;
    }
}
