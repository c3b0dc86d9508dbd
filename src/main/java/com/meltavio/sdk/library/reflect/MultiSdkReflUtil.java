/*
 * Maps a useSdk code to a class name and instantiates that class through its public constructor
 * that takes an Activity.
 */
package com.meltavio.sdk.library.reflect;

import android.app.Activity;

import com.meltavio.mutisdk.library.api.MultiSdkInterface;

/**
 * 按 usesdk 反射创建渠道SDK：0 自有SDK，2 UC；其他返回 null
 */
public class MultiSdkReflUtil {

    public static MultiSdkInterface getMultiSdkInstance(int useSdk, Activity activity) {
        String className;
        switch (useSdk) {
            case 0:
                className = "com.meltavio.mutisdk.library.api.sdk.MeltaVioSdk";
                break;
            case 2:
                className = "com.meltavio.mutisdk.library.api.sdk.UCsdk";
                break;
            default:
                // Any other code, for example 1, returns null without any reflection.
                return null;
        }
        try {
            return (MultiSdkInterface) Class.forName(className).getConstructor(Activity.class).newInstance(activity);
        } catch (Throwable e) {
            // 未打入该渠道SDK时找不到类
            e.printStackTrace();
            // Every failure ends as null, whether the class or constructor is missing or the
            // constructor itself throws, so callers must check for null.
            return null;
        }
    }
}
