/*
 * Gives SDK code one place for device details; each method forwards to a single call, and the
 * network type and operator name lookups pass the context from Utils.getContext().
 */
package com.meltavio.sdk.v3.utils;

import com.meltavio.sdk.library.config.DeviceConfig;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.suspension.ScreenSizeUtil;

/**
 * 设备信息，转调DeviceConfig、AppUtil、ScreenSizeUtil
 */
public class DeviceUtils {

    public static String getBrand() {
        return DeviceConfig.getBrand();
    }

    public static String getModel() {
        return DeviceConfig.getModel();
    }

    public static int getScreenWidth() {
        return ScreenSizeUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenSizeUtil.getScreenHeight();
    }

    public static String getNetworkType() {
        return AppUtil.getNetworkType(Utils.getContext());
    }

    //运营商名称
    public static String getSubscriptionOperatorType() {
        return DeviceConfig.getProvidersName(Utils.getContext());
    }
}
