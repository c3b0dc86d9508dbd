/*
 * Plain Gson-mapped holder that pairs an integer state with a message string, filled in through
 * its two-argument constructor.
 */
package com.meltavio.sdk.v3.library.network.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonErrorResult {
    @SerializedName("state")
    @Expose
    public Integer state;
    @SerializedName("msg")
    @Expose
    public String msg;

    public CommonErrorResult(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }
}
