package com.meltavio.sdk.library.worker;

import android.app.Activity;
import android.text.TextUtils;

import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.sdk.library.utils.AppUtil;

import java.util.HashMap;

public class ShareWorker {
    /**
     * volatile is needed for the double-checked locking below. Without it, another thread could
     * see a non-null reference before the constructor's writes are visible.
     */
    private static volatile ShareWorker instance = null;

    private ShareWorker() {
    }

    /**
     * 获取单例
     *
     * @return the singleton instance.
     */
    public static ShareWorker getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ShareWorker.class) {
                if (instance == null) {
                    instance = new ShareWorker();
                }
            }
        }
        return instance;
    }

    /**
     * @param versionCode         应用新版本号
     * @param shareType           分享类型
     * @param shareTo             分享平台
     * @param activity
     * @param title               分享标题
     * @param describe            分享描述
     * @param url                 分享链接
     * @param imageUrl            分享的图片的Url
     * @param localImageUrl       分享的图片的本地路径
     * @param map
     * @param sdkResultCallBack   分享的回调监听
     */
    public void execute(int versionCode, int shareType, int shareTo, Activity activity, String title, String describe,
                        String url, String imageUrl, String localImageUrl, HashMap<String, String> map, SdkResultCallBack sdkResultCallBack) {
        // sharing is not implemented; the check has no effect
        if (!TextUtils.isEmpty(AppUtil.getWxid(activity)) && versionCode == 2) {
        }
    }
}
