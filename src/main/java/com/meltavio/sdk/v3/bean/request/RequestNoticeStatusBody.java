/*
 * Form body for the notice query with just app, SDK version and user; each of the three stays null
 * until its setter is called.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/Notice/getNotices 的请求参数，字段名即表单字段名
 */
public class RequestNoticeStatusBody extends BaseRequest {
    private String appId;
    private String sversion;
    private String userId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSversion(String sversion) {
        this.sversion = sversion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
