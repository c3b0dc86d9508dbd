/*
 * Form body for mobile login by code, carrying the app, channel, device and version values, the
 * integrateWx flag, the mobile number and the code. Every field is write-only through setters.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/v1/mobileLogin/login 的请求参数，字段名即表单字段名
 */
public class RequestPhoneLoginBody extends BaseRequest {
    private String appId;
    private String channelId;
    private String deviceId;
    private String sversion;
    private String integrateWx;
    private String mobile;
    private String code;
    /**
     * A primitive int, so a body that never calls setLoginType carries 0, not null.
     */
    private int loginType;

    public void setAppId(String appId) {
        this.appId = appId;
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

    public void setIntegrateWx(String integrateWx) {
        this.integrateWx = integrateWx;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
