/*
 * Drives the login screen's first decision and the server calls behind it. start() reads the last
 * stored account from the model: with none, it hands control to PhoneAuth's one-key flow; with
 * one, it replays that account's token through tokenLogin. A successful login copies the server's
 * user fields into HandV3AppConfig's static fields and records the login way. callbackLoginSuccess
 * then reads those same statics back into a Bundle for the view's dialog, so they must be filled
 * before it runs. Every failure sends the view back to the first-login fragment.
 */
package com.meltavio.sdk.v3.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.bean.db.AccountInfo;
import com.meltavio.sdk.v3.bean.result.ResultTokenLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.errorhandler.ExceptionHandle;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.login.auth.PhoneAuth;
import com.meltavio.sdk.v3.utils.RequestMapUtils;
import com.meltavio.sdk.v3.utils.ThinkingAnalyticsUtils;
import com.meltavio.sdk.v3.utils.Utils;

public class HandV3LoginPresenter implements HandV3Login.Presenter {

    private HandV3Login.View mView;
    private HandV3Login.Model mModel;
    /**
     * Set only in start(). tokenLogin and its success callback read its token, so tokenLogin must
     * run only after start() found a non-null account.
     */
    private AccountInfo mAccountInfo;

    /**
     * Registers itself with the view at once, so the view holds this presenter from construction
     * on.
     */
    public HandV3LoginPresenter(HandV3Login.View view, HandV3Login.Model model) {
        this.mView = view;
        this.mModel = model;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        mAccountInfo = mModel.getLastLoginAccount();
        MultiLogUtil.e("==============","HandV3AppConfig.sIsChangeAccount:" + HandV3AppConfig.sIsChangeAccount);
        // A null account means nothing is stored, so the one-key/phone flow opens and the
        // change-account flag is cleared. Otherwise the stored token is tried first.
        if (null == mAccountInfo) {
            PhoneAuth.getInstance().openLoginAuth(mView, this);
            HandV3AppConfig.sIsChangeAccount = false;
        } else {
            MultiLogUtil.e("==============","是否一键自动登录:" + mAccountInfo.getToken());
            tokenLogin();
        }
    }

    /**
     * Sends the app id and the stored token. On success the response body fills the session
     * statics, but the token kept is the stored one, not one from the response.
     */
    private void tokenLogin(){
        mModel.tokenLogin(RequestMapUtils.getInstance().tokenLoginParams(AppUtil.getAppid(GameApplication.getContext()),mAccountInfo.getToken()),new BaseObserver<BaseResponse<ResultTokenLoginBody>>() {
            @Override
            public void onSuccess(BaseResponse<ResultTokenLoginBody> baseResponse) {
                ResultTokenLoginBody body = baseResponse.data;
                HandV3AppConfig.sAppId =  AppUtil.getAppid(Utils.getContext());
                HandV3AppConfig.sUserId =  body.getUserId();
                HandV3AppConfig.sToken =  mAccountInfo.getToken();
                HandV3AppConfig.sUserName = body.getUsername();
                HandV3AppConfig.sThirdName = body.getNickName();
                HandV3AppConfig.sThirdHeadUrl = body.getWxHeadUrl();
                // The WeChat and phone paths blank this field, but this path stores the bind flag
                // as text, so callbackLoginSuccess can include hasBindMobile.
                HandV3AppConfig.sHasBindMobile = String.valueOf(body.getIsBindMobile());

                // loginWay must run before callbackLoginSuccess because the bundle reads
                // GAME_LOGIN_TYPE_PRESENT.
                loginWay(body.getLoginWay());
                callbackLoginSuccess();
                ThinkingAnalyticsUtils.getInstance().sdk_login_verify("token","success",body.getUserId());
            }

            @Override
            public void onFailure(Throwable e) {
                // Only server errors with code 214 or 215 delete the stored user. Other failures,
                // including non-server exceptions, keep the account. Every failure falls back to
                // the first-login fragment.
                if (e instanceof ExceptionHandle.ServerException) {
                    ExceptionHandle.ServerException serverException = (ExceptionHandle.ServerException) e;
                    Log.e("okhttp========","token onFailure: " + serverException.code + "," + serverException.message);
                    if (serverException.code == 215 || serverException.code == 214){
                        mModel.deleteDbUser();
                    }
                }
                mView.showFirstLoginFragment();
                ThinkingAnalyticsUtils.getInstance().sdk_login_verify("token","fail","0");
            }
        });
    }


    @Override
    public void selectLogin() {
    }

    @Deprecated
    @Override
    public void wxLogin(final String wxAppId, final String wxSecret, final String wxCode, String wxOpenId) {
        // On success, stores the WeChat account with wx_app_id set to appId&&secret, fills the
        // session statics, then notifies registration, the success dialog and the view, in that
        // order.
        mModel.wxLogin(RequestMapUtils.getInstance().wxLoginParams(wxAppId,wxSecret,wxCode,wxOpenId),new BaseObserver<BaseResponse<ResultWxLoginBody>>() {
            @Override
            public void onSuccess(BaseResponse<ResultWxLoginBody> baseResponse) {
                ResultWxLoginBody wxLoginBody = baseResponse.data;
                mModel.insertAccoutToDb("",wxAppId+"&&"+wxSecret,wxLoginBody.getRefToken(),"",wxCode
                        ,wxLoginBody.getAppid(),wxLoginBody.getToken(),wxLoginBody.getUsername(),HandV3AppConfig.LOGIN_TYPE_WECHAT,"wx_app_id",new String[]{wxAppId+"&&"+wxSecret});
                Log.e("==============","wx onSuccess: " );
                HandV3AppConfig.sUserName =  wxLoginBody.getUsername() ;
                HandV3AppConfig.sToken =  wxLoginBody.getToken() ;
                HandV3AppConfig.sUserId =  wxLoginBody.getUserid() ;
                HandV3AppConfig.sThirdName = wxLoginBody.getNickName();
                HandV3AppConfig.sThirdHeadUrl = wxLoginBody.getWxHeadUrl();
                HandV3AppConfig.sSVersion =  AppUtil.getSdkVersion(Utils.getContext());
                HandV3AppConfig.sAppId =  AppUtil.getAppid(Utils.getContext());
                // A blank bind flag makes callbackLoginSuccess leave out hasBindMobile.
                HandV3AppConfig.sHasBindMobile = "";

                loginWay(wxLoginBody.getLoginWay());
                callbackRegister(wxLoginBody.getHasRegistered());
                callbackLoginSuccess();
                mView.loginSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure whose message contains 过期 ("expired") removes the stored account,
                // using the same appId&&secret key used when inserting it. A null message skips
                // the check.
                if (e.getMessage() != null && e.getMessage().contains("过期")) {
                    AccountDbUtils.deleteAccount("wx_app_id=?", new String[]{wxAppId+"&&"+wxSecret});
                }
                Log.e("==============","onFailure: " + e.getMessage() );
                mView.showFirstLoginFragment();
            }
        });
    }

    @Deprecated
    @Override
    public void touristLogin(String userId) {

    }

    /**
     * Builds the bundle only from HandV3AppConfig statics, so callers must set them first.
     * hasBindMobile is added only when non-empty: the "" from the WeChat path drops the key, while
     * a token login's value keeps it.
     */
    private void callbackLoginSuccess(){
        Bundle bundle = new Bundle();
        bundle.putString("token", HandV3AppConfig.sToken);
        bundle.putString("userid", HandV3AppConfig.sUserId);
        bundle.putString("appid", HandV3AppConfig.sAppId);
        bundle.putString("token",HandV3AppConfig.sToken);
        bundle.putString("username", HandV3AppConfig.sUserName);
        bundle.putString("thirdName", HandV3AppConfig.sThirdName);
        bundle.putString("thirdHeadUrl", HandV3AppConfig.sThirdHeadUrl);
        bundle.putInt("loginWay", HandV3AppConfig.GAME_LOGIN_TYPE_PRESENT);
        if (!TextUtils.isEmpty(HandV3AppConfig.sHasBindMobile)){
            bundle.putString("hasBindMobile", HandV3AppConfig.sHasBindMobile);
        }
        mView.showDialog(HandV3AppConfig.sUserName,bundle);
    }

    /**
     * Stores the server-reported login way in a shared static, which callbackLoginSuccess puts
     * under loginWay.
     */
    private void loginWay(int loginWay){
        Log.e("=======","登录成功返回的登录方式loginWay:" + loginWay);
        HandV3AppConfig.GAME_LOGIN_TYPE_PRESENT = loginWay;
    }

    /**
     * Only the exact string "0" triggers sCallback.onSuccess(6, null). equals is called on the
     * literal, so null or any other value does nothing.
     */
    public void callbackRegister(String hasRegistered){
        if ("0".equals(hasRegistered)){
            HandV3Sdk.sCallback.onSuccess(6,null);
        }
    }


}
