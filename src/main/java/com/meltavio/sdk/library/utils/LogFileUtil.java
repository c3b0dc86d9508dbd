/*
 * Provides one lazily created, process-wide instance that keeps a Context set through init. init
 * returns that same instance, so calls can be chained after getInstance().
 */
package com.meltavio.sdk.library.utils;

import android.content.Context;

import java.io.File;

public class LogFileUtil {
    private StringBuffer stringBuffer;
    private File logFile;
    private Context context;
    private static final String TAG = "LogFileUtil";

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile LogFileUtil instance;

    /**
     * 保证只有一个LogFileUtil 实例
     */
    private LogFileUtil() {
    }

    /**
     * 获取LogFileUtil实例 ,单例模式
     */
    public static LogFileUtil getInstance() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (LogFileUtil.class) {
                if (instance == null) {
                    instance = new LogFileUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public LogFileUtil init(Context context) {
        this.context = context;
        // This is the same object as this, because the private constructor is only called from
        // getInstance.
        return instance;
    }

    public synchronized void write2File(String msg, int level) {
    }

    private void appendLog(String sb) {
    }

    private void method(String fullPathName) {
    }

    public void collectDeviceInfo(Context ctx) {
    }

    public boolean method2(String TAG) {
        return true;
    }
}
