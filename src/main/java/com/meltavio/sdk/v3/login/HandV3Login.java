/*
 * Defines the view, presenter and model roles for the login screen. The presenter offers start,
 * selectLogin, wxLogin and touristLogin. The view can show a dialog for an account, show the
 * first-login fragment, or signal loginSuccess. The model issues phone, wx and token login calls,
 * each answered through a BaseObserver of BaseResponse<T>, and keeps stored accounts.
 */
package com.meltavio.sdk.v3.login;

import android.os.Bundle;

import com.meltavio.sdk.v3.bean.db.AccountInfo;
import com.meltavio.sdk.v3.bean.result.ResultPhoneLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultTokenLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;

import java.util.HashMap;

/**
 * 登录界面的MVP契约
 */
public interface HandV3Login {

    interface View {
        /**
         * data is an Android Bundle, so extra values travel as key-value pairs beside the account
         * string.
         */
        void showDialog(String account, Bundle data);

        void showFirstLoginFragment();

        void loginSuccess();

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void start();

        void selectLogin();

        void wxLogin(String wxAppId, String wxSecret, String wxCode, String wxOpenId);

        void touristLogin(String userId);
    }

    interface Model {
        void phoneLogin(HashMap<String, String> parmasMap, BaseObserver<BaseResponse<ResultPhoneLoginBody>> observer);

        void wxLogin(HashMap<String, String> parmasMap, BaseObserver<BaseResponse<ResultWxLoginBody>> observer);

        /**
         * Same parameters as HandV3SdkHandler.Model.insertAccoutToDb, with where and whereArgs as
         * the last two.
         */
        void insertAccoutToDb(String userId, String wxAppId, String refToken, String mobile, String code, String appId,
                              String token, String userName, String loginType, String where, String[] whereArgs);

        AccountInfo getLastLoginAccount();

        void tokenLogin(HashMap<String, String> parmasMap, BaseObserver<BaseResponse<ResultTokenLoginBody>> observer);

        /**
         * Takes no selection, unlike the SDK handler's deleteDbUser(where, whereArgs).
         */
        void deleteDbUser();
    }
}
