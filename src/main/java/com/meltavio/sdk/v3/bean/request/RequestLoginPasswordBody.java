/*
 * Holds the form values for setting a login password, alongside the app, channel, version, device,
 * token and user values. It has setters but no getters, so an instance is only filled here and any
 * field whose setter is never called stays null.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/v1/mobileLogin/setPassword 的请求参数，字段名即表单字段名
 */
public class RequestLoginPasswordBody extends BaseRequest {
    private String appId;
    private String channelId;
    private String sversion;
    private String deviceId;
    private String token;
    private String userId;
    /**
     * Kept as the plain string passed in; nothing in this class checks or transforms it.
     */
    private String password;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSversion(String sversion) {
        this.sversion = sversion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
