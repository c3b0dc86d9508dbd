/*
 * Sends tagged log entries to a remote log endpoint, in an upload mode fetched from a switch
 * endpoint. submit and logSwitch return early until setApplication has supplied a Context, while
 * logSdkStart uses the Context passed to it. logSwitch posts the app and channel ids. On the main
 * looper, it stores the returned logSwitch value through setLogSwitch_log, which also starts the
 * background flush thread. submit then drops entries in mode 0 and posts them at once in mode 1.
 * In any other mode it queues them in a shared synchronized list that the flush thread drains.
 */
package com.meltavio.sdk.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.asynchttp.RequestParams;
import com.meltavio.sdk.library.storage.CacheHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class LogServerUtil {

    /**
     * volatile, so the double-checked lock in getInstance never hands out a partly built object.
     */
    private static volatile LogServerUtil instance;

    /**
     * Makes a single pass. It posts each queued request in list order, then empties the list.
     */
    class FlushThread extends Thread {
        @Override
        public void run() {
            // submit() adds from other threads: it waits until the batch is sent and cleared.
            synchronized (requestParamsList) {
                if (requestParamsList != null && requestParamsList.size() > 0) {
                    for (RequestParams requestParams : requestParamsList) {
                        // A failing post is only printed, so the rest of the batch is still sent.
                        try {
                            AppUtil_OuterAccess.doAppHttpClientPost("https://log.example/sdk-log/api/gameLogNew",
                                    requestParams, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The list is cleared while the lock is still held, so no request can be added
                    // between the last post and the clear and be dropped unsent.
                    requestParamsList.clear();
                }
            }
        }
    }

    private LogServerUtil() {
    }

    private Context context;
    /**
     * Created with the instance but started only from setLogSwitch_log. Starting a finished Thread
     * again throws IllegalThreadStateException, which that method catches and prints.
     */
    private FlushThread flushThread = new FlushThread();

    /**
     * synchronizedList makes each add, size and clear call lock on the list itself. The flush
     * thread takes that same lock for its whole iteration.
     */
    List<RequestParams> requestParamsList = Collections.synchronizedList(new ArrayList<RequestParams>());
    private int logSwitch_log = -1;
    private int logSwitch_file = -1;
    /**
     * Upload mode. It is -1 until set. 0 drops entries, 1 posts each entry at once, and any other
     * value, including -1, queues entries for the flush thread.
     */
    private int log_data_upload = -1;


    /**
     * 获取LogServerUtil实例 ,单例模式
     */
    public static LogServerUtil getInstance() {
        if (LogServerUtil.instance == null) {
            synchronized (LogServerUtil.class) {
                if (LogServerUtil.instance == null) {
                    LogServerUtil.instance = new LogServerUtil();
                }
            }
        }
        return LogServerUtil.instance;
    }


    /**
     * Stores the value in log_data_upload and starts the flush thread if it is not alive. Even
     * when the new mode is 0, that thread still posts whatever was queued before.
     */
    public void setLogSwitch_log(int logDataUpload) {
        log_data_upload = logDataUpload;
        try {
            if (flushThread != null && !flushThread.isAlive()) {
                flushThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only replaces the unset value -1 with 0, so a mode already received from the server is kept.
     * It does not start the flush thread.
     */
    public void setLogSwitch_log_force() {
        if (log_data_upload == -1) {
            log_data_upload = 0;
        }
    }

    public void setApplication(Context context) {
        this.context = context;
    }

    public void submit(String tag, String content) {
        try {
            if (context == null) {
                return;
            }
            // Mode 0 also empties the queue, so earlier buffered entries are discarded rather than
            // flushed later.
            if (log_data_upload == 0) {
                if (requestParamsList != null && requestParamsList.size() > 0) {
                    requestParamsList.clear();
                }
                return;
            }
            RequestParams requestParams = new RequestParams();
            requestParams.put("appId", AppUtil.getAppid(context));
            requestParams.put("channelId", AppUtil.getChannelId(context));

            // Falls back to "unknown" when the cached device id is null or empty. The id is read
            // once for the test and again for the value.
            if (TextUtils.isEmpty(CacheHandler.getInstance().getNewDeviceId())) {
                requestParams.put("deviceId", "unknown");
            } else {
                requestParams.put("deviceId", CacheHandler.getInstance().getNewDeviceId());
            }

            requestParams.put("tag", tag);

            requestParams.put("content", content);

            // Mode 1 posts immediately with no reply handler. Every other non-zero mode falls
            // through to the queue.
            if (log_data_upload == 1) {
                AppUtil_OuterAccess.doAppHttpClientPost("https://log.example/sdk-log/api/gameLogNew",
                        requestParams, null);
            } else {
                requestParamsList.add(requestParams);
                // Caps the backlog. Adding the 101st request makes the size 101, which is over
                // 100, so the whole list is emptied at once rather than trimmed.
                if (requestParamsList.size() > 100) {
                    requestParamsList.clear();
                }
            }
        } catch (Exception e) {
            // Any failure while building or sending is printed and swallowed, so submit never
            // throws into its caller.
            e.printStackTrace();
        }
    }

    /**
     * Fetches the logging switch from the server. The reply is handled on the main looper and
     * becomes the upload mode that submit() reads.
     */
    public void logSwitch() {
        if (context == null) {
            return;
        }
        MultiLogUtil.i("LogServerUtil", "*******1************");
        RequestParams requestParams = new RequestParams();
        requestParams.put("appId", AppUtil.getAppid(context));
        requestParams.put("channelId", AppUtil.getChannelId(context));
        AppUtil_OuterAccess.doAppHttpClientPost("https://log.example/sdk-log/api/gameLog/switch",
                requestParams, new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    if (msg.obj == null) {
                        return;
                    }
                    MultiLogUtil.i("LogServerUtil", "222:" + msg.obj.toString());
                    // what == 1 marks a reply. The body must parse as JSON with code 0, otherwise
                    // the mode is left as it was.
                    if (1 == msg.what) {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        if (json.optInt("code") == 0) {
                            JSONObject data = json.optJSONObject("data");
                            // A success reply without a data object forces mode 0, so later
                            // entries are dropped.
                            if (data == null) {
                                setLogSwitch_log(0);
                                return;
                            }
                            // optInt gives 0 when logSwitch is absent or not numeric, which also
                            // selects drop mode.
                            setLogSwitch_log(data.optInt("logSwitch"));
                            MultiLogUtil.i("LogServerUtil", "" + log_data_upload);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts one fixed "application"/"welcome" entry straight away, whatever the upload mode. The
     * reply handler does nothing with the result.
     */
    public void logSdkStart(Context context) {
        if (context == null) {
            return;
        }
        MultiLogUtil.i("LogServerUtil", "*******1************");
        RequestParams requestParams = new RequestParams();
        requestParams.put("appId", AppUtil.getAppid(context));
        requestParams.put("channelId", AppUtil.getChannelId(context));

        if (TextUtils.isEmpty(CacheHandler.getInstance().getNewDeviceId())) {
            requestParams.put("deviceId", "unknown");
        } else {
            requestParams.put("deviceId", CacheHandler.getInstance().getNewDeviceId());
        }
        requestParams.put("tag", "application");
        requestParams.put("content", "welcome");
        AppUtil_OuterAccess.doAppHttpClientPost("https://log.example/sdk-log/api/gameLogNew",
                requestParams, new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        });
    }

}
