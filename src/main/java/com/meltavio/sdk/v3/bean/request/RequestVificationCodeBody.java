/*
 * Form body that requests a mobile verification code for a number, with a code type, token and the
 * app, channel and version values; all are strings set by setters.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/getMobileCode 的请求参数，字段名即表单字段名
 */
public class RequestVificationCodeBody extends BaseRequest {
    private String appId;
    private String channelId;
    private String sversion;
    private String mobile;
    /**
     * The code type is a String, not a number, so callers pass its text form.
     */
    private String codeType;
    private String token;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSversion(String sversion) {
        this.sversion = sversion;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
