/*
 * Form body that reports the remaining play time together with app, channel, device, SDK version
 * and token. Fields are set only through setters.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/report/remainPlayTime 的请求参数，字段名即表单字段名
 */
public class RequestRemainPlayTimeBody extends BaseRequest {
    private String appId;
    private String channelId;
    private String deviceId;
    /**
     * A long, not a string, and 0 until setRemainPlayTime is called.
     */
    private long remainPlayTime;
    private String sdkVersion;
    private String token;
    /**
     * A primitive int, so an unset request type is sent as 0.
     */
    private int reqType;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setRemainPlayTime(long remainPlayTime) {
        this.remainPlayTime = remainPlayTime;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }
}
