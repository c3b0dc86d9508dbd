/*
 * Runs the first-login screen. Each login method builds request parameters through RequestMapUtils
 * and passes them to the model with an observer. On success, the returned identity is copied into
 * static fields of HandV3AppConfig, the account is stored through the model, and the view is told.
 * Those static fields are the shared state that callbackLoginSuccess later packs into a Bundle for
 * HandV3Sdk.sCallback, so a login success has to come before that call. Failures reach the same
 * callback with code 1, and a "0" registration flag also fires code 6.
 */
package com.meltavio.sdk.v3.login.first_login;

import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.meltavio.mutisdk.library.game.SdkGameParam;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.bean.db.AccountInfo;
import com.meltavio.sdk.v3.bean.result.ResultPhoneLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultTokenLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultWxLoginBody;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.utils.L;
import com.meltavio.sdk.v3.utils.RequestMapUtils;
import com.meltavio.sdk.v3.utils.ThinkingAnalyticsUtils;
import com.meltavio.sdk.v3.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class HandLoginPresenter implements HandLogin.Presenter {

    /**
     * The model is set once in the constructor and carries every request and the account storage.
     */
    private HandLogin.Model mModel;
    /**
     * The view is set once in the constructor and receives every result; the presenter also pushes
     * the SDK callback itself.
     */
    private HandLogin.View mView;

    /**
     * Registers itself through setPresenter, so the view can call back into this presenter as soon
     * as construction ends.
     */
    public HandLoginPresenter(HandLogin.View view, HandLogin.Model model) {

        mView = view;
        mModel = model;
        mView.setPresenter(this);
    }

    /**
     * Does nothing; all work begins when the view calls one of the login methods.
     */
    @Override
    public void start() {

    }

    /**
     * Checks a saved token with the server, using the app id from the application context. On
     * success the token argument itself becomes sToken, because this response body is not read for
     * a token.
     */
    @Override
    public void tokenLogin(final String token) {

        RequestMapUtils instance = RequestMapUtils.getInstance();
        String appid = AppUtil.getAppid(GameApplication.getContext());
        HashMap<String, String> tokenLoginParams = instance.tokenLoginParams(appid, token);

        mModel.tokenLogin(tokenLoginParams, new BaseObserver<BaseResponse<ResultTokenLoginBody>>() {
            @Override
            public void onSuccess(BaseResponse<ResultTokenLoginBody> it) {
                ResultTokenLoginBody tokenLoginBody = it.data;
                HandV3AppConfig.sAppId = AppUtil.getAppid(Utils.getContext());
                HandV3AppConfig.sUserId = tokenLoginBody.getUserId();
                HandV3AppConfig.sToken = token;
                HandV3AppConfig.sThirdName = tokenLoginBody.getNickName();
                HandV3AppConfig.sThirdHeadUrl = tokenLoginBody.getWxHeadUrl();
                HandV3AppConfig.sUserName = tokenLoginBody.getUsername();
                // Stores the bind flag as text, so an int 1 becomes "1". Being non-empty here is
                // what makes callbackLoginSuccess add hasBindMobile, while phone and WeChat logins
                // clear it to "".
                HandV3AppConfig.sHasBindMobile = String.valueOf(tokenLoginBody.getIsBindMobile());

                loginWay(tokenLoginBody.getLoginWay());

                mView.showDialog(tokenLoginBody.getUsername());
                mView.tokenLoginSuccess(tokenLoginBody);

                ThinkingAnalyticsUtils.getInstance().sdk_login_verify("token", "success", tokenLoginBody.getUserId());
                // Any login way other than LOGIN_PHONE takes the WeChat branch. Both branches
                // store the account with the token and username and blank credential fields, then
                // remember the matching type as the last selected login type.
                if (tokenLoginBody.getLoginWay() == SdkGameParam.LOGIN_PHONE) {
                    //手机号登录
                    mModel.insertAccoutToDb(tokenLoginBody.getUserId(), "", "", "", "",
                            AppUtil.getAppid(Utils.getContext()), token, tokenLoginBody.getUsername(),
                            HandV3AppConfig.LOGIN_TYPE_PHONE_LOGIN, "mobile", new String[]{""});

                    MultiLogUtil.e("==============", "GAME_LOGIN_TYPE_PHONE_mToken");

                    AppUtil.setLastSelectLoginType(Utils.getContext(), HandV3AppConfig.GAME_LOGIN_TYPE_PHONE);
                } else {
                    //微信登录
                    mModel.insertAccoutToDb(tokenLoginBody.getUserId(), "", "", "", "",
                            AppUtil.getAppid(Utils.getContext()), token, tokenLoginBody.getUsername(),
                            HandV3AppConfig.LOGIN_TYPE_WECHAT, "mobile", new String[]{""});

                    MultiLogUtil.e("==============", "GAME_LOGIN_TYPE_WECHAT_mToken");

                    AppUtil.setLastSelectLoginType(Utils.getContext(), HandV3AppConfig.GAME_LOGIN_TYPE_WECHAT);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                callbackLoginFail("登录信息过期，请重新登陆!");
                mView.tokenLoginFail();
                ThinkingAnalyticsUtils.getInstance().sdk_login_verify("token", "fail", "");

            }
        });
    }

    /**
     * passwordOrCode and loginType go to the parameter builder together, so one call serves both
     * password and code logins. On success the phone and passwordOrCode are stored with the
     * account, and the phone is also passed as the final array argument.
     */
    @Override
    public void phoneLogin(final String phone, String passwordOrCode, int loginType) {

        RequestMapUtils instance = RequestMapUtils.getInstance();

        HashMap<String, String> phoneLoginParams = instance.phoneLoginParams(phone, passwordOrCode,loginType);

        mModel.phoneLogin(phoneLoginParams, new BaseObserver<BaseResponse<ResultPhoneLoginBody>>() {
            @Override
            public void onSuccess(BaseResponse<ResultPhoneLoginBody> it) {
                ResultPhoneLoginBody phoneLoginBody = it.data;
                HandV3AppConfig.sAppId = AppUtil.getAppid(Utils.getContext());
                HandV3AppConfig.sUserId = phoneLoginBody.getUserid();
                HandV3AppConfig.sToken = phoneLoginBody.getToken();
                HandV3AppConfig.sUserName = phoneLoginBody.getUsername();
                HandV3AppConfig.sHasBindMobile = "";

                loginWay(phoneLoginBody.getLoginWay());

                mModel.insertAccoutToDb(phoneLoginBody.getUserid(), "", "", phone, passwordOrCode, AppUtil.getAppid(Utils.getContext()),
                        phoneLoginBody.getToken(), phoneLoginBody.getUsername(), HandV3AppConfig.LOGIN_TYPE_PHONE_LOGIN, "mobile", new String[]{phone});

                // hasRegistered "0" marks a new user, who goes to the set-password step with the
                // phone instead of the success dialog; setLoginPassword shows the dialog later.
                // Any other value is an existing user. callbackRegister runs after either branch
                // and only reacts to "0".
                if (phoneLoginBody.getHasRegistered().equals("0")) {
                    mView.showPassword(phone);

                    // Only new users pass the registration flag to the analytics call as an extra
                    // argument.
                    ThinkingAnalyticsUtils.getInstance().sdk_login_verify("phone", "success", phoneLoginBody.getUserid(), phoneLoginBody.getHasRegistered());
                } else {
                    mView.phoneLoginSuccess(phoneLoginBody);
                    mView.showDialog(phoneLoginBody.getUsername());
                    ThinkingAnalyticsUtils.getInstance().sdk_login_verify("phone", "success", phoneLoginBody.getUserid());
                }
                callbackRegister(phoneLoginBody.getHasRegistered());
            }

            @Override
            public void onFailure(Throwable e) {
                // The failure message goes both to the view and to the SDK callback with code 1.
                mView.phoneLoginFail(e.getMessage());
                callbackLoginFail(e.getMessage());
                ThinkingAnalyticsUtils.getInstance().sdk_login_verify("phone", "fail", "0");

            }
        });
    }

    /**
     * Called after a WeChat authorization with a code, and from selectWxLogin with an empty code
     * and a stored refresh token. appid and secret are joined with "&&" into one value.
     * selectWxLogin splits that value back apart, and onFailure uses it to find the row.
     */
    @Override
    public void wxLogin(final String appid, final String secret, String code, String ref_token) {

        RequestMapUtils instance = RequestMapUtils.getInstance();

        HashMap<String, String> wxLoginParams = instance.wxLoginParams(appid, secret, code,ref_token);

        mModel.wxLogin(wxLoginParams, new BaseObserver<BaseResponse<ResultWxLoginBody>>() {
            @Override
            public void onSuccess(BaseResponse<ResultWxLoginBody> it) {
                ResultWxLoginBody wxLoginBody = it.data;
                // The row is keyed by the joined appid&&secret, passed with the "wx_app_id" name.
                // The refresh token from the response is stored so a later selectWxLogin can reuse
                // it.
                mModel.insertAccoutToDb("", appid+"&&"+secret, wxLoginBody.getRefToken(), "", code, wxLoginBody.getAppid(),
                        wxLoginBody.getToken(), wxLoginBody.getUsername(),
                        HandV3AppConfig.LOGIN_TYPE_WECHAT, "wx_app_id", new String[]{appid+"&&"+secret});
                Log.e("==============", "wx onSuccess");
                HandV3AppConfig.sUserName = wxLoginBody.getUsername();
                HandV3AppConfig.sToken = wxLoginBody.getToken();
                HandV3AppConfig.sUserId = wxLoginBody.getUserid();
                // Only the WeChat path refreshes sSVersion.
                HandV3AppConfig.sSVersion = AppUtil.getSdkVersion(Utils.getContext());
                HandV3AppConfig.sAppId = AppUtil.getAppid(Utils.getContext());
                HandV3AppConfig.sThirdName = wxLoginBody.getNickName();
                HandV3AppConfig.sThirdHeadUrl = wxLoginBody.getWxHeadUrl();
                HandV3AppConfig.sHasBindMobile = "";

                loginWay(wxLoginBody.getLoginWay());

                // callbackRegister runs before the view hears of success, so a new user's code 6
                // reaches the SDK callback first. Unlike phone login, new and existing users both
                // get the dialog here.
                callbackRegister(wxLoginBody.getHasRegistered());

                mView.showDialog(wxLoginBody.getUsername());
                mView.wxLoginSuccess();


                if (wxLoginBody.getHasRegistered().equals("0")) {

                    ThinkingAnalyticsUtils.getInstance().sdk_login_verify("wx", "success", wxLoginBody.getUserid(), wxLoginBody.getHasRegistered());
                } else {
                    ThinkingAnalyticsUtils.getInstance().sdk_login_verify("wx", "success", wxLoginBody.getUserid());
                }

            }

            @Override
            public void onFailure(Throwable e) {
                // An error message containing "过期" (expired) deletes the stored WeChat row
                // matching the joined appid&&secret. The next selectWxLogin then finds no stored
                // info and starts a fresh authorization. The null check keeps contains from
                // running on errors that have no message.
                if (e.getMessage() != null && e.getMessage().contains("过期")) {
                    //删除数据库中的微信账号
                    AccountDbUtils.deleteAccount("wx_app_id=?", new String[]{appid+"&&"+secret});
                }
                Log.e("==============", "onFailure: "+e.getMessage() );
                callbackLoginFail(e.getMessage());

                ThinkingAnalyticsUtils.getInstance().sdk_login_verify("wx", "fail", "");

            }
        });

    }

    /**
     * Requests a verification code for the phone and type. The result is only logged, so the view
     * gets no feedback either way.
     */
    @Override
    public void getVificationCode(String phone, String type) {

        RequestMapUtils instance = RequestMapUtils.getInstance();

        HashMap<String, String> vificationParams = instance.getVificationParams(phone, type);
        L.e(vificationParams.toString());

        mModel.getVerificationCode(vificationParams, new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> it) {
                L.e("发送成功");

            }

            @Override
            public void onFailure(Throwable e) {
                L.e("发送失败");
            }
        });
    }

    /**
     * A stored WeChat row with a wx_app_id means a repeat login. The value is split on "&&" into
     * appid at index 0 and secret at index 1, so "a&&b" gives "a" and "b", and wxLogin runs with
     * the stored refresh token and no code. Without such a row, a WeChat authorization request is
     * sent, and this method does not receive its result.
     */
    @Override
    public void selectWxLogin(HandV3LoginActivity activity) {

        AccountInfo dbWxInfo = mModel.getDbWxInfo();
        if (dbWxInfo!=null&&dbWxInfo.getWx_app_id()!=null) {
            Log.e("==============", "第二次微信登陆");
            String[] split = dbWxInfo.getWx_app_id().split("&&");
            wxLogin(split[0], split[1], "",dbWxInfo.getRef_token());
        } else {
            Log.e("==============", "第一次微信登陆");
            IWXAPI api = WXAPIFactory.createWXAPI(activity, AppUtil.getWxid(Utils.getContext()), false);
            // If WeChat is missing, the failure goes to the SDK callback with code 1 and no
            // request is sent.
            if (!api.isWXAppInstalled()) {
                callbackLoginFail("请安装微信或者升级新版微信");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks WeChat for user-info authorization.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
            ((HandV3LoginFragment) mView).finish();
        }

    }

    /**
     * On success, shows the dialog with the username stored by the phone login that came before.
     * On failure, only a toast shows the message.
     */
    @Override
    public void setLoginPassword(String password) {

        RequestMapUtils instance = RequestMapUtils.getInstance();
        final HashMap<String, String> passwordMap = instance.setLoginPasswrod(password);

        mModel.setLoginPassword(passwordMap, new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> it) {
                mView.showDialog(HandV3AppConfig.sUserName);
            }

            @Override
            public void onFailure(Throwable e) {
                Toast.makeText(Utils.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds the result Bundle entirely from HandV3AppConfig static fields, so it reports
     * whichever login last succeeded. A field that login never set, such as thirdName after a
     * phone login, keeps its earlier value. Code 1 is the same code that failures send through
     * onFail.
     */
    public void callbackLoginSuccess() {

        Bundle bundle = new Bundle();
        bundle.putString("token", HandV3AppConfig.sToken);
        bundle.putString("userid", HandV3AppConfig.sUserId);
        bundle.putString("appid", HandV3AppConfig.sAppId);
        bundle.putString("username", HandV3AppConfig.sUserName);
        bundle.putString("thirdName", HandV3AppConfig.sThirdName);
        bundle.putString("thirdHeadUrl", HandV3AppConfig.sThirdHeadUrl);

        bundle.putInt("loginWay", HandV3AppConfig.GAME_LOGIN_TYPE_PRESENT);

        if (!TextUtils.isEmpty(HandV3AppConfig.sHasBindMobile)) {
            bundle.putString("hasBindMobile", HandV3AppConfig.sHasBindMobile);
        }
        HandV3Sdk.sCallback.onSuccess(1, bundle);

    }

    /**
     * Every login failure goes through here with code 1, the same code callbackLoginSuccess uses.
     */
    private void callbackLoginFail(String msg) {
        HandV3Sdk.sCallback.onFail(1, msg);
    }

    /**
     * Writes the id as the whole content of touristId.txt in a "Meltavio" folder on external
     * storage. FileOutputStream opens without append, so any earlier content is replaced. IO
     * errors are only printed.
     */
    public void saveUserId(String userId) {

        try {
            File dir = new File(Environment.getExternalStorageDirectory(), "Meltavio");
            if (!dir.exists()) {//没有这个目录创建文件夹
                if (!dir.mkdirs()) {
                    dir.createNewFile();
                }
            }
            File file = new File(dir, "touristId.txt");
            if (!file.exists()) {//没有这个文件创建
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(userId.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when the file is missing. Otherwise it reads available() bytes into one buffer
     * and decodes them with the default charset. An error before decoding leaves the result as "".
     */
    public String readUserId() {
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Meltavio" + File.separator + "touristId.txt";
        File file = new File(filePath);
        if (!file.exists()) {//找不到文件返回空
            return "";
        }
        String userIdStr = "";
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            userIdStr = new String(buffer);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return userIdStr;
    }

    /**
     * Each login success overwrites this static field, and callbackLoginSuccess later reports it
     * as loginWay.
     */
    private void loginWay(int loginWay) {

        Log.e("=======","登录成功返回的登录方式loginWay:" + loginWay);

        HandV3AppConfig.GAME_LOGIN_TYPE_PRESENT = loginWay;

    }

    /**
     * Only the exact string "0" fires onSuccess with code 6 and a null bundle. Because the
     * constant comes first in equals, null and any other value simply do nothing.
     */
    public void callbackRegister(String hasRegistered) {
        if ("0".equals(hasRegistered)) {
            HandV3Sdk.sCallback.onSuccess(6, null);
        }

    }

}
