/*
 * Gson fills the private fields from the JSON keys named in @SerializedName, and the class exposes
 * them only through getters. A key missing from the response leaves its field null.
 */
package com.meltavio.mutisdk.library.api.comm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the api/pay/order response.
 */
public class ResultUcOrderBody {

    @SerializedName("callbackInfo")
    @Expose
    private String callbackInfo;

    @SerializedName("notifyUrl")
    @Expose
    private String notifyUrl;

    /**
     * amount is a String. Gson also accepts a JSON number here and keeps its text, so callers must
     * parse it before doing any arithmetic.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("changeId")
    @Expose
    private String changeId;

    @SerializedName("accountId")
    @Expose
    private String accountId;

    @SerializedName("signType")
    @Expose
    private String signType;

    @SerializedName("sign")
    @Expose
    private String sign;

    public String getCallbackInfo() {
        return callbackInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getChangeId() {
        return changeId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getSignType() {
        return signType;
    }

    public String getSign() {
        return sign;
    }
}
