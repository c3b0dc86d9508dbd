// Stand-in of Reyun TrackingIO (attribution): only logs.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

public class Tracking {
    private static final String TAG = "Tracking";

    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Log.i(TAG, "init " + appKey + " " + channelId);
    }

    public static void setRegisterWithAccountID(String accountId) { Log.i(TAG, "register " + accountId); }
    public static void setLoginSuccessBusiness(String accountId) { Log.i(TAG, "login " + accountId); }
    public static void exitSdk() { Log.i(TAG, "exit"); }
}
