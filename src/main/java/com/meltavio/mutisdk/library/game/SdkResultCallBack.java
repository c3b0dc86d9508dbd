/*
 * Success carries a Bundle of data; failure carries a numeric code and a message.
 */
package com.meltavio.mutisdk.library.game;

import android.os.Bundle;

/**
 * 结果回调
 */
public interface SdkResultCallBack {

    void onSuccess(Bundle data);

    void onFailture(int code, String msg);
}
