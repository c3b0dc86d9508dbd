package com.meltavio.sdk.library.hmdatatrace;

import android.app.Activity;

/**
 * 登录追踪
 */
public interface IHmLoginTrace {

    /**
     * 登录前
     */
    void onBefore(Activity activity);

    /**
     * 登录失败后
     */
    void onAfter(Activity activity, String msg);
}
