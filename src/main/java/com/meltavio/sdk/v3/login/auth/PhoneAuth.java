/*
 * Wraps the one-key phone-number login library and the auth page's custom buttons in a lazily
 * created single instance. init starts the library and, when it returns 1022, prefetches the
 * number. getPhoneInfo records the prefetch outcome in status and can retry once after two
 * seconds. openLoginAuth then shows either the in-app login fragment or the library's auth page.
 * The token returned by the auth page is posted by submitLoginInfo and turned into session
 * statics, a stored account and a success dialog. The activity and presenter saved by the latest
 * openLoginAuth call are shared by every later callback and click.
 */
package com.meltavio.sdk.v3.login.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.bean.result.ResultPhoneLoginBody;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.login.HandV3Login;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.login.first_login.HandLoginModel;
import com.meltavio.sdk.v3.utils.RequestMapUtils;
import com.meltavio.sdk.v3.utils.ThinkingAnalyticsUtils;
import com.meltavio.sdk.v3.utils.Utils;
import com.meltavio.sdk.v3.view.HandV3CustomerServiceDialog;
import com.google.gson.Gson;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

public class PhoneAuth implements View.OnClickListener {

    /**
     * Besides setting status, this value is copied into HandV3AppConfig.sGetPhoneInfoSatus on a
     * successful prefetch.
     */
    private final int SUCCESS = 10; //预取号成功

    private final int FAIL = 20; //预取号失败或未完成

    private static PhoneAuth mInstance;

    private  static final String TAG ="====";

    private HandV3Login.Presenter mPresenter;

    private HandV3LoginActivity mActivity;

    /**
     * Starts at FAIL, so openLoginAuth shows the fallback fragment until a prefetch succeeds. Each
     * failed prefetch sets it back to FAIL.
     */
    private  int status = FAIL;

    /**
     * Static gate for the retry. While it is 1, a failed prefetch sets it to 2 and schedules one
     * more attempt. After that, failures schedule nothing unless it is set back to 1.
     */
    public static int prefetchRetryState = 1;


    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static PhoneAuth getInstance(){
        if(mInstance == null){
            synchronized (PhoneAuth.class){
                if(mInstance == null){
                    mInstance = new PhoneAuth();
                }
            }
        }
        return mInstance;
    }

    public void init(String appKey) {
        // 一键登录初始化
        OneKeyLoginManager.getInstance().init(GameApplication.getContext(), appKey, new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                // Only 1022 leads to a prefetch. Any other init result is only logged, leaving
                // status at FAIL, so logins go to the fallback fragment.
                if (code==1022){
                    getPhoneInfo();
                }else{
                    Log.e(TAG, "一键登录初始化失败: code:" + code +  ",result:" +result);
                }
            }
        });
    }

    /**
     * 预取号
     */
    public void getPhoneInfo(){
        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
            @Override
            public void getPhoneInfoStatus(int code, String result) {
                if (code==1022){
                    Log.e(TAG, "getPhoneInfoStatus: 预取号成功");
                    status = SUCCESS;
                    HandV3AppConfig.sGetPhoneInfoSatus = SUCCESS;
                    // The auth page theme is applied only after a successful prefetch, and its
                    // config is built with this instance, whose onClick handles the page's custom
                    // views.
                    OneKeyLoginManager.getInstance().setAuthThemeConfig(PhoneAuthConfig.getConfig(GameApplication.getContext(),PhoneAuth.this));
                }else{
                    status = FAIL;
                    Log.e(TAG, "getPhoneInfoStatus: 预取号失败,"+result);
                    if (prefetchRetryState == 1){
                        prefetchRetryState = 2;
                        // The retry runs on the main thread two seconds later. On the first
                        // failure the state goes from 1 to 2 and a retry is scheduled; if that
                        // retry fails, the state is already 2 and nothing more is scheduled.
                        Observable.timer(2,TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long along) throws Exception {
                                        getPhoneInfo();
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * 开始登录
     */
    public void openLoginAuth(HandV3LoginActivity activity) {
        mActivity = activity;
        // Reuses the presenter saved by the two-argument overload. If none was ever saved, the
        // activity is finished and the game receives a cancel failure.
        if (mPresenter != null) {
            openLoginAuth(mActivity, mPresenter);
        } else {
            mActivity.finish();
            callbackLoginFail("取消登录");
        }
    }

    /**
     * 开始登录
     */
    public void openLoginAuth(HandV3Login.View view, HandV3Login.Presenter presenter) {
        // The view is cast to HandV3LoginActivity, so any other View implementation throws
        // ClassCastException here.
        mActivity = (HandV3LoginActivity) view;
        this.mPresenter = presenter;
        // Uses the in-app login fragment when prefetch has not succeeded or the one-click switch
        // is 0. Otherwise opens the library's auth page.
        if (status == FAIL || HandV3AppConfig.sOneClickLoginSwitch == 0) {
            mActivity.showLoginFragment(true);
        } else {
            OneKeyLoginManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {
                @Override
                public void getOpenLoginAuthStatus(int code, String result) {
                    Log.e(TAG, "getOpenLoginAuthStatus: " + code + ".result:" + result);
                    // A non-1000 open status only shows a toast and does not call the game's fail
                    // callback.
                    if (code != 1000) {
                        Toast.makeText(mActivity.getApplicationContext(), "登录错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new OneKeyLoginListener() {
                @Override
                public void getOneKeyLoginStatus(int code, String result) {
                    // A new prefetch starts on every auth result, success or not, so status is
                    // refreshed before the next openLoginAuth.
                    getPhoneInfo();
                    Log.e(TAG, "getOneKeyLoginStatus: " + code + ".result:" + result);
                    if (code != 1000) {
                        // 1011 时返回登录界面，其余均按登录错误处理
                        if (code == 1011){
                            callbackLoginFail("返回登录界面");
                            ThinkingAnalyticsUtils.getInstance().sdk_login("oneclick","fail","0");
                        }else{
                            callbackLoginFail("登录错误");
                            ThinkingAnalyticsUtils.getInstance().sdk_login("oneclick","fail","0");
                        }
                    }else{
                        // On 1000, the result JSON is parsed into Result, and only its token field
                        // is posted to the server.
                        Result tokenResult = new Gson().fromJson(result,Result.class);
                        submitLoginInfo(tokenResult.token);
                    }
                }

            });
        }

    }

    public void finish() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
        getPhoneInfo();
    }


    /**
     * Posts the auth page's token. On success, fills the session statics and marks the login as
     * phone type, shows the success dialog, reports a new registration, then inserts or updates
     * the account keyed by user_id and closes the database.
     */
    public void submitLoginInfo(String token){
        CommonNetworkApi.getService(CommonApi.class)
                .phoneAuth(RequestMapUtils.getInstance().phoneAuthLoginParams(token)).compose(CommonNetworkApi.getInstance()
                .applySchedulers(new BaseObserver<BaseResponse<ResultPhoneLoginBody>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultPhoneLoginBody> baseResponse) {
                        ResultPhoneLoginBody resultPhoneLoginBody = baseResponse.data;

                        HandV3AppConfig.sAppId =  AppUtil.getAppid(Utils.getContext()) ;
                        HandV3AppConfig.sUserId =  resultPhoneLoginBody.getUserid() ;
                        HandV3AppConfig.sToken =  resultPhoneLoginBody.getToken() ;
                        HandV3AppConfig.sUserName =  resultPhoneLoginBody.getUsername() ;
                        HandV3AppConfig.sHasBindMobile = "";
                        HandV3AppConfig.sThirdName =  resultPhoneLoginBody.getNickName();
                        HandV3AppConfig.sThirdHeadUrl =  resultPhoneLoginBody.getWxHeadUrl();
                        HandV3AppConfig.GAME_LOGIN_TYPE_PRESENT = HandV3AppConfig.GAME_LOGIN_TYPE_PHONE;
                        // The dialog bundle reads the statics set just above, so these assignments
                        // must come first.
                        callbackLoginSuccess();
                        callbackRegister(resultPhoneLoginBody.getHasRegistered());
                        AccountDbUtils.insertOrUpdateAccount(HandV3AppConfig.sUserId,"","","","",HandV3AppConfig.sAppId,HandV3AppConfig.sToken,
                                HandV3AppConfig.sUserName,HandV3AppConfig.LOGIN_TYPE_PHONE_LOGIN,"user_id",new String[]{HandV3AppConfig.sUserId});
                        AccountDbUtils.closeDb();
                        // When hasRegistered is "0", the analytics event also carries that flag.
                        if(resultPhoneLoginBody.getHasRegistered().equals("0")){
                            ThinkingAnalyticsUtils.getInstance().sdk_login_verify("oneclick","success",resultPhoneLoginBody.getUserid(),resultPhoneLoginBody.getHasRegistered());
                        }else{
                            ThinkingAnalyticsUtils.getInstance().sdk_login_verify("oneclick","success",resultPhoneLoginBody.getUserid());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Any request failure passes its message to the game and closes the
                        // activity.
                        callbackLoginFail(e.getMessage());
                        ThinkingAnalyticsUtils.getInstance().sdk_login_verify("oneclick","fail","0");
                    }
                }));
    }

    /**
     * Reads only HandV3AppConfig statics. On the phone path sHasBindMobile is blanked, so
     * hasBindMobile is left out. The dialog is shown on the activity saved last.
     */
    private void callbackLoginSuccess(){
        Bundle bundle = new Bundle();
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
        mActivity.showDialog(HandV3AppConfig.sUserName,bundle);
    }

    public void callbackRegister(String hasRegistered){
        if ("0".equals(hasRegistered)){
            HandV3Sdk.sCallback.onSuccess(6,null);
        }
    }

    /**
     * Reports code 1 with the message to the game callback, then finishes whichever activity was
     * saved last.
     */
    private void callbackLoginFail(String message) {
        HandV3Sdk.sCallback.onFail(1,message);
        mActivity.finish();
    }

    @Override
    public void onClick(View view) {
        // Compares the clicked id with ids looked up by resource name. Each handled branch calls
        // finish(), which closes the auth page and also restarts the prefetch.
        int id = view.getId();
        Log.e(TAG, "onClick: " );
        if (id == Utils.getIdentifier("phone_auth_wechat_btn_id", "id")) {
            // WeChat login proceeds only when the library's privacy checkbox is ticked. Otherwise
            // a toast asks the user to accept the agreement and the page stays open.
            if(OneKeyLoginManager.getInstance().getPrivacyCheckBox().isChecked()){
                wxLogin();
                finish();
                mActivity.finish();
            }else{
                Toast.makeText(mActivity, "请阅读并且勾选协议",Toast.LENGTH_LONG).show();
            }
        }else if (id == Utils.getIdentifier("phone_auth_tourist_btn_id", "id")){
            // Passes HandLoginModel's user id to the presenter saved by openLoginAuth. Only the
            // auth page is closed here; the activity stays open.
            touristLogin();
            finish();
        }else if (id == Utils.getIdentifier("phone_auth_customer_service_tv_id", "id")){
            HandV3CustomerServiceDialog customerServiceDialog = new HandV3CustomerServiceDialog(mActivity, HandV3AppConfig.sQQContent,HandV3AppConfig.sPhoneContent);
            customerServiceDialog.show();
            customerServiceDialog.setOnBackListener(new HandV3CustomerServiceDialog.OnBackListener() {
                @Override
                public void onBackListener() {
                    // Going back from the customer-service dialog reopens login with the saved
                    // presenter.
                    openLoginAuth(mActivity);
                }
            });
            finish();
        }else if(id == Utils.getIdentifier("phone_auth_other_login_tv_id", "id")){
            // Shows the fallback fragment with false, where openLoginAuth passes true when
            // one-click is unavailable.
            mActivity.showLoginFragment(false);
            finish();
        }
    }

    private void wxLogin(){
        IWXAPI api = WXAPIFactory
                .createWXAPI(mActivity,  AppUtil.getWxid(Utils.getContext()), false);
        // When WeChat is not installed, the game receives a failure and the activity closes.
        // Otherwise an auth request with scope snsapi_userinfo is sent.
        if(!api.isWXAppInstalled()){
            callbackLoginFail("请安装微信或者升级新版微信");
        }else{
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    private void touristLogin(){
        HandLoginModel handLoginModel = new HandLoginModel();
        mPresenter.touristLogin(handLoginModel.getUserId());
    }


    /**
     * Gson target for the auth result JSON. Only the token key is read, and other keys are
     * ignored.
     */
    class Result{
        String token;
    }


}
