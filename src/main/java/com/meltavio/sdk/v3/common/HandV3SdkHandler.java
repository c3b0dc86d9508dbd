/*
 * Defines the view, presenter and model roles for the SDK entry point. The view only receives its
 * presenter through setPresenter. The presenter exposes the game-facing actions, several of which
 * take the calling Activity and return nothing, while getLastLoginAccount and getAccountInfo
 * return AccountInfo. The model starts each server call with a BaseObserver typed to its
 * BaseResponse<T> reply and also stores, reads and deletes accounts as AccountInfo. isRealName is
 * the one presenter action that reports through an ICallBack.
 */
package com.meltavio.sdk.v3.common;

import android.app.Activity;

import com.meltavio.sdk.v3.bean.db.AccountInfo;
import com.meltavio.sdk.v3.bean.pay.HandPayInfo;
import com.meltavio.sdk.v3.bean.result.ResultBindStatusBody;
import com.meltavio.sdk.v3.bean.result.ResultGetPayParamsBody;
import com.meltavio.sdk.v3.bean.result.ResultInGameBody;
import com.meltavio.sdk.v3.bean.result.ResultIsRealNameBody;
import com.meltavio.sdk.v3.bean.result.ResultPhoneLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultTokenLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultTouristLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.result.ICallBack;

import java.util.HashMap;

/**
 * SDK入口的MVP契约
 */
public interface HandV3SdkHandler {

    interface View {
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void start();

        void isRealName(ICallBack<ResultIsRealNameBody> callBack);

        /**
         * Role data goes in as a raw String-to-Object map; the model's submitRoleInfo takes the
         * same map type and answers with a String payload.
         */
        void submitRoleInfo(HashMap<String, Object> map);

        void inGame(Activity activity);

        void queryBindStatus(Activity activity, int event);

        void touristLogin(Activity activity);

        void tokenLogin(Activity activity, int type);

        void wxLogin(Activity activity);

        AccountInfo getLastLoginAccount();

        AccountInfo getAccountInfo(String loginType);

        void clearAccount();

        void getPayParamsBody(Activity activity, HandPayInfo payInfo);
    }

    interface Model {
        void isRealName(String token, BaseObserver<BaseResponse<ResultIsRealNameBody>> subscriber);

        void submitRoleInfo(HashMap<String, Object> paramsMap, BaseObserver<BaseResponse<String>> subscriber);

        void getPayParamsBody(HandPayInfo handPayInfo, BaseObserver<BaseResponse<ResultGetPayParamsBody>> subscriber);

        void inGame(BaseObserver<BaseResponse<ResultInGameBody>> subscriber);

        void queryBindStatus(BaseObserver<BaseResponse<ResultBindStatusBody>> subscriber);

        /**
         * These parameter maps are String-to-String, unlike submitRoleInfo's String-to-Object map,
         * so the caller converts any non-string value first.
         */
        void getVerificationCode(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<String>> subscriber);

        void bindPhone(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<String>> subscriber);

        void setLoginPassword(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<String>> subscriber);

        void touristLogin(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<ResultTouristLoginBody>> subscriber);

        void phoneLogin(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<ResultPhoneLoginBody>> subscriber);

        void wxLogin(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<ResultWxLoginBody>> subscriber);

        void tokenLogin(HashMap<String, String> paramsMap, BaseObserver<BaseResponse<ResultTokenLoginBody>> subscriber);

        /**
         * Same parameter list as HandV3Login.Model.insertAccoutToDb, with a where clause and its
         * arguments after the account values.
         */
        void insertAccoutToDb(String userId, String wxAppId, String refToken, String mobile, String code, String appId,
                              String token, String userName, String loginType, String whereColumn, String[] whereArgs);

        AccountInfo getLastLoginAccount();

        String getUserId();

        /**
         * loginType is a String here, the same type passed as loginType to insertAccoutToDb.
         */
        AccountInfo getAccountInfo(String loginType);

        /**
         * Unlike HandV3Login.Model.deleteDbUser, this one takes the selection and its arguments
         * from the caller.
         */
        void deleteDbUser(String where, String[] whereArgs);
    }
}
