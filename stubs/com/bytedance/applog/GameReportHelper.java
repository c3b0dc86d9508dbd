// Stand-in of ByteDance AppLog's game events (analytics): only logs.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    public static void onEventRegister(String method, boolean success) { Log.i(TAG, "register " + method + " " + success); }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency, boolean success, int amount) {
        Log.i(TAG, "purchase " + type + " " + name + " " + id + " x" + num + " " + channel + " " + amount + currency + " " + success);
    }
}
