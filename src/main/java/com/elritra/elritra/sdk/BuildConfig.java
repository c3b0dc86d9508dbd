package com.elritra.elritra.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.elritra.elritra.sdk";
    public static final String BUILD_TYPE = "release";
    // 协议地址
    public static final String XIEYI_FUWU = "'http://www.gamestudio.example/protocol_as_user.html'";
    public static final String XIEYI_YINSI = "'http://www.gamestudio.example/protocol_as_yinsi.html'";
    //版本更新时间
    public static final String LAST_UPDATETIME = "20221216";
    public static final String VERSIONCODE = "3.7";
    //接口地址
    public static final String URL_CONNECTION = "https://api.gamestudio.example/";

    public final static boolean PIP_SHOW_PERMISSION = false;
    /**
     * SDK正式与测试状态
     */
    //正式状态
    public final static String STATE_SDK = "RELEASE";
    /**
     * 日志输出开关
     */
    public static final boolean LOG_IS_OPEN_ME = false;
    public static final boolean LOG_IS_OPEN = false;
}
