/*
 * Form body fixed at construction: there are no setters, so a changed token needs a new instance.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/token/login 的请求参数，字段名即表单字段名
 */
public class RequestTokenLoginBody extends BaseRequest {
    private String appId;
    private String token;

    public RequestTokenLoginBody(String appId, String token) {
        this.appId = appId;
        this.token = token;
    }
}
