/*
 * Builds the common form parameters for a prepay request and returns them for the caller to send.
 * It combines the activity's stored app id, token, app key and channel with the caller's amount,
 * extras, server id, pay type and no-login flag. The single instance comes from getInstance() by
 * double-checked locking. The request is signed by hashing the app key and the token joined by an
 * underscore.
 */
package com.meltavio.sdk.library.common;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.sdk.library.asynchttp.RequestParams;
import com.meltavio.sdk.library.config.DeviceConfig;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.LogUtil;

public class SdkRequest_prepay {


    private static volatile SdkRequest_prepay instance = null;
    public static SdkRequest_prepay getInstance() {
        if (instance == null) {
            synchronized (SdkRequest_prepay.class) {
                if (instance == null) {
                    instance = new SdkRequest_prepay();
                }
            }
        }
        return instance;
    }
    private SdkRequest_prepay(){ }

    /**配置请求参数*/
    public RequestParams getRequestParams(Activity activity, String userId, String gameId,
                                                                 double money, String extras, String callbackUrl, String serverId, int payType, int nologin,
                                                                 SdkResultCallBack mCallback, String TAG) throws PackageManager.NameNotFoundException {
        RequestParams params = new RequestParams();
        //中间 获取公共参数
        params.put("appid", AppUtil.getAppid(activity));
        // The double is concatenated as it is, so 6 becomes "6.0" and 0.1 stays "0.1".
        params.put("money", ""+money);
        params.put("token", AppUtil.getToken(activity));
        params.put("object", extras);
        params.put("sid", serverId);
        // sign is AppUtil.Md5 over the app key, an underscore and the token, so it changes
        // whenever either stored value changes.
        params.put("sign", AppUtil.Md5(AppUtil.getAppkey(activity) + "_"
                + AppUtil.getToken(activity)));
        params.put("nologin", ""+nologin);
        params.put("channelid", AppUtil.getChannelId(activity));
        params.put("sversion", DeviceConfig.getSdkVersion());
        // Looking up the game's own package can throw NameNotFoundException, which reaches the
        // caller through the throws clause. aversion is the integer versionCode.
        PackageInfo pInfo=activity.getPackageManager().getPackageInfo(activity.getPackageName(),0);
        params.put("aversion", ""+pInfo.versionCode);
        params.put("ptype", ""+payType);
        LogUtil.i(TAG,"拼接的共有请求"+params.toString());
        return params;
    }

}
