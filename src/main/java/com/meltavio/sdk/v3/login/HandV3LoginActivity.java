/*
 * Login screen that decides at start whether to show the login fragment at once or hand control to
 * a presenter, which can call back to show a logging-in dialog for a known account. That dialog
 * schedules a delayed handler message that reports success to the SDK callback and finishes the
 * activity. Tapping switch account first deletes the stored account, cancels the pending success
 * and shows the login fragment without WeChat and guest options. The isCancel and
 * isShowWxAndTourist flags link these paths to the back-button behaviour, and onDestroy drops any
 * pending messages.
 */
package com.meltavio.sdk.v3.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.base.BaseActivity;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.login.auth.PhoneAuth;
import com.meltavio.sdk.v3.login.first_login.HandV3LoginFragment;
import com.meltavio.sdk.v3.login.health.HealthCenter;
import com.meltavio.sdk.v3.realname.HandV3RealNameFragment;
import com.meltavio.sdk.v3.utils.ActivityHook;
import com.meltavio.sdk.v3.utils.FragmentUtils;
import com.meltavio.sdk.v3.utils.Utils;
import com.meltavio.sdk.v3.view.HandV3LoggingInDialog;

public class HandV3LoginActivity extends BaseActivity implements HandV3Login.View {

    /**
     * Set when the user switches account so the delayed auto-login message is ignored; it is reset
     * each time the dialog is shown.
     */
    private boolean isCancel = false;
    /**
     * Passed to the login fragment; when false it also lets back-press go through to the default
     * handling.
     */
    private boolean isShowWxAndTourist = true;
    private Handler mHandler;
    private static final int MESSAGE_CODE = 614; //登陆消息arg1
    private HandV3LoggingInDialog mDialog;

    private static final int REQUEST_IMEI_RESULT_CODE = 518;

    private HandV3Login.Presenter mPresenter;

    /**
     * Login data saved in showDialog and handed to the SDK success callback in loginSuccess; it
     * stays null unless showDialog ran first.
     */
    Bundle mData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //hook 方向
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(Utils.getIdentifier("activity_hand_v3_login", "layout"));
        init();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("==============", "HandV3LoginActivity: onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("==============", "HandV3LoginActivity: onStop");
    }

    private void init() {
        mHandler = new LoginHandler();
        // Defaults to 100 when the extra is absent, which routes control to the presenter below.
        int type = getIntent().getIntExtra(Utils.getString(Utils.getIdentifier("hand_v3_handler_start_fragment_key_show", "string")), 100);

        MultiLogUtil.e("==============", "是否一键端:" + type);
        if (type != 100) {
            //类型不是100时直接跳转登陆页面
            startLoginFragment();
        }
        //类型为100时交给Presenter处理
        else {
            new HandV3LoginPresenter(this, new HandV3LoginModel()).start();
        }



    }

    /**
     * 启动实名认证的Fragment界面
     */
    private void startRealNameFragment() {
        // Forwards all of this activity's intent extras to the real-name fragment and places it in
        // the hand_v3_login_fl container.
        HandV3RealNameFragment mFragment = new HandV3RealNameFragment();
        mFragment.setArguments(getIntent().getExtras());
        FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), mFragment,
                Utils.getIdentifier("hand_v3_login_fl","id"));
    }

    /**
     * 启动登陆的Fragment界面
     */
    private void startLoginFragment() {

        HandV3LoginFragment mFragment = new HandV3LoginFragment();
        Bundle bundle = new Bundle();
        //这里添加一个字段，支持微信登陆和游客登陆的字段

        bundle.putBoolean(Utils.getString(Utils.getIdentifier("hand_v3_handler_start_fragment_key_show_wx_tourist","string")),isShowWxAndTourist);
        // The fragment receives only the WeChat/guest flag, keyed by a string resource, not the
        // intent extras.
        mFragment.setArguments(bundle);
        FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), mFragment,
                Utils.getIdentifier("hand_v3_login_fl","id"));
    }


    @Override
    public void showDialog(String account, Bundle data) {
        // Kept for loginSuccess, which passes it to the SDK callback.
        mData = data;
        mDialog = new HandV3LoggingInDialog(this);
        mDialog.show();
        //点击切换账号
        mDialog.setListener(new HandV3LoggingInDialog.OnSwitchAccountListener() {

            @Override
            public void onClick(HandV3LoggingInDialog dialog) {
                Log.e("==============", "自动登陆 onClick: 切换账号");
                mDialog.dismiss();
                //只删除 HandV3AppConfig.sUserName账号 其他账号不影响
                AccountDbUtils.deleteAccount("user_name=?",new String[]{HandV3AppConfig.sUserName});
                // Reopens login with WeChat and guest options hidden, which also makes back-press
                // fall through to the PhoneAuth branch.
                showLoginFragment(false);
                // Once true, the already scheduled auto-login message does nothing when it
                // arrives.
                isCancel = true;
                HealthCenter.getInstance().timerCancel();
                //不跳转三方登陆了
                HandV3AppConfig.sIsChangeAccount = true;

                // Clears the cached third-party avatar URL and name together with the deleted
                // account.
                HandV3AppConfig.sThirdHeadUrl = null;
                HandV3AppConfig.sThirdName = null;
            }
        });
        // Reset after the listener is attached so an earlier switch cannot cancel this new
        // auto-login.
        isCancel = false;
        mDialog.setAccount(account);
        //登陆延时消息
        Message mMessage = Message.obtain();
        //第一个参数没有什么意义，为了区分多种消息而已
        mMessage.arg1 = MESSAGE_CODE;
        // The delay comes from an integer resource; when it elapses, LoginHandler completes the
        // login unless isCancel has been set.
        mHandler.sendMessageDelayed(mMessage, Utils.getInt(Utils.getIdentifier("hand_v3_delayed_login_duration","integer")));

    }

    @Override
    public void showFirstLoginFragment() {
        startLoginFragment();
    }

    /**
     * Records the WeChat/guest flag before showing the fragment, because startLoginFragment reads
     * the field rather than a parameter.
     */
    public void showLoginFragment(boolean isShowWxAndTourist) {
        this.isShowWxAndTourist = isShowWxAndTourist;
        showFirstLoginFragment();
    }

    @Override
    public void loginSuccess() {
        // Reports success with code 1 and the saved login data, then closes the screen; sCallback
        // must already be set or this throws.
        HandV3Sdk.sCallback.onSuccess(1,mData);
        finish();
    }

    @Override
    public void onBackPressed() {
        //0 可以返回不登陆
        if(AppUtil.getIsUseSdkLoginPage(getApplicationContext()) == 0){
            // A setting of 0 means back cancels login: the callback gets code 1 with the cancel
            // text.
            HandV3Sdk.sCallback.onFail(1,"取消登录");
            finish();
        }
        //不显示微信和游客登陆时才执行返回
        if(!isShowWxAndTourist){
            //打开一键登陆,防止关闭一键登陆按钮 这里要再打开
            PhoneAuth.getInstance().openLoginAuth(this);
            // Back only leaves the screen when WeChat/guest options are hidden, as after switching
            // account; otherwise it is swallowed.
            super.onBackPressed();
        }
    }

    /**
     * Inner handler created in init on the creating thread's looper, so it can read isCancel and
     * mDialog; it acts only on messages tagged with MESSAGE_CODE.
     */
    private class LoginHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.arg1 == MESSAGE_CODE) {
                if (!isCancel){
                    //关闭当前activity
                    mDialog.dismiss();
                    loginSuccess();
                }
            }
        }
    }

    /**
     * 获取存储权限
     */
    private void getPermissions() {
        // 仅在SDK_INT大于23时申请运行时权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // SDK_INT > M means API 24 and above, so API 23 itself is skipped. The request is made
            // only when write storage is not yet granted, and its result arrives under
            // REQUEST_IMEI_RESULT_CODE.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_IMEI_RESULT_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logs when the request code differs, no result came back, or storage was denied; a
        // grant triggers nothing further.
        if (requestCode != REQUEST_IMEI_RESULT_CODE || grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Log.e("==============", "onRequestPermissionsResult: "+requestCode);
        }
    }

    @Override
    public void setPresenter(HandV3Login.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("==============", "HandV3LoginActivity: onDestroy");
        if (mHandler != null){
            // Drops the pending auto-login message so loginSuccess cannot run after the activity
            // is destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
