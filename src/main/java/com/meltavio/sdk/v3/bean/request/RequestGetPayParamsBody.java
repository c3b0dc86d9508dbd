/*
 * Setter-only holder of twelve String fields for a pay-parameter request. Nothing in the class
 * reads them back, and fields that are never set stay null.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/getPayParams 的请求参数，字段名即表单字段名
 */
public class RequestGetPayParamsBody extends BaseRequest {
    private String appId;
    private String deviceId;
    private String token;
    private String channelId;
    private String sversion;
    private String sid;
    /**
     * money, noLogin and payType are Strings here, while HandPayInfo holds them as a double and
     * ints, so a caller must convert them before setting them.
     */
    private String money;
    private String noLogin;
    private String proName;
    private String payType;
    private String object;
    /**
     * sign is stored as given; this class computes nothing from the other fields.
     */
    private String sign;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSversion(String sversion) {
        this.sversion = sversion;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNoLogin(String noLogin) {
        this.noLogin = noLogin;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
