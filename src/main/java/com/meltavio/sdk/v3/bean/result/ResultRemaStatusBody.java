/*
 * Real-name reply with age, gender and remaining play time; any key the reply omits leaves its
 * field at 0.
 */
package com.meltavio.sdk.v3.bean.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson bean for the api/realNameAuth response.
 */
public class ResultRemaStatusBody {
    @SerializedName("age")
    @Expose
    private int age;

    @SerializedName("gender")
    @Expose
    private int gender;

    /**
     * A long, so values above the int range are kept whole.
     */
    @SerializedName("remainPlayTime")
    @Expose
    private long remainPlayTime;

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public long getRemainPlayTime() {
        return remainPlayTime;
    }
}
