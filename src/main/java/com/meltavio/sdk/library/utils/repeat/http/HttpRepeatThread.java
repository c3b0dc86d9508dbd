/*
 * Posts one request from a background thread and posts it again after growing waits until a reply
 * ends the loop or the retry budget runs out. run() calls AppUtil.doAppHttpClientPost with a
 * Handler bound to the main looper, then reads isHttpOk, a flag set by both that Handler and the
 * loop's own give-up branch. A reply with what == 1 ends the loop whatever its JSON holds. A reply
 * of -1 or any other code leaves the loop running.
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

public class HttpRepeatThread extends Thread {

    private final String TAG = HttpRepeatThread.class.getSimpleName();

    /**
     * Wait before each retry, keyed by retry number: 5 s before the first, then 10 s, 30 s and 60
     * s; only keys 1 to 4 exist.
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
    /**
     * Counts retries made so far from 0; a Thread runs only once, so it is never reset.
     */
    private int currentRepeatNum;

    private boolean isHttpOk;

    public HttpRepeatThread(String url, RequestParams requestParams, int repeatNum) {
        this.url = url;
        this.requestParams = requestParams;
        this.repeatNum = repeatNum;
    }

    @Override
    public void run() {
        super.run();
        isHttpOk = false;
        while (!isHttpOk) {
            // Bound to the main looper, so handleMessage runs on the main thread rather than on
            // this worker thread.
            AppUtil.doAppHttpClientPost(url, requestParams, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    if (msg.what == -1) {
                        //交互失败,再次上传
                        LogUtil.i(TAG, "交互支付失败");
                        isHttpOk = false;
                    } else if (msg.what == 1) {
                        //交互成功
                        isHttpOk = true;
                        try {
                            JSONObject obj = new JSONObject(msg.obj.toString());
                            LogUtil.i(TAG, "dispatchMessage: " + msg.obj.toString());

                            int state = obj.getInt("state");
                            if (state == 1) {
                                //成功
                                LogUtil.i(TAG, "交互支付成功");
                            } else if (state == 0) {
                                LogUtil.i(TAG, "交互支付失败");
                            }
                        } catch (Exception e) {
                            LogUtil.i(TAG, "交互支付失败");
                        }
                    } else {
                        //交互失败
                        isHttpOk = false;
                        LogUtil.i(TAG, "交互支付失败");
                    }
                }
            });

            //如果http不成功
            if (!isHttpOk) {
                // The flag is read right after the post call returns, so only a reply already
                // handled by then can stop retrying. Example with repeatNum 2 and no success:
                // post, wait 5 s, post, wait 10 s, post, then the count reaches 3, which exceeds
                // 2, and the loop ends after three posts.
                currentRepeatNum++;
                //检测是否有必要继续进行重试
                if (currentRepeatNum <= repeatNum) {
                    try {
                        //重试前等待对应的时间
                        Thread.sleep(waitTimeMap.get(currentRepeatNum));
                        LogUtil.i(TAG, "当前重试的次数和等待时间:" + currentRepeatNum + "-->" + waitTimeMap.get(currentRepeatNum));
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the current wait short; the loop goes on and
                        // posts again.
                        e.printStackTrace();
                    }
                } else {
                    // Sets the flag only to leave the loop; no success was received.
                    isHttpOk = true;
                }
            }
        }

        LogUtil.i(TAG, "重连结束");
    }

}
