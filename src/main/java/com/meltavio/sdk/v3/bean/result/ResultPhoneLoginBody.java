/*
 * Login reply carrying the user id, token, user name, nickname, head image URL, registration state
 * and login way. Gson fills the private fields by the names in SerializedName, and callers read
 * them through getters only.
 */
package com.meltavio.sdk.v3.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the api/v1/mobileLogin/login and api/v1/mobileLogin/oneClick/login responses.
 */
public class ResultPhoneLoginBody {
    @SerializedName("userid")
    @Expose
    private String userid;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("nickName")
    @Expose
    private String nickName;

    /**
     * The JSON key headUrl is mapped to the differently named field wxHeadUrl, so renaming the
     * field keeps the key intact.
     */
    @SerializedName("headUrl")
    @Expose
    private String wxHeadUrl;

    /**
     * A String rather than a boolean, so callers compare its text.
     */
    @SerializedName("hasRegistered")
    @Expose
    private String hasRegistered;

    @SerializedName("loginWay")
    @Expose
    private int loginWay;

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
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
