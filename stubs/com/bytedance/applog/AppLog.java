// Stand-in of ByteDance AppLog (analytics): only logs.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppLog {
    private static final String TAG = "AppLog";

    public static void init(Context context, InitConfig config) { Log.i(TAG, "init " + config); }
    public static void onResume(Activity activity) { Log.i(TAG, "onResume " + activity); }
    public static void onPause(Activity activity) { Log.i(TAG, "onPause " + activity); }
}
