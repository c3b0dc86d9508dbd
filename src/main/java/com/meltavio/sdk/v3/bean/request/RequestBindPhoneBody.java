/*
 * Setter-only holder of five Strings: appId, sversion, mobile, code and token. No getter reads
 * them back, and fields that are never set stay null.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/sdk/bindMobile 的请求参数，字段名即表单字段名
 */
public class RequestBindPhoneBody extends BaseRequest {
    private String appId;
    private String sversion;
    private String mobile;
    private String code;
    private String token;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSversion(String sversion) {
        this.sversion = sversion;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
