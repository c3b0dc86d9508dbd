/*
 * Holds one recent-account entry for Gson to convert to and from JSON; each field's serialized key
 * equals its field name, and @Expose keeps the fields included when Gson is built to skip
 * unannotated ones.
 */
package com.meltavio.sdk.v3.login.select;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 最近登录的账号，以JSON列表保存在SharedPreferences中
 */
public class SelectPhone {

    //账号名
    @SerializedName("reName")
    @Expose
    private String reName;

    //token登录用的token
    @SerializedName("reToken")
    @Expose
    private String reToken;

    //最后登录日期 "M-d"
    @SerializedName("loginTime")
    @Expose
    private String loginTime;

    //登录方式
    @SerializedName("loginType")
    @Expose
    private int loginType;

    public String getReName() {
        return reName;
    }

    public void setReName(String reName) {
        this.reName = reName;
    }

    public String getReToken() {
        return reToken;
    }

    public void setReToken(String reToken) {
        this.reToken = reToken;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * The account popup compares this with SdkGameParam.LOGIN_WX to pick the WeChat icon or the
     * phone icon.
     */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
