/*
 * An eagerly created singleton turns each login-trace event into a new SdkRequest_Login. Each
 * request is initialised with the activity, a stage constant and a message, then executed.
 */
package com.meltavio.sdk.library.hmdatatrace;

import android.app.Activity;

import com.meltavio.sdk.library.common.SdkRequest_Login;

public class HmLoginTraceImpl implements IHmLoginTrace {

    private static final HmLoginTraceImpl instance = new HmLoginTraceImpl();

    private HmLoginTraceImpl() {
    }

    public static HmLoginTraceImpl getInstance() {
        return instance;
    }

    @Override
    public void onBefore(Activity activity) {
        SdkRequest_Login request = new SdkRequest_Login();
        request.init(activity, request.BEFORE_LOGIN, "").execute();
    }

    @Override
    public void onAfter(Activity activity, String msg) {
        SdkRequest_Login request = new SdkRequest_Login();
        // A null message is sent as an empty string, the same value onBefore always sends.
        request.init(activity, request.AFTER_LOGIN, msg == null ? "" : msg).execute();
    }
}
