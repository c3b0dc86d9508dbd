/*
 * Form body that collects a game role: its id, level and name, its realm id and name, and the app,
 * token and noLogin values. Every field is a string set through its own setter, so unset ones stay
 * null.
 */
package com.meltavio.sdk.v3.bean.request;

/**
 * api/collect/roleInfo 的请求参数，字段名即表单字段名
 */
public class RequestRoleInfoBody extends BaseRequest {
    private String appId;
    /**
     * A String rather than a boolean, so the caller chooses its exact textual value.
     */
    private String noLogin;
    private String token;
    private String roleId;
    /**
     * The level is kept as a String, so numbers are converted by the caller before setting.
     */
    private String roleLevel;
    private String roleName;
    private String realmId;
    private String realmName;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNoLogin(String noLogin) {
        this.noLogin = noLogin;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    public void setRealmName(String realmName) {
        this.realmName = realmName;
    }
}
