/*
 * Holds the reply to the remaining-play-time query in CommonApi.reportRemainPlayTime, filled by
 * Gson from the JSON keys in @SerializedName. Primitive fields read 0 when a key is absent. Of the
 * Integer fields only age has its null replaced, so getIsOpenRealName and getIsRealName can return
 * null.
 */
package com.meltavio.sdk.v3.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultRemainPlayTimeBody {
    @SerializedName("remainPlayTime")
    @Expose
    private long remainPlayTime;

    @SerializedName("isOpenRealName")
    @Expose
    private Integer isOpenRealName;

    @SerializedName("isRealName")
    @Expose
    private Integer isRealName;

    @SerializedName("loginWay")
    @Expose
    private int loginWay;

    @SerializedName("age")
    @Expose
    private Integer age;

    @SerializedName("isBindMobile")
    @Expose
    private int isBindMobile;//是否绑定手机

    /**
     * The initializer matches the int default of 0. It takes effect only when an instance is built
     * through the no-argument constructor, and a present isReward key overwrites it.
     */
    @SerializedName("isReward")
    @Expose
    private int isReward = 0;//奖励领取状态

    @SerializedName("rewardUrl")
    @Expose
    private String rewardUrl;

    //用户的性别
    @SerializedName("gender")
    @Expose
    private int gender;

    /**
     * A missing age reads as 0, the same as an explicit age of 0.
     */
    public Integer getAge() {
        return age == null ? Integer.valueOf(0) : age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getIsOpenRealName() {
        return isOpenRealName;
    }

    public void setIsOpenRealName(Integer isOpenRealName) {
        this.isOpenRealName = isOpenRealName;
    }

    public Integer getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(Integer isRealName) {
        this.isRealName = isRealName;
    }

    public long getRemainPlayTime() {
        return remainPlayTime;
    }

    public void setRemainPlayTime(long remainPlayTime) {
        this.remainPlayTime = remainPlayTime;
    }

    public int getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(int loginWay) {
        this.loginWay = loginWay;
    }

    public int getIsBindMobile() {
        return isBindMobile;
    }

    public void setIsBindMobile(int isBindMobile) {
        this.isBindMobile = isBindMobile;
    }

    public int getIsReward() {
        return isReward;
    }

    public void setIsReward(int isReward) {
        this.isReward = isReward;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public void setRewardUrl(String rewardUrl) {
        this.rewardUrl = rewardUrl;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
