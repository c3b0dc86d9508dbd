/*
 * Form body for real-name verification: the ID card number and name plus app, channel, version,
 * token and device. All fields are set through setters and default to null.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/realNameAuth 的请求参数，字段名即表单字段名
 */
public class RequestRealNameBody extends BaseRequest {
    private String appId;
    private String channelId;
    /**
     * Named sysVersion here, whereas several sibling bodies use sversion; the two names are not
     * interchangeable.
     */
    private String sysVersion;
    private String idCard;
    private String name;
    private String token;
    private String deviceId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
