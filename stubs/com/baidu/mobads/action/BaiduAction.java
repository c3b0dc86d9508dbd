// Stand-in of Baidu's OCPC action SDK (attribution): only logs.
package com.baidu.mobads.action;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Arrays;

public class BaiduAction {
    private static final String TAG = "BaiduAction";

    public static void enableClip(boolean enable) { Log.i(TAG, "enableClip " + enable); }
    public static void setPrintLog(boolean print) { Log.i(TAG, "setPrintLog " + print); }
    public static void init(Context context, long actionSetId, String secretKey) { Log.i(TAG, "init " + actionSetId); }
    public static void setActivateInterval(Context context, int days) { Log.i(TAG, "activateInterval " + days); }
    public static void setPrivacyStatus(int status) { Log.i(TAG, "privacyStatus " + status); }
    public static void logAction(String action, JSONObject data) { Log.i(TAG, "logAction " + action + " " + data); }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        Log.i(TAG, "permissions " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(results));
    }
}
