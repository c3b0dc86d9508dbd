// Stand-in of Tencent GDT's action helpers (attribution): only logs.
package com.qq.gdt.action;

import android.util.Log;

public class ActionUtils {
    private static final String TAG = "GDTAction";

    public static void onRegister(String method, boolean success) { Log.i(TAG, "register " + method + " " + success); }

    public static void onPurchase(String type, String name, String id, int num, String channel, String currency, int valueInFen, boolean success) {
        Log.i(TAG, "purchase " + type + " " + name + " " + id + " x" + num + " " + channel + " " + valueInFen + " " + currency + " " + success);
    }
}
