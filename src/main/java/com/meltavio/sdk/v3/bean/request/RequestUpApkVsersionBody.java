/*
 * Form body that reports the APK version with app, channel, device, user and SDK version. Each
 * field starts null and is filled only by its setter.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/userApkVersion 的请求参数，字段名即表单字段名
 */
public class RequestUpApkVsersionBody extends BaseRequest {
    private String appId;
    private String apkVersion;
    private String channelId;
    private String deviceId;
    private String userId;
    /**
     * Named sdkVersion here, while several sibling bodies use sversion for their version field.
     */
    private String sdkVersion;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
