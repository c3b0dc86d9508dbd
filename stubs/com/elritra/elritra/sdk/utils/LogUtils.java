// Stand-in of the fusion framework's logger: logs only while DEBUG_MODES is on.
package com.elritra.elritra.sdk.utils;

import android.util.Log;

public class LogUtils {
    public static boolean DEBUG_MODES = false;
    private static final String TAG = "elritra";
    private static final LogUtils INSTANCE = new LogUtils();

    public static LogUtils getInstance() { return INSTANCE; }

    public void d(String msg) { if (DEBUG_MODES) Log.d(TAG, msg); }
    public void e(String msg) { if (DEBUG_MODES) Log.e(TAG, msg); }
    public void i(String msg) { if (DEBUG_MODES) Log.i(TAG, msg); }
}
