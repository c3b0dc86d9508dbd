/*
 * Asks the SDK server whether the current user has bound a phone number, and reports the answer
 * through an SdkResultCallBack. The request carries the app id, channel id, SDK version and login
 * token, all read through the Activity.
 */
package com.meltavio.sdk.library.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.sdk.library.asynchttp.RequestParams;
import com.meltavio.sdk.library.config.AppConfig;
import com.meltavio.sdk.library.config.DeviceConfig;

import org.json.JSONObject;

public class PhoneUtil {
    private final static String TAG = "PhoneUtil";


    /**
     * Reports bind status through the callback. Bound calls onSuccess. Unbound calls
     * onFailture(1). A server error or network failure calls onFailture(0) and shows a toast. An
     * unparsable reply calls onFailture(0) with no toast.
     */
    public static void queryIsBindingPhone(final Activity activity, final SdkResultCallBack sdkResultCallBack) {
        //检查是否需要绑定手机
        RequestParams requestParams = new RequestParams();
        requestParams.put("appId", AppUtil.getAppid(activity));
        requestParams.put("channelId", AppUtil.getChannelId(activity));
        requestParams.put("sversion", DeviceConfig.getSdkVersion());
        requestParams.put("token", AppUtil.getToken(activity));

        AppUtil_OuterAccess.doAppHttpClientPost(AppConfig.BASE_URL + "/api/sdk/queryBindStatus",
                requestParams, new Handler() {
                    @Override
                    public void handleMessage(final Message msg) {
                        super.handleMessage(msg);
                        // what == 1 marks a received reply. Any other value is treated as a
                        // network failure.
                        if (1 == msg.what) {
                            try {
                                LogUtil.i(TAG, "bind:" + msg.obj.toString());
                                JSONObject json = new JSONObject(msg.obj.toString());
                                // errCode 1 means the query itself succeeded. isBind then decides
                                // between success and failure code 1.
                                if (json.getInt("errCode") == 1) {

                                    // getInt throws if isBind is missing or not numeric. The catch
                                    // then reports failure code 0.
                                    if (json.getInt("isBind") == 1) {//已绑定
                                        // Success carries an empty Bundle; the outcome alone is
                                        // the answer.
                                        sdkResultCallBack.onSuccess(new Bundle());
                                    } else {//未绑定
                                        sdkResultCallBack.onFailture(1, "未绑定");
                                    }
                                } else {
                                    // msg is read before the callback, so if it is missing,
                                    // getString throws and the catch reports the failure exactly
                                    // once.
                                    final String errorMsg = json.getString("msg");
                                    sdkResultCallBack.onFailture(0, "请求失败，请重试");
                                    // runOnUiThread shows the toast on the UI thread whichever
                                    // looper this handler runs on.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity, "" + errorMsg, Toast.LENGTH_LONG).show();
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A null reply body also ends here, through msg.obj.toString()
                                // throwing.
                                sdkResultCallBack.onFailture(0, "请求失败，请重试");
                            }

                        } else {
                            sdkResultCallBack.onFailture(0, "网络不好，请重试");
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "网络不好，请重试", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                });
    }


}
