/*
 * Runs SDK initialization: it sends the init parameters to the active endpoint and reports the
 * result to the caller's callback. The result also goes to the analytics helper as "success" or
 * "fail". The request is built from the CommonApi service of CommonNetworkApi, and the observer
 * passes through that instance's applySchedulers.
 */
package com.meltavio.sdk.v3.init;

import android.os.Bundle;
import android.util.Log;

import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.bean.result.ResultActiveBody;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.utils.RequestMapUtils;
import com.meltavio.sdk.v3.utils.ThinkingAnalyticsUtils;

import java.util.HashMap;

public class HandInit {
    private static final String TAG = "======";
    public static void init(SdkResultCallBack sdkResultCallBack){

        // The parameters come from the shared RequestMapUtils instance and are logged in full
        // before sending.
        HashMap<String, String> initParams = RequestMapUtils.getInstance().getInitParams();
        MultiLogUtil.e(TAG,"init: "+initParams.toString());
        CommonNetworkApi.getService(CommonApi.class)
                .active(initParams)
                .compose(CommonNetworkApi.getInstance().applySchedulers( new BaseObserver<BaseResponse<ResultActiveBody>>() {

                    @Override
                    public void onSuccess(BaseResponse<ResultActiveBody> response) {
                        Bundle bundle = new Bundle();
                        // The caller gets a Bundle whose only entry is under the key "gameInit".
                        // The callback runs before the analytics report.
                        bundle.putString("gameInit","初始化完成");
                        sdkResultCallBack.onSuccess(bundle);
                        Log.e(TAG,"init onSuccess ");
                        ThinkingAnalyticsUtils.getInstance().sdk_active("success");

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures are always reported with code 1 and the throwable's message,
                        // which may be null.
                        sdkResultCallBack.onFailture(1,e.getMessage());
                        Log.e(TAG,"init onFailure "+e.getMessage());
                        ThinkingAnalyticsUtils.getInstance().sdk_active("fail");

                    }
                }));
    }

}
