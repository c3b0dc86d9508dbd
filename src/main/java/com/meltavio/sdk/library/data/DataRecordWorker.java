/*
 * Builds the device-identity JSON strings sent with tracking requests, and passes account
 * lifecycle events to the Tracking SDK through one lazily created shared instance. init hands
 * Tracking the Application, app key and channel; userRegister, login and exit then pass their
 * calls straight through. The three getters each fill a fresh JSONObject from AppUtil and
 * DeviceConfig lookups. They differ in where the imei value comes from, which extra fields they
 * add, and whether the result is URL-encoded. The singleton itself is the only shared state.
 */
package com.meltavio.sdk.library.data;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meltavio.sdk.library.config.DeviceConfig;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.LogUtil;
import com.meltavio.sdk.v3.utils.RequestMapUtils;
import com.reyun.tracking.sdk.Tracking;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class DataRecordWorker {

    private String TAG = "DataRecordWorker";
    /**
     * Volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a partly constructed instance.
     */
    private volatile static DataRecordWorker instance;

    private DataRecordWorker() {}

    public static DataRecordWorker getInstance() {
        if (instance == null) {
            synchronized (DataRecordWorker.class) {
                if (instance == null) {
                    instance = new DataRecordWorker();
                }
            }
        }
        return instance;
    }

    public void init(Application application, String appName, String channelId) {
        // A null or empty channel is replaced with "_default_", so Tracking always receives a
        // channel id.
        Tracking.initWithKeyAndChannelId(application, appName, TextUtils.isEmpty(channelId) ? "_default_" : channelId);
    }

    public void userRegister(String userId) {
        Tracking.setRegisterWithAccountID(userId);
    }

    public void login(String userId) {
        Tracking.setLoginSuccessBusiness(userId);
    }

    public void exit() {
        Tracking.exitSdk();
    }

    public String getTrackingioJSONObject(Context context) {

        // This variant takes the imei value from RequestMapUtils.verdictDevice(), while the pay
        // and active variants use AppUtil.getDeviceId.
        String  deviceId = RequestMapUtils.verdictDevice();
        JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("track_appid", AppUtil.getDataRecordTrackingAppid(context));
            jsonObject.put("track_imei", deviceId);
            jsonObject.put("track_oaid", DeviceConfig.getUnionDeviceId());
            jsonObject.put("track_androidid", DeviceConfig.getAndroidId(context));
            jsonObject.put("track_ryos", "android");


        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG,"--"+jsonObject.toString());
        return jsonObject.toString();
    }



    /**
     * Returns the same fields as getTrackingioJSONObject, but URL-encoded so the JSON can travel
     * as a single request parameter.
     */
    public String getTrackingioJSONObject_pay(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_appid", AppUtil.getDataRecordTrackingAppid(context));
            jsonObject.put("track_imei", AppUtil.getDeviceId(context));
            jsonObject.put("track_oaid", DeviceConfig.getUnionDeviceId());
            jsonObject.put("track_androidid", DeviceConfig.getAndroidId(context));
            jsonObject.put("track_ryos", "android");


        } catch (Exception e) {
            e.printStackTrace();
        }
        String encodedParam = null;
        try {
            // "utf-8" is a charset every Java platform must support, so the null fallback below is
            // in practice not reached.
            encodedParam = URLEncoder.encode(jsonObject.toString(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG,"--"+encodedParam);
        return encodedParam;
    }

    /**
     * Adds network type and carrier name, and leaves out track_ryos; the result is returned raw,
     * not URL-encoded.
     */
    public String getTrackingioJSONObject_active(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("track_appid", AppUtil.getDataRecordTrackingAppid(context));
            jsonObject.put("track_idfa", "");
            jsonObject.put("track_imei", AppUtil.getDeviceId(context));
            jsonObject.put("track_oaid", DeviceConfig.getUnionDeviceId());
            jsonObject.put("track_androidid", DeviceConfig.getAndroidId(context));
            jsonObject.put("track_network", AppUtil.getNetworkType(context));
            jsonObject.put("track_op", DeviceConfig.getProvidersName(context));

        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG,"--"+jsonObject.toString());
        return jsonObject.toString();
    }
}
