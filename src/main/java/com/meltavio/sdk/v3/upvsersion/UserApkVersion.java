/*
 * Sends the user's installed APK version as a one-off report through the log network service. The
 * request map comes from RequestMapUtils.userapkversionMap(), the observer is attached by
 * composing with applySchedulers, and both outcomes only write a log line under the tag "====", so
 * callers get no result and a failure is not retried.
 */
package com.meltavio.sdk.v3.upvsersion;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.library.network.CommonNetworkLogApi;
import com.meltavio.sdk.v3.library.network.beans.BaseLogResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.utils.RequestMapUtils;

/**
 * 上报用户当前使用的apk版本（日志服务）
 */
public class UserApkVersion {

    public static void upUserApkVersion() {
        CommonNetworkLogApi
                .getService(CommonApi.class)
                .upUserApkVersion(RequestMapUtils.getInstance().userapkversionMap())
                .compose(CommonNetworkLogApi.getInstance().applySchedulers(new BaseObserver<BaseLogResponse<String>>() {
                    @Override
                    public void onSuccess(BaseLogResponse<String> response) {
                        MultiLogUtil.e("====", "upUserApkVersion onSuccess: " + response.msg);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        MultiLogUtil.e("====", "upUserApkVersion onFailure: " + e.getMessage());
                    }
                }));
    }
}
