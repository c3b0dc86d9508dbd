/*
 * Runs a post-and-retry loop on a background thread with its own log messages. Each pass sends the
 * request through AppUtil.doAppHttpClientPost with a main-looper Handler that sets isHttpOk from
 * the reply. The loop stops when that flag is true, or it gives up by setting the flag itself once
 * more than repeatNum retries would be needed. Waits between posts grow from 5 s to 60 s.
 */
package com.meltavio.sdk.library.utils.repeat.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavio.sdk.library.asynchttp.RequestParams;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRepeatThread_single extends Thread {

    private final String TAG = HttpRepeatThread_single.class.getSimpleName();

    /**
     * Delay before retry n, for n from 1 to 4: 5 s, 10 s, 30 s, 60 s.
     */
    private static Map<Integer, Long> waitTimeMap = new HashMap<>();

    static {
        waitTimeMap.put(1, 5000L);
        waitTimeMap.put(2, 10000L);
        waitTimeMap.put(3, 30000L);
        waitTimeMap.put(4, 60000L);
    }

    private String url;
    private RequestParams requestParams;
    private int repeatNum;
    private int currentRepeatNum;
    private boolean isHttpOk;

    /**
     * Copies the request settings; the retry count starts at 0.
     */
    public HttpRepeatThread_single(String url, RequestParams requestParams, int repeatNum, Handler targetHandler) {
        this.url = url;
        this.requestParams = requestParams;
        this.repeatNum = repeatNum;
    }

    @Override
    public void run() {
        super.run();
        isHttpOk = false;
        while (!isHttpOk) {
            // handleMessage runs on the main thread, so the flag is written there and read by this
            // thread.
            AppUtil.doAppHttpClientPost(url, requestParams, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == -1) {
                        //交互失败,再次上传
                        LogUtil.i(TAG, "单机支付查询结果失败1");
                        isHttpOk = false;
                    } else if (msg.what == 1) {
                        //交互成功
                        isHttpOk = true;
                        // Any what == 1 reply ends retrying before its body is parsed, so a state
                        // of 0, a missing state key or bad JSON is only logged.
                        try {
                            JSONObject obj = new JSONObject(msg.obj.toString());
                            LogUtil.i(TAG, "dispatchMessage: " + msg.obj.toString());
                            int state = obj.getInt("state");
                            if (state == 1) {
                                //成功
                                LogUtil.i(TAG, "单机支付查询结果失败2");
                            } else if (state == 0) {
                                LogUtil.i(TAG, "单机支付查询结果失败3");
                            }
                        } catch (Exception e) {
                            LogUtil.i(TAG, "单机支付查询结果失败4" + e.getMessage());
                        }
                    } else {
                        //交互失败
                        isHttpOk = false;
                        LogUtil.i(TAG, "单机支付查询结果失败5");
                    }
                }
            });
            //如果http不成功
            if (!isHttpOk) {
                // Example with repeatNum 1 and no success: post, count 1, wait 5 s, post, count 2
                // exceeds 1, so the loop stops after two posts.
                currentRepeatNum++;
                //检测是否有必要继续进行重试
                if (currentRepeatNum <= repeatNum) {
                    try {
                        //重试前等待对应的时间
                        Thread.sleep(waitTimeMap.get(currentRepeatNum));
                        LogUtil.i(TAG, "当前重试的次数和等待时间:" + currentRepeatNum + "-->" + waitTimeMap.get(currentRepeatNum));
                    } catch (InterruptedException e) {
                        // An interrupt ends only the current wait; the next post follows at once.
                        e.printStackTrace();
                    }
                } else {
                    // Forces the flag true purely to exit the loop.
                    isHttpOk = true;
                }
            }
        }
        LogUtil.i(TAG, "重连结束");
    }

}
