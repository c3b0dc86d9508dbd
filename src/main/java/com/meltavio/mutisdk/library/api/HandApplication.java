/*
 * Application subclass that runs the parent GameApplication startup first, then writes one info
 * log entry when the process creates it.
 */
package com.meltavio.mutisdk.library.api;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.app.GameApplication;

public class HandApplication extends GameApplication {

    private static final String TAG = "HandApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        MultiLogUtil.i(TAG, "onCreate");
    }
}
