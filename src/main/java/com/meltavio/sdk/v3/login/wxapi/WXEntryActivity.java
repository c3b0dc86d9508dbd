/*
 * Receives the WeChat authorization result sent to this activity and turns a successful response
 * code into a login request through a WxLogin presenter. Cancel and other errors go straight to
 * the SDK callback and analytics, and then the activity finishes. On success the presenter calls
 * showDialog, which shows a logging-in dialog with a switch-account option and schedules the
 * dialog to close and the activity to finish. The dialog, the current activity and the cancel flag
 * live in static fields so the shared main-thread handler can reach them. init must run before
 * handIntent, because the presenter reference is only set when the presenter's constructor calls
 * setPresenter.
 */
package com.meltavio.sdk.v3.login.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.utils.ThinkingAnalyticsUtils;
import com.meltavio.sdk.v3.utils.Utils;
import com.meltavio.sdk.v3.view.HandV3LoggingInDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.concurrent.TimeUnit;

// 这个名字一定是固定的
public class WXEntryActivity extends Activity implements WxLogin.View {

    /**
     * Assigned by setPresenter from the presenter's constructor, so it stays null until init has
     * run.
     */
    private WxLogin.Presenter mPresenter;

    private final static String TAG = "====";
    /**
     * Set when the user taps switch account, so a pending delayed message neither dismisses the
     * dialog nor finishes the activity; showDialog resets it to false each time.
     */
    private static boolean isCancel = false;
    private static WXEntryActivity mActivity;
    private static HandV3LoggingInDialog mDialog;
    private static final int MESSAGE_CODE = 614;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread; it acts only on messages
     * whose arg1 equals MESSAGE_CODE, as posted by showDialog.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.arg1 == MESSAGE_CODE && !isCancel){
                // 延时内没有点切换账号，关闭登录中弹框并结束界面
                mDialog.dismiss();
                mActivity.finish();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Utils.getIdentifier("hand_v3_activity_wxentry", "layout"));
        // Stored statically so the handler and the timer callback, which hold no activity
        // reference of their own, can finish this instance.
        mActivity = this;
        init();

        handIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void init() {
        new WxLoginPresenter(this, new WxLoginModel());
    }

    private void handIntent(Intent intent) {
        // Built from the intent extras; errCode selects the branch below, and on success code is
        // the authorization code sent to the server.
        SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
        Log.e(TAG, "WXEntryActivity ErrCode"+resp.errCode);
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {

            Log.e("==============", "resp.errCode == BaseResp.ErrCode.ERR_OK): " + (resp.errCode == BaseResp.ErrCode.ERR_OK));
            // An empty string is passed as the unionid argument.
            mPresenter.wxLogin(AppUtil.getWxid(Utils.getContext()), AppUtil.getWxKey(Utils.getContext()), resp.code, "");
        }
        else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callbackLoginFail("取消登陆");
            ThinkingAnalyticsUtils.getInstance().sdk_login("wx", "fail", "0");
            finish();
        } else {
            callbackLoginFail("登录失败");
            ThinkingAnalyticsUtils.getInstance().sdk_login("wx", "fail", "0");
            finish();
        }
    }

    @Override
    public void setPresenter(WxLogin.Presenter presenter) {
        mPresenter = presenter;
    }

    private void callbackLoginFail(String error) {
        HandV3Sdk.sCallback.onFail(1, error);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finishActivity() {
        Log.e(TAG, "WXEntryActivity "+"finishActivity");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showDialog(String username) {
        mDialog = new HandV3LoggingInDialog(this);
        mDialog.show();
        mDialog.setListener(new HandV3LoggingInDialog.OnSwitchAccountListener() {
            @Override
            public void onClick(HandV3LoggingInDialog dialog) {
                Log.e("==============", "wx onClick: 切换账号");
                mDialog.dismiss();
                HandV3AppConfig.sIsChangeAccount = true;
                WXEntryActivity.startLogin(WXEntryActivity.this);
                isCancel = true;
            }
        });
        isCancel = false;
        mDialog.setAccount(username);
        Message msg = Message.obtain();
        msg.arg1 = MESSAGE_CODE;
        // The delay is read from an integer resource; if it elapses with isCancel still false, the
        // handler closes the dialog and finishes the activity.
        mHandler.sendMessageDelayed(msg, Utils.getInt(Utils.getIdentifier("hand_v3_delayed_login_duration", "integer")));
        // Separately from the handler and the cancel flag, this timer dismisses the dialog and
        // finishes the activity two seconds later on the main thread.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mDialog.dismiss();
                        mActivity.finish();
                    }
                });

    }

    public static void startLogin(Activity context){
        Intent intent = new Intent(context, HandV3LoginActivity.class);
        // The value 200 is put under an extra key that is read from a string resource.
        intent.putExtra(Utils.getString(Utils.getIdentifier("hand_v3_handler_start_fragment_key_show", "string")), 200);
        context.startActivity(intent);
    }
}
