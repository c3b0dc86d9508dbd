/*
 * Setter-only holder of four Strings: appId, sversion, token and channelId. Nothing here reads
 * them back, and fields that are never set stay null.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/sdk/queryBindStatus 的请求参数，字段名即表单字段名
 */
public class RequestBindStatusBody extends BaseRequest {
    private String appId;
    private String sversion;
    private String token;
    private String channelId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSversion(String sversion) {
        this.sversion = sversion;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
