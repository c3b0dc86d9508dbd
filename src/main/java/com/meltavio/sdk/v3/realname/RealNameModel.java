/*
 * Sends the verification request through the CommonApi service, passing the caller's map unchanged
 * and attaching the observer by composing the call with applySchedulers(observer).
 */
package com.meltavio.sdk.v3.realname;

import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.bean.result.ResultRemaStatusBody;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;

import java.util.HashMap;

public class RealNameModel implements RealName.Model {

    @Override
    public void realname(HashMap<String, String> params, BaseObserver<BaseResponse<ResultRemaStatusBody>> observer) {
        CommonNetworkApi.getService(CommonApi.class).realName(params).compose(CommonNetworkApi.getInstance().applySchedulers(observer));
    }
}
