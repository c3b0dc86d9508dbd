/*
 * Declares the contract for finishing a WeChat login after authorization: the presenter takes app
 * id, app secret, code and a union id; the model sends the login as a parameter map to a
 * BaseObserver of the WeChat login body and stores the account through insertAccoutToDb; the view
 * can show a dialog with the user name or finish its activity.
 */
package com.meltavio.sdk.v3.login.wxapi;

import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;

import java.util.HashMap;

/**
 * 微信授权回来后登录的MVP契约
 */
public interface WxLogin {

    interface View {
        void setPresenter(Presenter presenter);

        void finishActivity();

        void showDialog(String username);
    }

    interface Presenter {
        void start();

        void wxLogin(String wxAppId, String wxAppSecret, String code, String wxUnionid);
    }

    interface Model {
        void wxLogin(HashMap<String, String> params, BaseObserver<BaseResponse<ResultWxLoginBody>> observer);

        void insertAccoutToDb(String userId, String wxAppId, String refToken, String mobile, String code, String appId,
                              String token, String userName, String loginType, String where, String[] whereArgs);
    }
}
