// Stand-in of Tencent GDT's user-action SDK (attribution): only logs.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

public class GDTAction {
    private static final String TAG = "GDTAction";

    public static void init(Context context, String actionSetId, String secretKey, String channelId) {
        Log.i(TAG, "init " + actionSetId + " " + channelId);
    }

    public static void logAction(String action) { Log.i(TAG, "logAction " + action); }
}
