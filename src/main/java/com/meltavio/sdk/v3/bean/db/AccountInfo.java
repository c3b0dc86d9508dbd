/*
 * Fixed after construction: the constructor stores its camelCase arguments in snake_case fields,
 * and there are no setters. Only five fields have getters; mobile, code, appid, user_name and
 * time_tamp are set but cannot be read through this class.
 */
package com.meltavio.sdk.v3.bean.db;

/**
 * 本地数据库account表的一行
 */
public class AccountInfo {
    private String user_id;
    private String wx_app_id;
    private String ref_token;
    private String mobile;
    private String code;
    private String appid;
    private String token;
    private String user_name;
    private String login_type;
    /**
     * A boxed Long, so the timestamp may be null, and unboxing a null throws.
     */
    private Long time_tamp;

    public AccountInfo(String userId, String wxAppId, String refToken, String mobile, String code,
                       String appId, String token, String userName, String loginType, Long timetamp) {
        this.user_id = userId;
        this.wx_app_id = wxAppId;
        this.ref_token = refToken;
        this.mobile = mobile;
        this.code = code;
        this.appid = appId;
        this.token = token;
        this.user_name = userName;
        this.login_type = loginType;
        this.time_tamp = timetamp;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWx_app_id() {
        return wx_app_id;
    }

    public String getRef_token() {
        return ref_token;
    }

    public String getToken() {
        return token;
    }

    public String getLogin_type() {
        return login_type;
    }
}
