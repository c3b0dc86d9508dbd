/*
 * Supplies the app version and debug flag; NetworkApi reads isDebug to choose the base URL.
 */
package com.meltavio.sdk.v3.library.network.base;

/**
 * 网络库需要的应用信息
 */
public interface INetworkRequiredInfo {
    String getAppVersionName();

    String getAppVersionCode();

    boolean isDebug();
}
