/*
 * Runs the SDK's login, startup-check, binding and real-name flows. Each public method hands a
 * request to the Model with a BaseObserver. Its callbacks copy server results into static
 * HandV3AppConfig fields and report through HandV3Sdk.sCallback or a passed ICallBack. Token and
 * WeChat logins finish by showing a logging-in dialog and posting a delayed message to a
 * main-looper handler. When that message arrives, login success is reported unless the user chose
 * to switch account in the meantime. inGame applies server switches, may download a patch that
 * restarts the app, and may show an update dialog.
 */
package com.meltavio.sdk.v3.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.meltavio.mutisdk.library.game.SdkGameParam;
import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.bean.db.AccountInfo;
import com.meltavio.sdk.v3.bean.pay.HandPayInfo;
import com.meltavio.sdk.v3.bean.result.ResultBindStatusBody;
import com.meltavio.sdk.v3.bean.result.ResultInGameBody;
import com.meltavio.sdk.v3.bean.result.ResultIsRealNameBody;
import com.meltavio.sdk.v3.bean.result.ResultTokenLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.hotfix.HotfixDownloadFile;
import com.meltavio.sdk.v3.hotfix.HotfixDownloadFileListener;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.errorhandler.ExceptionHandle;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.pay.AliPayCheckResultUtils;
import com.meltavio.sdk.v3.result.ICallBack;
import com.meltavio.sdk.v3.utils.RequestMapUtils;
import com.meltavio.sdk.v3.utils.SharedPrefUtils;
import com.meltavio.sdk.v3.utils.ThinkingAnalyticsUtils;
import com.meltavio.sdk.v3.utils.Utils;
import com.meltavio.sdk.v3.view.HandV3LoggingInDialog;
import com.meltavio.sdk.v3.view.UpdateDialog;

import java.util.HashMap;
import java.util.Map;

public class HandV3SdkPresenter implements HandV3SdkHandler.Presenter {
    private HandV3SdkHandler.View mView;
    private HandV3SdkHandler.Model mModel;
    private HandV3LoggingInDialog mDialog;
    /**
     * Message code for the delayed login-success signal; showDialog removes any pending one before
     * posting, so only the most recent login's timer can fire.
     */
    private final int MESSAGE_CODE = 0x206;
    /**
     * Shared between the switch-account click and the handler: showDialog resets it to false, the
     * click sets it to true, and the handler skips reporting success while it is true.
     */
    private boolean isCancel = false;
    /**
     * Message code the handler treats as a payment result, with a String map in msg.obj passed to
     * the AliPay result check.
     */
    private final int SDK_PAY_FLAG = 1;
    private PayHandler mHandler;


    /**
     * Registers itself with the view so the view can call back into it; the handler is bound to
     * the main looper, so dialog dismissal and the login callback run on the UI thread.
     */
    public HandV3SdkPresenter(HandV3SdkHandler.View mView, HandV3SdkHandler.Model mModel) {
        this.mView = mView;
        this.mModel = mModel;
        mView.setPresenter(this);
        mHandler = new PayHandler(Looper.getMainLooper());
    }


    @Override
    public void start() {


    }


    @Override
    public void isRealName(final ICallBack<ResultIsRealNameBody> callBack) {
        // Sends the user id stored by the last successful login; a network or server failure is
        // reported as code 0 with the exception message.
        mModel.isRealName(HandV3AppConfig.sUserId, new BaseObserver<BaseResponse<ResultIsRealNameBody>>() {
            @Override
            public void onSuccess(BaseResponse<ResultIsRealNameBody> response) {
                ResultIsRealNameBody body = response.data;
                Log.e("==============", "isRealName onSuccess: " + body.toString());

                //是否实名返回结果
                checkRealNameResult(body, callBack);

            }

            @Override
            public void onFailure(Throwable e) {
                Log.e("==============", "onFailure: " + e.getMessage());
                callBack.onFail(0, e.getMessage());
            }
        });
    }


    @Override
    public void submitRoleInfo(HashMap<String, Object> map) {
        // The result is only logged; the caller gets no success or failure signal.
        mModel.submitRoleInfo(map, new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                Log.e("==============", "onSuccess: " + response.data);
            }

            @Override
            public void onFailure(Throwable e) {

                Log.e("==============", "onFailure: " + e.getMessage());

            }
        });
    }

    @Override
    public void inGame(Activity activity) {
        mModel.inGame(new BaseObserver<BaseResponse<ResultInGameBody>>() {
            @Override
            public void onSuccess(BaseResponse<ResultInGameBody> response) {
                Log.e("==============", "onSuccess: " + String.valueOf(response.data));
                // Recharge and float-window switches are written to static config first, so later
                // code reads the server values.
                HandV3AppConfig.isWhetherRechargeActive = response.data.getWhetherRechargeActive();
                HandV3AppConfig.sIsShowFloat = response.data.getSfw();

                ResultInGameBody.Info vinfo = response.data.getVinfo();
                //版本控制，当前版本升级
                int currentVersionCode = Utils.getVersionCode();
                Log.e("====", "currentVersionCode: " + currentVersionCode);

                ThinkingAnalyticsUtils.getInstance().sdk_ingame("success");

                // An empty firstkind leaves WeChat settings untouched; a non-empty value without
                // "3" turns WeChat off and persists the intercept flag, e.g. "1,2" disables it
                // while "1,3" does not.
                if (!response.data.getFirstkind().equals("") && !response.data.getFirstkind().contains("3")) {
                    Log.e("====", "无微信登录: " + response.data.getFirstkind().contains("3"));
                    HandV3AppConfig.sOpenWechar = 0;
                    SharedPrefUtils.put(SharedPrefUtils.IS_INTERCEPT_WECHAT, true);
                }


                //补丁更新
                ResultInGameBody.IncrementalUpdate incrementalUpdate = response.data.getIncrementalUpdate();
                // The patch check runs independently of the version check below, so both a patch
                // download and an update dialog can start from one response.
                if (null != incrementalUpdate) {
                    hotfixUpdate(activity, incrementalUpdate.getUrl(), incrementalUpdate.getOldVersionCode());
                }

                ResultInGameBody.SwitchInfo switchInfo = response.data.getSimple_switch();
                if (null != switchInfo) {
                    Log.e("====", "switchInfo: " + switchInfo.toString());
                    // Each value overwrites the config only when present and non-empty, so
                    // defaults survive a partial switch object.
                    if (switchInfo.getOneClickLoginSwitch() != null) {
                        HandV3AppConfig.sOneClickLoginSwitch = switchInfo.getOneClickLoginSwitch();

                    }
                    if (switchInfo.getCustomerServiceQQ() != null && switchInfo.getCustomerServiceQQ().length() > 0) {
                        HandV3AppConfig.sQQContent = switchInfo.getCustomerServiceQQ();
                    }
                    if (switchInfo.getCustomerServiceTel() != null && switchInfo.getCustomerServiceTel().length() > 0) {
                        HandV3AppConfig.sPhoneContent = switchInfo.getCustomerServiceTel();

                    }
                }

                // Example: lastVer 12 and installed version 10 set forcedUpdate to 1 and show the
                // dialog; the dialog itself is forced only when vinfo's own forcedUpdate equals 1,
                // and it always starts with showCount 0.
                if (null != vinfo && vinfo.getLastVer() > currentVersionCode) {
                    //更新
                    HandV3AppConfig.forcedUpdate = 1;
                    showUpdateDialog(activity, vinfo.getDownUrl(), vinfo.getForcedUpdate() == 1, 0, vinfo.getUpdateContent(), vinfo.getLastVer());
                } else {
                    //初始化完毕
                    Log.e("====", "init end");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e("==============", "onSuccess: " + e.getMessage());
                ThinkingAnalyticsUtils.getInstance().sdk_ingame("fail");
            }
        });


    }

    private void showUpdateDialog(Activity activity, String downUrl, boolean forcedUpdate, int showCount, String versionMsg, int versionCode) {
        UpdateDialog dialog = new UpdateDialog(activity, downUrl, forcedUpdate, showCount, versionMsg, versionCode);
        dialog.show();

    }

    /**
     * Skips when the installed version code is above the version the patch targets, or when the
     * url is null. Example: installed 5 and old 5 downloads; installed 6 returns. Only a
     * successful download acts, by restarting; prepare and failure do nothing.
     */
    private void hotfixUpdate(Activity activity, String url, int oldApkVersionCode) {

        int installedVersionCode = AppUtil.getVersionCode(Utils.getContext());
        Log.e("====", "新版本号:" + installedVersionCode);

        if (installedVersionCode > oldApkVersionCode || null == url) {
            Log.e("====", "已经修复过了");
            return;
        }
        Log.e("====", "开始热更新");

        HotfixDownloadFile hotfixDownloadFile = new HotfixDownloadFile(activity, url);
        hotfixDownloadFile
                .setListener(new HotfixDownloadFileListener() {
                    @Override
                    public void onPrepare() {

                    }

                    @Override
                    public void onSuccess(String path) {
                        Log.e("======", "onSuccess >>>>下载完成");
                        restartGame(activity);
                    }

                    @Override
                    public void onFailed(Throwable error) {

                    }
                }).download();


    }

    /**
     * Relaunches the app's launch intent with the task cleared, then ends the process with
     * System.exit, so the relaunched activity starts in a new process.
     */
    private void restartGame(Activity activity) {
        Intent intent = activity.getBaseContext().getPackageManager().
                getLaunchIntentForPackage(activity.getBaseContext().getPackageName());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        System.exit(0);
    }

    /**
     * A non-zero isBind reports bind success with an empty Bundle; zero reports failure with the
     * server message; a request failure reports failure with the exception message.
     */
    @Override
    public void queryBindStatus(Activity activity, int event) {
        mModel.queryBindStatus(new BaseObserver<BaseResponse<ResultBindStatusBody>>() {

            @Override
            public void onSuccess(BaseResponse<ResultBindStatusBody> response) {
                int bindStatus = response.data.getIsBind();
                if (0 != bindStatus) {
                    //已经绑定手机
                    HandV3Sdk.sCallback.onSuccess(HandV3Sdk.CALL_BIND_PHONE_TYPE, new Bundle());
                } else {
                    HandV3Sdk.sCallback.onFail(HandV3Sdk.CALL_BIND_PHONE_TYPE, response.msg);
                }

            }

            @Override
            public void onFailure(Throwable e) {

                HandV3Sdk.sCallback.onFail(HandV3Sdk.CALL_BIND_PHONE_TYPE, e.getMessage());
            }
        });
    }

    @Override
    public void touristLogin(Activity activity) {

    }

    /**
     * Chooses the path from the requested type. Phone reuses the saved token only when the last
     * account was a phone login, otherwise it opens the login screen. WeChat reuses the token only
     * for a WeChat account, otherwise it calls wxLogin. Other types start nothing.
     */
    @Override
    public void tokenLogin(Activity activity, int type) {


        AccountInfo accountInfo = mModel.getLastLoginAccount();
        if (type == SdkGameParam.LOGIN_PHONE.intValue()) {
            if (accountInfo != null && accountInfo.getLogin_type().equals(HandV3AppConfig.LOGIN_TYPE_PHONE_LOGIN)) {
                String token = accountInfo.getToken();
                login(activity, token);
            } else {
                ((HandV3Sdk) mView).startLogin(activity, HandV3Sdk.SHOW_LOGIN_INDEX);
            }
        } else if (type == SdkGameParam.LOGIN_WX.intValue()) {
            if (accountInfo != null && accountInfo.getLogin_type().equals(HandV3AppConfig.LOGIN_TYPE_WECHAT)) {
                String token = accountInfo.getToken();
                login(activity, token);
            } else {
                wxLogin(activity);
            }
        }

        // Stored for every type, whichever branch ran above.
        AppUtil.setLastSelectLoginType(GameApplication.getContext(), type);


    }

    /**
     * On success the session fields are filled from the response, but sToken keeps the token that
     * was sent. showDialog then reports success after its delay, so no callback fires here
     * directly.
     */
    private void login(Activity activity, final String token) {
        mModel.tokenLogin(RequestMapUtils.getInstance().tokenLoginParams(AppUtil.getAppid(GameApplication.getContext()), token), new BaseObserver<BaseResponse<ResultTokenLoginBody>>() {
            @Override
            public void onSuccess(BaseResponse<ResultTokenLoginBody> response) {
                ResultTokenLoginBody body = response.data;

                HandV3AppConfig.sAppId = AppUtil.getAppid(Utils.getContext());

                //服务端返回信息
                HandV3AppConfig.sUserId = body.getUserId();
                HandV3AppConfig.sToken = token;
                HandV3AppConfig.sUserName = body.getUsername();
                HandV3AppConfig.sHasBindMobile = String.valueOf(body.getIsBindMobile());
                HandV3AppConfig.sThirdName = body.getNickName();
                HandV3AppConfig.sThirdHeadUrl = body.getWxHeadUrl();

                showDialog(activity, body.getUsername());

                ThinkingAnalyticsUtils.getInstance().sdk_login_verify("token", "success", body.getUserId());

            }

            @Override
            public void onFailure(Throwable e) {

                if (e instanceof ExceptionHandle.ServerException) {
                    ExceptionHandle.ServerException serverException = (ExceptionHandle.ServerException) e;
                    Log.e("okhttp========", "token onFailure: " + serverException.code + "," + serverException.message);
                    // Server codes 214 and 215 call deleteDbUser with a null filter, so the
                    // failing saved account is not reused on the next tokenLogin; the login
                    // failure is reported for every error.
                    if (serverException.code == 215 || serverException.code == 214) {
                        //删除本地数据
                        mModel.deleteDbUser(null, null);
                    }

                }

                Log.e("okhttp========", "onFailure: " + e.getMessage());
                ThinkingAnalyticsUtils.getInstance().sdk_login_verify("token", "fail", "0");

                callbackLoginFail(e.getMessage());

            }
        });

    }


    @Override
    public void wxLogin(Activity activity) {


    }


    /**
     * Saves the account with the joined "appId&&secret" string as the wx_app_id value, and failure
     * deletion matches that same string. The register callback fires before the logging-in dialog.
     * sHasBindMobile is set empty, so the later success bundle omits hasBindMobile.
     */
    private void wxLogin(Activity activity, final String wxAppId, final String wxSecret, final String wxCode, final String wxHeadUrl) {

        mModel.wxLogin(RequestMapUtils.getInstance().wxLoginParams(wxAppId, wxSecret, wxCode, wxHeadUrl), new BaseObserver<BaseResponse<ResultWxLoginBody>>() {
            @Override
            public void onSuccess(BaseResponse<ResultWxLoginBody> response) {

                ResultWxLoginBody body = response.data;


                //保存账号
                mModel.insertAccoutToDb("", wxAppId + "&&" + wxSecret, body.getRefToken(), "", wxCode, body.getAppid(), body.getToken(), body.getUsername(), HandV3AppConfig.LOGIN_TYPE_WECHAT
                        , "wx_app_id", new String[]{wxAppId + "&&" + wxSecret});


                Log.e("==============", "wx onSuccess: ");

                HandV3AppConfig.sUserName = body.getUsername();
                HandV3AppConfig.sToken = body.getToken();
                HandV3AppConfig.sUserId = body.getUserid();
                HandV3AppConfig.sSVersion = AppUtil.getSdkVersion(Utils.getContext());
                HandV3AppConfig.sAppId = AppUtil.getAppid(Utils.getContext());
                HandV3AppConfig.sThirdName = body.getNickName();
                HandV3AppConfig.sThirdHeadUrl = body.getWxHeadUrl();
                HandV3AppConfig.sHasBindMobile = "";


                callbackRegister(body.getHasRegistered());

                showDialog(activity, body.getUsername());
                AppUtil.setLastSelectLoginType(Utils.getContext(), HandV3AppConfig.GAME_LOGIN_TYPE_WECHAT);

            }

            @Override
            public void onFailure(Throwable e) {
                // Only a message containing the expiry text removes the saved WeChat account; a
                // null message skips the check and just reports failure.
                if (e.getMessage() != null && e.getMessage().contains("过期")) {
                    AccountDbUtils.deleteAccount("wx_app_id=?", new String[]{wxAppId + "&&" + wxSecret});
                }
                Log.e("==============", "onFailure: " + e.getMessage());
                callbackLoginFail(e.getMessage());
            }
        });
    }

    @Override
    public AccountInfo getLastLoginAccount() {
        return mModel.getLastLoginAccount();
    }


    @Override
    public AccountInfo getAccountInfo(String loginType) {
        return mModel.getAccountInfo(loginType);
    }

    /**
     * The row is deleted before the fields are blanked because the delete matches on sUserName;
     * reversing the order would match an empty name.
     */
    @Override
    public void clearAccount() {
        //清空缓存，等待重登
        mModel.deleteDbUser("user_name=?", new String[]{HandV3AppConfig.sUserName});
        HandV3AppConfig.sToken = "";
        HandV3AppConfig.sRefToken = "";
        HandV3AppConfig.sUserName = "";
        HandV3AppConfig.sUserId = "";
    }

    @Override
    public void getPayParamsBody(Activity activity, HandPayInfo payInfo) {



    }

    /**
     * Each call creates a new dialog and resets isCancel. The success message is delayed by the
     * integer resource hand_v3_delayed_login_duration in milliseconds. Choosing switch account
     * reports a cancelled login, sets isCancel so the pending message reports nothing, and deletes
     * the stored row for the current user.
     */
    public void showDialog(Activity activity, final String account) {
        mDialog = new HandV3LoggingInDialog(activity);
        isCancel = false;
        mDialog.show();
        mDialog.setListener(new HandV3LoggingInDialog.OnSwitchAccountListener() {
            @Override
            public void onClick(HandV3LoggingInDialog dialog) {
                Log.e("==============", "无登录页功能 onClick: 切换账号");
                callbackLoginFail("取消登录");
                mDialog.dismiss();
                isCancel = true;

                mModel.deleteDbUser("user_name=?", new String[]{HandV3AppConfig.sUserName});
            }
        });
        mDialog.setAccount(account);

        Message msg = Message.obtain();
        msg.what = MESSAGE_CODE;
        mHandler.removeMessages(MESSAGE_CODE);
        mHandler.sendMessageDelayed(msg, Utils.getInt(Utils.getIdentifier("hand_v3_delayed_login_duration", "integer")));

    }

    /**
     * Built entirely from static config at the moment the timer fires; hasBindMobile is added only
     * when non-empty, so WeChat logins leave it out.
     */
    public void callbackLoginSuccess() {
        Bundle back = new Bundle();
        back.putString("token", HandV3AppConfig.sToken);
        back.putString("userid", HandV3AppConfig.sUserId);
        back.putString("appid", HandV3AppConfig.sAppId);
        back.putString("token", HandV3AppConfig.sToken);
        back.putString("username", HandV3AppConfig.sUserName);
        back.putString("thirdName", HandV3AppConfig.sThirdName);
        back.putString("thirdHeadUrl", HandV3AppConfig.sThirdHeadUrl);
        back.putInt("loginWay", HandV3AppConfig.GAME_LOGIN_TYPE_PRESENT);
        if (!TextUtils.isEmpty(HandV3AppConfig.sHasBindMobile)) {
            back.putString("hasBindMobile", HandV3AppConfig.sHasBindMobile);
        }

        HandV3Sdk.sCallback.onSuccess(HandV3Sdk.CALL_LOGIN_TYPE, back);
    }

    /**
     * Only the exact string "0" triggers the register callback, with a null Bundle; any other
     * value, including null, does nothing.
     */
    public void callbackRegister(String hasRegistered) {
        if ("0".equals(hasRegistered)) {
            HandV3Sdk.sCallback.onSuccess(HandV3Sdk.CALL_REGISTER_TYPE, null);
        }
    }


    private void callbackLoginFail(String message) {
        HandV3Sdk.sCallback.onFail(HandV3Sdk.CALL_LOGIN_TYPE, message);
    }


    /**
     * Runs on the main looper and handles two message kinds: payment results and the delayed
     * login-success signal.
     */
    private class PayHandler extends Handler {

        public PayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SDK_PAY_FLAG) {

                Map<String, String> params = (Map<String, String>) msg.obj;
                AliPayCheckResultUtils.checkAliPayResult(params);

            }

            // mDialog is the dialog from the latest showDialog call; success is reported only when
            // the user has not cancelled since then.
            if (msg.what == MESSAGE_CODE) {
                if (!isCancel) {
                    mDialog.dismiss();
                    callbackLoginSuccess();

                }
            }

            super.handleMessage(msg);
        }
    }


    /**
     * Maps the server's realNameAuth to a callback. "1" gives success code 0. "0" with age above 0
     * gives success code 1, for the client prompt. "0" with age 0 or below fails. Any other value
     * also fails, always with code 0.
     */
    private void checkRealNameResult(ResultIsRealNameBody body, ICallBack<ResultIsRealNameBody> callback) {

        String realNameAuth = body.getRealNameAuth();
        if (realNameAuth.equals("1")) {
            //代表是实名
            callback.onSuccess(0, body);
        } else if (realNameAuth.equals("0")) {
            if (body.getAge() > 0) {
                //客户端弹窗
                callback.onSuccess(1, body);

            } else {
                //服务端控制不弹窗,但是没有实名
                callback.onFail(0, "服务端控制不弹出，但是没有实名");
            }
        } else {
            callback.onFail(0, "服务端控制不弹出");
        }
    }
}
