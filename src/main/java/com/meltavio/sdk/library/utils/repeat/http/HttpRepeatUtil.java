/*
 * Hands retrying POSTs to background threads through one shared instance. Each sendRepeat call
 * starts a new thread and returns at once. No handle to that thread is kept, so calls run side by
 * side and nothing here tracks or stops them.
 */
package com.meltavio.sdk.library.utils.repeat.http;

import android.os.Handler;

import com.meltavio.sdk.library.asynchttp.RequestParams;

public class HttpRepeatUtil {

    private static final String TAG = "HttpRepeatUtil";

    /**
     * volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile HttpRepeatUtil instance;

    private HttpRepeatUtil() {
    }

    public static HttpRepeatUtil getInstance() {
        if (instance == null) {
            synchronized (HttpRepeatUtil.class) {
                if (instance == null) {
                    instance = new HttpRepeatUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 重试机制
     */
    public void sendRepeat(String url, RequestParams requestParams, int repeatNum) {
        HttpRepeatThread thread = new HttpRepeatThread(url, requestParams, repeatNum);
        thread.start();
    }

    public void sendRepeat_single(String url, RequestParams requestParams, int repeatNum, Handler handler) {
        HttpRepeatThread_single thread = new HttpRepeatThread_single(url, requestParams, repeatNum, handler);
        thread.start();
    }
}
