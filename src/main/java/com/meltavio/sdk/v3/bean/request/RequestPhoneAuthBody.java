/*
 * Form body for one-click mobile login. The only constructor requires the token, so no instance
 * exists without one, and the remaining fields are set afterwards through setters.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/v1/mobileLogin/oneClick/login 的请求参数，字段名即表单字段名
 */
public class RequestPhoneAuthBody extends BaseRequest {
    private String token;
    private String appId;
    private String channelId;
    private String deviceId;
    private String sversion;
    private String integrateWx;
    /**
     * The underscored name differs from deviceId above; the two are separate fields with separate
     * setters.
     */
    private String new_deviceId;

    public RequestPhoneAuthBody(String token) {
        this.token = token;
    }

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

    public void setNew_deviceId(String new_deviceId) {
        this.new_deviceId = new_deviceId;
    }
}
