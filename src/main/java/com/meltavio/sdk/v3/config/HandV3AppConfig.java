/*
 * Process-wide static settings and session state for the SDK: fixed login-type codes, app
 * credentials, the logged-in user, and feature switches coded as 0 or 1. Every field except the
 * constants is public and mutable, and nothing synchronizes access, so any code may read or
 * overwrite a value at any time. Some switches are ints and others are Strings ("0"/"1"), so
 * compare each one with its own type.
 */
package com.meltavio.sdk.v3.config;

public class HandV3AppConfig {
    /**
     * Login types are String codes "1" to "6", so compare them with equals, not as numbers.
     */
    public static final String LOGIN_TYPE_CODE = "1";//帐号登录
    public static final String LOGIN_TYPE_PASSWORD = "2";//密码登录
    public static final String LOGIN_TYPE_TOURIST = "3";//游客登陆
    public static final String LOGIN_TYPE_WECHAT = "4";//微信登录
    public static final String LOGIN_TYPE_PHONE_AUTH = "5";//华为手机登录
    public static final String LOGIN_TYPE_PHONE_LOGIN = "6";//一键登录
    public static final String TAG = "==============";

    public static String sAppId;
    public static String sToken;
    public static String sSVersion;

    public static String sUserId;//登录回调的用户id
    public static String sUserName;

    public static boolean sIsChangeAccount = false;
    /**
     * Defaults to true until some caller assigns it.
     */
    public static boolean sIsUseV3 = true;//sdk是否使用v3版本
    public static int sOpenTourist = 0;//0：开启游戏直接弹出登录框，1：游戏点击游客登陆框
    public static int sOpenWechar = 1;//0：关闭，1：开启
    public static int sOneClickLoginSwitch = 1;//0：关闭，1：开启
    public static String sHasBindMobile;//0:未绑定、1：已绑定
    public static String sIsShowFloat = "0";//0:不显示、1：显示
    //SDK初始化结果状态码：0初始化成功
    public static String isResultStatus = "0";
    public static String sThirdHeadUrl;//第三方头像信息
    public static String sThirdName;//第三方名字
    public static String sRefToken;//第三方（QQ或者微信ID）
    /**
     * Starts as an empty string, not null, so it can be used before it is assigned.
     */
    public static String sPhoneContent = "";
    public static String sQQContent = "";
    public static int isWhetherRechargeActive = 0;//是否开通充值玩法，0是关闭1是开启
    public static int forcedUpdate = 0;//强制更新，0是关闭1是开启
    public static int isRealNameAuth = 0;//是否进行实名认证，0是否1是

    public static final int GAME_LOGIN_TYPE_PHONE = 102;
    public static final int GAME_LOGIN_TYPE_WECHAT = 103;
    /**
     * Unlike the 102 and 103 codes, this one is not final, so its starting value 101 can be
     * reassigned at runtime.
     */
    public static int GAME_LOGIN_TYPE_PRESENT = 101;
    public static int sGetPhoneInfoSatus = 20;
}
