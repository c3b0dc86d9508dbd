/*
 * Holds process-wide feature and test switches as public static booleans, each starting at the
 * literal shown. Any code may read or reassign them at run time.
 */
package com.meltavio.sdk.library.utils;

public class DebugController {

    /**
     * None of these fields is volatile or guarded by a lock, so a change made on one thread is not
     * guaranteed to be seen at once by another thread.
     */
    public static boolean testPayController = false;
    public static boolean testJsIpaynowWxH5Pay = false;
    public static boolean testJinRiTouTiao2 = true;
    public static boolean testIsHaiWangBuYuPackage = false;
    public static boolean testIsWxH5PayEnterShouldOverrideUrlLoading = true;
    public static boolean testAlipay = false;
    public static boolean testLogger = false;

    //模拟器检测
    public static boolean testMuMuEmulator = false;


    public static boolean testIngameFailNotShowDialog = true;
    public static boolean testIngameFailAutoCall = true;
    public static boolean testDeviceIdSDK = true;
    public static boolean testDeviceIdLogTxt = true;
    public static boolean testTouristBingingWechat = true;
    public static boolean testChannelSdkClass = true;
    // MengQu 一键登录时控制
    public static boolean testPhoneLoginMengqu = true;
    public static boolean testDownloadByBrower = true;
    public static boolean testDownloadByBrowerNew = true;
    public static boolean testStroge = true;
    public static boolean testCancelCertAutoTouristLogin = false;
    public static boolean testDownloadCloseLogin = true;
    public static boolean testLogNotAutoLogin = false;
    public static boolean testSetLoginTypeWhenNoUseLoginDialogAndAutoLogin = false;
    public static boolean testMengquAddSdkVersion = true;
}
