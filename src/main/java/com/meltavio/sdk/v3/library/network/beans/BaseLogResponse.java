/*
 * Generic envelope for log-service replies with T as the payload type; code is a primitive int, so
 * a missing key reads as 0.
 */
package com.meltavio.sdk.v3.library.network.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 日志接口返回的外层结构，code为1表示成功
 */
public class BaseLogResponse<T> {
    @SerializedName("code")
    @Expose
    public int code;
    @SerializedName("msg")
    @Expose
    public String msg;
    @SerializedName("data")
    @Expose
    public T data;
}
