/*
 * Generic envelope for API replies with T as the payload type. errCode is an Integer, so a reply
 * without it leaves null rather than 0, and toString prints all three fields using data's own
 * toString.
 */
package com.meltavio.sdk.v3.library.network.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的外层结构，errCode为1表示成功
 */
public class BaseResponse<T> {
    @SerializedName("errCode")
    @Expose
    public Integer errCode;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("data")
    @Expose
    public T data;

    @Override
    public String toString() {
        return "BaseResponse{errCode=" + errCode + ", msg='" + msg + "', data=" + data + "}";
    }
}
