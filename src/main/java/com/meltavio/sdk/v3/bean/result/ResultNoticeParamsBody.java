/*
 * Two int flags read through getters; Gson leaves either at 0 when the reply omits its key.
 */
package com.meltavio.sdk.v3.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the api/Notice/getNotices response.
 */
public class ResultNoticeParamsBody {
    @SerializedName("isAct")
    @Expose
    private int isAct;

    @SerializedName("isCoupons")
    @Expose
    private int isCoupons;

    public int getIsAct() {
        return isAct;
    }

    public int getIsCoupons() {
        return isCoupons;
    }
}
