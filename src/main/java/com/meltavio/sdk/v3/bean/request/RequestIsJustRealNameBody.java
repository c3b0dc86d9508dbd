/*
 * Setter-only holder of four Strings; fields that are never set stay null.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/judgeRealNameAuth 的请求参数，字段名即表单字段名
 */
public class RequestIsJustRealNameBody extends BaseRequest {
    private String appId;
    private String channelId;
    /**
     * Named sysVersion here, unlike sversion in the sibling bodies.
     */
    private String sysVersion;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
