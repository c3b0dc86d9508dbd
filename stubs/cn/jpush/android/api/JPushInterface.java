// Stand-in of JPush's client API (push): keeps the debug switch and the alias, and logs.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean debug;
    private static String alias;

    public static void init(Context context) { Log.i(TAG, "init " + context.getPackageName()); }
    public static void setDebugMode(boolean debugMode) { debug = debugMode; Log.i(TAG, "debug " + debug); }
    public static void setAlias(Context context, int sequence, String newAlias) { alias = newAlias; Log.i(TAG, "alias " + sequence + " " + alias); }
}
