/*
 * Decides whether YiTian data is uploaded and builds its device payload. isUpload depends only on
 * whether a YiTian app key is configured, and ytData packs that key with the OS type, device
 * identifiers and a fixed MAC value into one JSON string.
 */
package com.meltavio.sdk.library.data;

import android.text.TextUtils;

import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.library.config.DeviceConfig;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.utils.RequestMapUtils;

import org.json.JSONObject;

public class YiTianUtils {
    private static final String APP_KEY = "appKey";
    private static final String OS_TYPE = "osType";
    private static final String IMEI = "imei";
    private static final String OAID = "oaid";
    private static final String ANDROID_ID = "androidId";
    private static final String MAC = "mac";
    public static final String KEY = "yitian_data";

    /**
     * A null or empty key gives false; any other value gives true.
     */
    public static boolean isUpload() {
        String ytAppKey = AppUtil.getYtAppKey();
        if (TextUtils.isEmpty(ytAppKey))
            return false;
        return true;
    }

    public static String ytData() {
        // This lookup sits outside the try, so an exception here reaches the caller rather than
        // turning into null.
        String  deviceId = RequestMapUtils.verdictDevice();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(APP_KEY, AppUtil.getYtAppKey());
            jsonObject.put(OS_TYPE, 1);// android设备请传: 1, ios设备请传: 2
            jsonObject.put(IMEI, deviceId);
            jsonObject.put(OAID, DeviceConfig.getUnionDeviceId());
            // The context comes from GameApplication.getContext() instead of a parameter, so that
            // static context has to be available when this runs.
            jsonObject.put(ANDROID_ID, DeviceConfig.getAndroidId(GameApplication.getContext()));

            // mac地址使用固定占位值, 格式以:分割
            jsonObject.put(MAC, "0:0:0:0");
            return jsonObject.toString();
        } catch (Exception e) {

        }
        // Reached only when building the JSON threw, so callers have to handle null.
        return null;
    }
}
