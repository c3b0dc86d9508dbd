/*
 * Data layer for WeChat login: it sends the login parameters to the server through the common
 * network service and writes the resulting account into the local account database.
 */
package com.meltavio.sdk.v3.login.wxapi;

import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;

import java.util.HashMap;

/**
 * @package: com.meltavio.sdk.v3.login.wxapi
 * @description: 微信登录
 */
public class WxLoginModel implements WxLogin.Model {
    @Override
    public void wxLogin(HashMap<String, String> params, BaseObserver<BaseResponse<ResultWxLoginBody>> observer) {
        // The observer is handed to applySchedulers inside compose and nothing is returned, so the
        // presenter receives the result only through that observer.
        CommonNetworkApi.getService(CommonApi.class)
                .wxLogin(params)
                .compose(CommonNetworkApi.
                        getInstance()
                        .applySchedulers(observer));
    }

    @Override
    public void insertAccoutToDb(String userId, String wxAppId, String refToken, String mobile, String code, String appId, String token, String userName, String loginType, String where, String[] whereArgs) {
        AccountDbUtils.insertOrUpdateAccount(userId, wxAppId, refToken, mobile, code, appId, token, userName, loginType, where, whereArgs);
        // The database is closed after every insert or update.
        AccountDbUtils.closeDb();
    }
}
