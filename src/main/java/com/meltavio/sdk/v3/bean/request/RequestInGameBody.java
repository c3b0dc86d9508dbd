/*
 * Setter-only holder of five Strings; fields that are never set stay null.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/ingame 的请求参数，字段名即表单字段名
 */
public class RequestInGameBody extends BaseRequest {
    /**
     * Spelled appid here, while several sibling bodies spell it appId.
     */
    private String appid;
    private String deviceId;
    private String channelId;
    private String sversion;
    private String pver;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSversion(String sversion) {
        this.sversion = sversion;
    }

    public void setPver(String pver) {
        this.pver = pver;
    }
}
