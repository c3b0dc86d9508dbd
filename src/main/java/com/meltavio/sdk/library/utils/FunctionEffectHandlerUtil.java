package com.meltavio.sdk.library.utils;

/**
 * 功能开关
 */
public class FunctionEffectHandlerUtil {
    //客服
    public static boolean ISEFFECT_KEFU = false;
    //腾讯语音
    public static boolean ISEFFECT_TXVOICE = false;
}
