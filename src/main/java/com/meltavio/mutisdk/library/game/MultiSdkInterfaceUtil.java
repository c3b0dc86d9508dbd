/*
 * Chooses the channel implementation and registers it in MultiSdkInterfaceImpl, which
 * MultiSdkHandler reads during init, so this must run first. It first stores the passed appid and
 * key when either stored value is empty. It then resolves the implementation for the stored
 * selector through MultiSdkReflUtil.
 */
package com.meltavio.mutisdk.library.game;

import android.app.Activity;
import android.text.TextUtils;

import com.meltavio.mutisdk.library.api.MultiSdkInterface;
import com.meltavio.mutisdk.library.api.MultiSdkInterfaceImpl;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.reflect.MultiSdkReflUtil;
import com.meltavio.sdk.library.utils.AppUtil_OuterAccess;
import com.meltavio.sdk.library.utils.LogFileUtil;

/**
 * 设置具体渠道SDK
 */
public class MultiSdkInterfaceUtil {




    private static final String TAG = "MultiSdkInterfaceUtil";

    public static void setMultiSdkInterface(Activity activity,String hmappid,String hmappkey){

        // If either stored value is empty, both are overwritten by the arguments. If both are
        // already set, the arguments are ignored.
        if(TextUtils.isEmpty(AppUtil_OuterAccess.getHmAppid(activity))||TextUtils.isEmpty(AppUtil_OuterAccess.getHmAppKey(activity))) {
            AppUtil_OuterAccess.setHmAppid(activity, hmappid);
            AppUtil_OuterAccess.setHmAppKey(activity, hmappkey);
        }
        //配置渠道类，0为单渠道APK，非0为母包APK
        int useSdk = AppUtil_OuterAccess.getGameUseSdk(activity);
        MultiLogUtil.i(TAG,"useSdk："+useSdk);
        LogFileUtil.getInstance().write2File("sdk渠道:"+ useSdk,0);
        LogFileUtil.getInstance().write2File("hmappid:"+ AppUtil_OuterAccess.getHmAppid(activity),0);
        MultiSdkInterface sdkApi = MultiSdkReflUtil.getMultiSdkInstance(useSdk,activity);
        MultiSdkInterfaceImpl.getInstance().setMultiSdkInterface(sdkApi);
    }








}
