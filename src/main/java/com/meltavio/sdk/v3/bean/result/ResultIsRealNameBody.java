/*
 * Reply holding the verification state as a String and the age as an int; a missing key leaves the
 * String null and the age 0.
 */
package com.meltavio.sdk.v3.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the api/judgeRealNameAuth response.
 */
public class ResultIsRealNameBody {
    @SerializedName("realNameAuth")
    @Expose
    private String realNameAuth;

    @SerializedName("age")
    @Expose
    private int age;

    public String getRealNameAuth() {
        return realNameAuth;
    }

    public int getAge() {
        return age;
    }
}
