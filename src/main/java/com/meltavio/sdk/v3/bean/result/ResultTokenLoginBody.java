/*
 * Holds the reply to CommonApi.tokenLogin, filled by Gson from the JSON keys named in
 * @SerializedName. The two bind flags read 1 when their keys are absent, while the other fields
 * stay null.
 */
package com.meltavio.sdk.v3.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultTokenLoginBody {

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("loginWay")
    @Expose
    private Integer loginWay;

    /**
     * Filled from the headUrl key although the field and its accessors say wxHeadUrl.
     */
    @SerializedName("headUrl")
    @Expose
    private String wxHeadUrl;

    @SerializedName("nickName")
    @Expose
    private String nickName;

    @SerializedName("isBindMobile")
    @Expose
    private Integer isBindMobile;

    @SerializedName("isBindSdkUserId")
    @Expose
    private Integer isBindSdkUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(Integer loginWay) {
        this.loginWay = loginWay;
    }

    /**
     * An absent isBindMobile reads as 1, unlike the int isBindMobile in ResultRemainPlayTimeBody
     * that reads 0, so callers see the missing key as the flag value 1.
     */
    public Integer getIsBindMobile() {
        return isBindMobile == null ? Integer.valueOf(1) : isBindMobile;
    }

    public void setIsBindMobile(Integer isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public Integer getIsBindSdkUserId() {
        // The int 1 returned below is autoboxed, matching the default in getIsBindMobile.
        if(isBindSdkUserId == null)
            return 1;
        return isBindSdkUserId;
    }

    public void setIsBindSdkUserId(Integer isBindSdkUserId) {
        this.isBindSdkUserId = isBindSdkUserId;
    }

    public String getWxHeadUrl() {
        return wxHeadUrl;
    }

    public void setWxHeadUrl(String wxHeadUrl) {
        this.wxHeadUrl = wxHeadUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
