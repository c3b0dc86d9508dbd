// Stand-in of iQiyi QiLin (attribution): only logs.
package com.iqiyi.qilin.trans;

import android.content.Context;
import android.util.Log;

public class QiLinTrans {
    private static final String TAG = "QiLinTrans";

    public static void setDebug(TransParam.LogLevel level, boolean debug, String tag) { Log.i(TAG, "setDebug " + level + " " + debug); }
    public static void init(Context context, String appId) { Log.i(TAG, "init " + appId); }
    public static void uploadTrans(String event) { Log.i(TAG, "uploadTrans " + event); }
}
