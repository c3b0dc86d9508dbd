/*
 * These are boxed Integer constants, so compare them with equals or after unboxing, not with == on
 * Integers.
 */
package com.meltavio.mutisdk.library.game;

/**
 * 登录方式
 */
public class SdkGameParam {

    public static final Integer LOGIN_DEFAULT = 0;

    public static final Integer LOGIN_PHONE = 102;

    public static final Integer LOGIN_WX = 103;
}
