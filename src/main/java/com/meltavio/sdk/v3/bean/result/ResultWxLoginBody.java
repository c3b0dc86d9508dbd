/*
 * Login reply for the wx call: refresh token, app id, token, user name, user id, nickname, head
 * image URL, registration state and login way. Gson fills the fields by their SerializedName keys,
 * and callers read them through getters.
 */
package com.meltavio.sdk.v3.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the api/wxlogin response.
 */
public class ResultWxLoginBody {
    @SerializedName("refToken")
    @Expose
    private String refToken;

    /**
     * The JSON key is the lower-case appid, matching the appid field of the request body.
     */
    @SerializedName("appid")
    @Expose
    private String appid;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("userid")
    @Expose
    private String userid;

    @SerializedName("nickName")
    @Expose
    private String nickName;

    /**
     * The JSON key headUrl is mapped to wxHeadUrl, the same mapping as in ResultPhoneLoginBody.
     */
    @SerializedName("headUrl")
    @Expose
    private String wxHeadUrl;

    @SerializedName("hasRegistered")
    @Expose
    private String hasRegistered;

    @SerializedName("loginWay")
    @Expose
    private int loginWay;

    public String getRefToken() {
        return refToken;
    }

    public String getAppid() {
        return appid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getUserid() {
        return userid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWxHeadUrl() {
        return wxHeadUrl;
    }

    public String getHasRegistered() {
        return hasRegistered;
    }

    public int getLoginWay() {
        return loginWay;
    }
}
