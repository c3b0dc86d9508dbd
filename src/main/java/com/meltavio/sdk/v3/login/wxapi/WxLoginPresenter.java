/*
 * Drives WeChat login by building request parameters from the app id, secret and authorization
 * code and asking the model to call the server. On a response it saves the account, copies the
 * user fields into the static HandV3AppConfig values, reports to the SDK callback and analytics,
 * and asks the view to show the logging-in dialog. On failure it reports the error and has the
 * view finish. The constructor registers the presenter with the view, so creating an instance is
 * enough to connect both sides.
 */
package com.meltavio.sdk.v3.login.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.utils.RequestMapUtils;
import com.meltavio.sdk.v3.utils.ThinkingAnalyticsUtils;
import com.meltavio.sdk.v3.utils.Utils;

/**
 * @package: com.meltavio.sdk.v3.login.wxapi
 */
public class WxLoginPresenter implements WxLogin.Presenter {

    private WxLogin.View mView;
    private WxLogin.Model mModel;

    /**
     * Sends code 6 to the SDK callback only when hasRegistered is exactly the string "0"; any
     * other value, including null, sends nothing.
     */
    public void callbackRegister(String hasRegistered) {
        if ("0".equals(hasRegistered)) {
            HandV3Sdk.sCallback.onSuccess(6, null);
        }
    }

    protected WxLoginPresenter(WxLogin.View view, WxLogin.Model model){
        mView = view;
        mModel = model;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void wxLogin(String wxAppId, String wxAppSecret, String code, String wxUnionid) {
        mModel.wxLogin(
                RequestMapUtils.getInstance().wxLoginParams(wxAppId, wxAppSecret, code, wxUnionid),
                new BaseObserver<BaseResponse<ResultWxLoginBody>>(){
                    @Override
                    public void onSuccess(BaseResponse<ResultWxLoginBody> wxLoginBeanBaseResponse) {
                        ResultWxLoginBody data = wxLoginBeanBaseResponse.data;
                        // The account key joins app id and secret with "&&", for example "a&&b";
                        // the same string is the where argument matched against wx_app_id.
                        String account = wxAppId + "&&" + wxAppSecret;
                        mModel.insertAccoutToDb("",account, data.getRefToken(), "", code, data.getAppid(), data.getToken(), data.getUsername(), HandV3AppConfig.LOGIN_TYPE_WECHAT, "wx_app_id",
                                new String[]{wxAppId + "&&" + wxAppSecret});
                        Log.e("==============", "wx onSuccess: ");
                        // These static fields must be set before callbackLoginSuccess, which
                        // builds its bundle from them rather than from the response.
                        HandV3AppConfig.sUserName = data.getUsername();
                        HandV3AppConfig.sToken = data.getToken();
                        HandV3AppConfig.sUserId = data.getUserid();
                        HandV3AppConfig.sSVersion = AppUtil.getSdkVersion(Utils.getContext());
                        HandV3AppConfig.sAppId = AppUtil.getAppid(Utils.getContext());
                        HandV3AppConfig.sThirdName = data.getNickName();
                        HandV3AppConfig.sThirdHeadUrl = data.getWxHeadUrl();
                        HandV3AppConfig.GAME_LOGIN_TYPE_PRESENT = HandV3AppConfig.GAME_LOGIN_TYPE_WECHAT;
                        callbackRegister(data.getHasRegistered());
                        // The dialog is shown before the success callback fires; the view then
                        // closes itself on its own timers.
                        mView.showDialog(data.getUsername());
                        if ("0".equals(data.getHasRegistered())) {
                            ThinkingAnalyticsUtils.getInstance().sdk_login_verify("wx", "success", data.getRefToken(),
                                    data.getHasRegistered());
                        }

                        callbackLoginSuccess();
                        // This analytics event is sent on every successful response, and the event
                        // carrying the registration flag comes before it only when hasRegistered
                        // is "0".
                        ThinkingAnalyticsUtils.getInstance().sdk_login_verify("wx", "success", data.getRefToken());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e("==============", "onFailure: " + e.getMessage());
                        callbackLoginFail(e.getMessage());
                        ThinkingAnalyticsUtils.getInstance().sdk_login_verify("wx", "fail", "0");
                        // The view is finished only after the failure callback and the analytics
                        // event have been sent.
                        mView.finishActivity();
                    }
                });
    }

    /**
     * Success is reported with code 1, and the loginWay entry carries the login type that
     * onSuccess set to the WeChat type.
     */
    private void callbackLoginSuccess() {
        Bundle data = new Bundle();
        data.putString("userid", HandV3AppConfig.sRefToken);
        data.putString("userid", HandV3AppConfig.sUserId);
        data.putString("appid", HandV3AppConfig.sAppId);
        data.putString("token", HandV3AppConfig.sToken);
        data.putString("username", HandV3AppConfig.sUserName);
        data.putString("thirdName", HandV3AppConfig.sThirdName);
        data.putString("thirdHeadUrl", HandV3AppConfig.sThirdHeadUrl);
        data.putInt("loginWay", HandV3AppConfig.GAME_LOGIN_TYPE_PRESENT);
        HandV3Sdk.sCallback.onSuccess(1, data);
    }

    /**
     * Failures use code 1, the same code the activity uses for cancel and authorization errors.
     */
    private void callbackLoginFail(String error) {
        HandV3Sdk.sCallback.onFail(1, error);
    }
}
