/*
 * Declares the contract among the login form's view, presenter and model for phone, token and
 * WeChat logins and saved accounts. Presenter methods take plain values from the form, and the
 * view receives its presenter through setPresenter. Each Model request takes a prepared HashMap of
 * parameters and a BaseObserver that receives the typed BaseResponse, so results arrive later,
 * while the Model's AccountInfo and String getters answer synchronously. insertAccoutToDb writes
 * one account row, and its last two arguments form a where clause with its arguments.
 */
package com.meltavio.sdk.v3.login.first_login;

import com.meltavio.sdk.v3.bean.db.AccountInfo;
import com.meltavio.sdk.v3.bean.result.ResultPhoneLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultTokenLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;

import java.util.HashMap;

/**
 * 登录表单(手机号/微信/已存账号)的MVP契约
 */
public interface HandLogin {

    /**
     * Callbacks the login form implements; every failure callback carries an error text except
     * tokenLoginFail, which takes none, and the success callbacks receive the parsed response
     * bodies, wxLoginSuccess excepted.
     */
    interface View {
        void touristLoginFail(String error);

        void phoneLoginFail(String error);

        void phoneLoginSuccess(ResultPhoneLoginBody body);

        void showDialog(String account);

        void showPassword(String phone);

        void hideRootLayout();

        void showRootLayout();

        void tokenLoginSuccess(ResultTokenLoginBody body);

        void tokenLoginFail();

        void wxLoginSuccess();

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void start();

        void tokenLogin(String token);

        void phoneLogin(String phone, String passwordOrCode, int loginType);

        void wxLogin(String appid, String secret, String code, String refToken);

        void getVificationCode(String phone, String type);

        void selectWxLogin(HandV3LoginActivity activity);

        void setLoginPassword(String password);
    }

    interface Model {
        void tokenLogin(HashMap<String, String> params, BaseObserver<BaseResponse<ResultTokenLoginBody>> baseObserver);

        void phoneLogin(HashMap<String, String> params, BaseObserver<BaseResponse<ResultPhoneLoginBody>> baseObserver);

        void getVerificationCode(HashMap<String, String> params, BaseObserver<BaseResponse<String>> baseObserver);

        void wxLogin(HashMap<String, String> params, BaseObserver<BaseResponse<ResultWxLoginBody>> baseObserver);

        void setLoginPassword(HashMap<String, String> params, BaseObserver<BaseResponse<String>> baseObserver);

        /**
         * Takes every field as a String, loginType included, although Presenter.phoneLogin
         * receives its login type as an int.
         */
        void insertAccoutToDb(String userId, String wxAppId, String refToken, String mobile, String code, String appId,
                              String token, String userName, String loginType, String where, String[] whereArgs);

        AccountInfo getLastLoginAccount();

        AccountInfo getDbWxInfo();

        String getDbUserId();

        String getUserId();
    }
}
