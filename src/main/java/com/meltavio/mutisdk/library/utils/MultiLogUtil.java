/*
 * Gates Android logging behind the static isDebug flag, which ApplicationInitUtil sets from the
 * app's debug setting; while it is false every method drops the message. The one-argument methods
 * log under the fixed TAG, the two-argument ones under the caller's tag.
 */
package com.meltavio.mutisdk.library.utils;

import android.util.Log;

/**
 * 日志工具类
 *
 */
public class MultiLogUtil {
    public static boolean isDebug = false;
    private static final String TAG = "默认TAG";

    /**
     * Throws so that even reflective construction fails; every member is static.
     */
    private MultiLogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        if(isDebug)
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);
    }


    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }
}
