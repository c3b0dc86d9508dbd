/*
 * Eagerly created, process-wide singleton; userId stays null until setUserId runs, and each call
 * overwrites it.
 */
package com.meltavio.sdk.library.utils;

/**
 * 内存中的登录用户信息
 */
public class SdkCache {

    public static final String USERID = "userid";

    private static final SdkCache instance = new SdkCache();

    private String userId;

    private SdkCache() {
    }

    public static SdkCache getInstance() {
        return instance;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
