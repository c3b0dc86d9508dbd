/*
 * Sends a login report for an activity. init() stores the activity, an action code and a failure
 * message. execute() then builds the request parameters, picks the endpoint from the action code
 * and posts through AppHttpClient.loginpost with a handler bound to the activity's main looper.
 * The handler only logs what comes back and nothing is returned to the caller. init() must run
 * before execute(), since execute() reads the activity.
 */
package com.meltavio.sdk.library.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.meltavio.sdk.library.app.AppHttpClient;
import com.meltavio.sdk.library.asynchttp.RequestParams;
import com.meltavio.sdk.library.config.AppConfig;
import com.meltavio.sdk.library.config.DeviceConfig;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.LogUtil;

import org.json.JSONObject;

public class SdkRequest_Login {

    private static final String TAG = "test2";
    /**
     * The action codes are instance fields, not static ones, so callers read them through an
     * object.
     */
    public final int BEFORE_LOGIN = 1;
    public final int AFTER_LOGIN = 2;
    private int loginAction;
    private String loginFailMsg;
    private Activity activity;

    public SdkRequest_Login init(Activity activity, int loginAction, String loginFailMsg) {
        this.activity = activity;
        this.loginAction = loginAction;
        this.loginFailMsg = loginFailMsg;
        return this;
    }

    public void execute() {
        LogUtil.i(TAG, "execute");

        RequestParams params = new RequestParams();
        params.put("app_id", AppUtil.getAppid(activity));
        params.put("channel_id", AppUtil.getChannelId(activity));
        params.put("device_id", AppUtil.getDeviceId(activity));
        params.put("sversion", DeviceConfig.getSdkVersion());

        // Only the failure report carries msg, cut to its first 32 characters; for example, a
        // 40-character message loses its last 8. loginFailMsg must be non-null for AFTER_LOGIN
        // because length() is called on it.
        if (loginAction == AFTER_LOGIN) {
            if (loginFailMsg.length() > 32) {
                loginFailMsg = loginFailMsg.substring(0, 32);
            }
            params.put("msg", loginFailMsg);
        }

        // BEFORE_LOGIN selects LAUNCHLOGIN_URL, and every other code, including values other than
        // 1 and 2, selects LOGINFAIL_THIRD_URL, but only AFTER_LOGIN adds msg.
        AppHttpClient.loginpost(AppConfig.BASE_URL
                        + (loginAction == BEFORE_LOGIN ? AppConfig.LAUNCHLOGIN_URL : AppConfig.LOGINFAIL_THIRD_URL), params,
                new Handler(activity.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        LogUtil.i(TAG, "BEFORE_LOGIN onresponse code=" + msg.what);
                        super.handleMessage(msg);
                        // what is read as -1 for a network failure, 1 for a response body in
                        // msg.obj, and anything else as unknown.
                        if (msg.what == -1) {
                            LogUtil.i(TAG, "网络异常");
                        } else if (msg.what == 1) {
                            try {
                                LogUtil.i(TAG, "handleMessage: " + msg.obj.toString());
                                JSONObject jobj = new JSONObject(msg.obj.toString());
                                LogUtil.i(TAG, jobj.toString());
                                // A body that is not JSON, or has no state key, throws and lands
                                // in the catch below; a state other than 0 or 1 is not logged at
                                // all.
                                int state = jobj.getInt("state");
                                if (state == 1) {
                                    // 成功
                                    LogUtil.i(TAG, "成功");

                                } else if (state == 0) {
                                    // 失败
                                    LogUtil.i(TAG, "失败");
                                }
                            } catch (Exception e) {
                                LogUtil.i(TAG, "异常");
                                e.printStackTrace();
                            }
                        } else {
                            LogUtil.i(TAG, "未知错误");
                        }
                    }
                });
    }
}
