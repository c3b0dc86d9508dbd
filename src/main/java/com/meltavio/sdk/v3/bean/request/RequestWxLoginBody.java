/*
 * Form body for the wxlogin call: app, channel, device and version values, the wx app id and
 * secret, and either a code or a refresh token. All fields are set through setters.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/wxlogin 的请求参数，字段名即表单字段名
 */
public class RequestWxLoginBody extends BaseRequest {
    /**
     * Spelled appid in lower case, unlike the appId field of the other request bodies; its setter
     * is setAppid to match.
     */
    private String appid;
    private String channelId;
    private String deviceId;
    private String sversion;
    private String wxAppId;
    private String wxAppSecret;
    private String code;
    private String refToken;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setSversion(String sversion) {
        this.sversion = sversion;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setWxAppSecret(String wxAppSecret) {
        this.wxAppSecret = wxAppSecret;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRefToken(String refToken) {
        this.refToken = refToken;
    }
}
