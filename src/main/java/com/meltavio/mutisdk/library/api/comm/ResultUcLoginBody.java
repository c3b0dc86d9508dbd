/*
 * Filled only by Gson: the fields are private, with getters and no setters, and each maps to the
 * JSON key named in its @SerializedName. A key missing from the response leaves its field null.
 */
package com.meltavio.mutisdk.library.api.comm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the api/check/user response.
 */
public class ResultUcLoginBody {

    @SerializedName("appid")
    @Expose
    private String appid;

    @SerializedName("token")
    @Expose
    private String token;

    @SerializedName("userid")
    @Expose
    private String userid;

    public String getAppid() {
        return appid;
    }

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }
}
