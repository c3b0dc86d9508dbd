/*
 * Sends the two password-recovery requests through the CommonApi service from CommonNetworkApi.
 * Each method passes the caller's map unchanged to its endpoint and attaches the observer only by
 * composing the call with applySchedulers(observer); nothing here subscribes directly or keeps the
 * returned stream.
 */
package com.meltavio.sdk.v3.login.forget;

import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;

import java.util.HashMap;

public class ForgetPasswrodModel implements ForgetPassword.Model {

    @Override
    public void getVificationCode(HashMap<String, String> params, BaseObserver<BaseResponse<String>> observer) {
        CommonNetworkApi.getService(CommonApi.class).getVerificationCode(params).compose(CommonNetworkApi.getInstance().applySchedulers(observer));
    }

    @Override
    public void setPassword(HashMap<String, String> params, BaseObserver<BaseResponse<String>> observer) {
        CommonNetworkApi.getService(CommonApi.class).setPassword(params).compose(CommonNetworkApi.getInstance().applySchedulers(observer));
    }
}
