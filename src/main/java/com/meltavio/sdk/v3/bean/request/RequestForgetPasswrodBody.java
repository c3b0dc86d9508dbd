/*
 * Setter-only holder of six Strings for a password reset; no getter reads them back, and fields
 * that are never set stay null.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/reSetPassword 的请求参数，字段名即表单字段名
 */
public class RequestForgetPasswrodBody extends BaseRequest {
    private String appId;
    private String channelId;
    private String sversion;
    private String mobile;
    /**
     * newPassword is stored exactly as given; this class does no hashing or checking.
     */
    private String newPassword;
    private String code;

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

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
