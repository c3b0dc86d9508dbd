/*
 * Holds the bind status as an int; a reply without the isBind key leaves it at 0.
 */
package com.meltavio.sdk.v3.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the api/sdk/queryBindStatus response.
 */
public class ResultBindStatusBody {
    @SerializedName("isBind")
    @Expose
    private int isBind;

    public int getIsBind() {
        return isBind;
    }
}
