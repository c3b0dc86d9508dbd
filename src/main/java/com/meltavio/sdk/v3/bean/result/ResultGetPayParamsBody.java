package com.meltavio.sdk.v3.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the api/getPayParams response: the cashier page of the order.
 */
public class ResultGetPayParamsBody {

    @SerializedName("payUrl")
    @Expose
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
