/*
 * Runs the anti-addiction flow through a lazily created singleton. query asks the server for the
 * player's real-name status and remaining play time. A verified adult gets the result at once, a
 * verified minor sees a time dialog and also gets the result, and an unverified player is shown a
 * verification or reward dialog while the result waits. Those dialogs call back into realName, and
 * its submission delivers the waiting result through the callback and activity saved by query, so
 * query must run first. A separate countdown reports remaining time at intervals and shows a
 * dialog when time runs out, and a new dialog replaces any earlier one of its kind.
 */
package com.meltavio.sdk.v3.login.health;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.base.ICallback;
import com.meltavio.sdk.v3.bean.login.HealthBody;
import com.meltavio.sdk.v3.bean.result.ResultRemaStatusBody;
import com.meltavio.sdk.v3.bean.result.ResultRemainPlayTimeBody;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.realname.view.RealNameHealthAwardDialog;
import com.meltavio.sdk.v3.realname.view.RealNameHealthDialog;
import com.meltavio.sdk.v3.utils.RequestMapUtils;
import com.meltavio.sdk.v3.utils.SharedPrefUtils;
import com.meltavio.sdk.v3.utils.ThinkingAnalyticsUtils;

import java.util.HashMap;

/**
 * desc   : 防沉迷 管理类
 */
public class HealthCenter implements RealNameHealthDialog.RealNameListener, RealNameHealthAwardDialog.RealNameAwardListener {

    /**
     * Set by query and reused later by submitRealName and the countdown for dialogs and toasts.
     */
    private Activity mActivity;
    private RealNameHealthDialog mDialog;
    private static HealthCenter instance;
    private CountDownTimer mCountDownTimer;
    /**
     * Counts ticks since the last periodic report; it is reset to 0 when it reaches 600 and at the
     * start of each countdown.
     */
    long mTimer;
    boolean isFirst;
    long mRemainPLayerTime = 0;
    private RealNameHealthAwardDialog mRealNameHealthAwardDialog;

    /**
     * Held from query until submitRealName succeeds, so one query result can be delivered after
     * the user verifies in a dialog.
     */
    private ICallback<HealthBody> mQueryCallback;


    private HealthCenter() {
    }

    /**
     * Double-checked creation: after the first call every caller gets the same object and
     * therefore shares its fields.
     */
    public static HealthCenter getInstance() {
        if (instance == null) {
            synchronized (HealthCenter.class) {
                if (instance == null) {
                    instance = new HealthCenter();
                }
            }
        }
        return instance;
    }

    public void query(final Activity activity, ICallback<HealthBody> callback) {
        mQueryCallback = callback;
        mActivity = activity;
        // Both arguments are 0 here, while the timed reports made through report send type 1 with
        // the seconds left.
        queryAndReport(0, 0, new ICallback<ResultRemainPlayTimeBody>() {
            @Override
            public void success(ResultRemainPlayTimeBody body) {
                // Copies the server fields into the HealthBody handed to the caller; status holds
                // the raw real-name flag.
                HealthBody healthBody = new HealthBody();
                healthBody.second = body.getRemainPlayTime();
                healthBody.status = body.getIsRealName();
                healthBody.gender = body.getGender();
                healthBody.age = body.getAge();

                MultiLogUtil.e("====","query RealName:"+body.getIsRealName());

                if (body.getIsRealName() == 1) {
                    //已实名
                    MultiLogUtil.e("====","query getAge:"+body.getAge());

                    // Age below 18 counts as a minor. For example, age 17 shows the minor dialog
                    // with the remaining seconds before success is delivered, while age 18
                    // delivers success directly.
                    if (body.getAge() < 18) {
                        showHealthDialog(activity, true, false, body.getRemainPlayTime());
                        callback.success(healthBody);
                    } else {
                        callback.success(healthBody);
                    }
                } else {
                    // The callback is not called in this branch. Either dialog leads to
                    // realName(), which submits and may finish through mQueryCallback.
                    if (body.getIsReward() == 1) {
                        MultiLogUtil.e("====","query 有奖励");
                        //有奖励
                        showHealthAwardDialog(activity, body.getRewardUrl());
                    } else {
                        //未实名
                        showHealthDialog(activity, false, false, 0);
                    }
                }
            }

            @Override
            public void fail(String message) {
                MultiLogUtil.e("====","query RealName fail:"+message);

                // A request failure goes straight to the caller, and no dialog is shown.
                callback.fail(message);
            }
        });


    }

    /**
     * 展示实名认证弹窗
     *
     * @param context
     * @param isMinor         是否实名过了 || 是否是未成年
     * @param needBindMobile
     * @param remainPlayTime
     */
    public void showHealthDialog(@NonNull Activity context, boolean isMinor, boolean needBindMobile, long remainPlayTime) {
        // Dismisses and drops any earlier dialog first, so only one real-name dialog is tracked
        // and shown.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog.cancel();
            mDialog = null;
        }
        mDialog = new RealNameHealthDialog(context, isMinor, needBindMobile, remainPlayTime);
        // The listener is this object, so a submission from the dialog reaches realName and then
        // submitRealName.
        mDialog.setRealNameListener(this);
        mDialog.show();

    }


    /**
     * 展示实名认证领奖弹窗
     *
     * @param context
     */
    public void showHealthAwardDialog(@NonNull Activity context, String url) {
        if (mRealNameHealthAwardDialog != null) {
            mRealNameHealthAwardDialog.dismiss();
            mRealNameHealthAwardDialog.cancel();
            mRealNameHealthAwardDialog = null;
        }
        mRealNameHealthAwardDialog = new RealNameHealthAwardDialog(context, url);

        mRealNameHealthAwardDialog.setRealNameAwardListener(this);
        mRealNameHealthAwardDialog.show();

    }


    /**
     * 提交实名认证
     *
     * @param realName 姓名
     * @param cardId   身份证
     */
    public void submitRealName(String realName, final String cardId) {

        // The request parameters are built with the card id first and the name second, the reverse
        // of this method's argument order.
        CommonNetworkApi.getService(CommonApi.class)
                .realName(RequestMapUtils.getInstance().realName(cardId, realName))
                .compose(CommonNetworkApi.getInstance().applySchedulers(new BaseObserver<BaseResponse<ResultRemaStatusBody>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultRemaStatusBody> response) {
                        // Only errCode 1 counts as verified. Any other code toasts the server
                        // message, keeps the dialogs open and leaves mQueryCallback waiting, so
                        // the user can try again.
                        if (response.errCode == 1) {
                            HealthBody body = new HealthBody();
                            body.second = response.data.getRemainPlayTime();
                            // Status is set to 1 directly rather than read from the response,
                            // since this branch runs only after a successful verification.
                            body.status = 1;
                            body.gender = response.data.getGender();
                            body.age = response.data.getAge();
                            // Both dialogs are closed before deciding what comes next, whichever
                            // one led here.
                            if (mDialog != null) {
                                mDialog.dismiss();
                                mDialog.cancel();
                                mDialog = null;
                            }

                            if (mRealNameHealthAwardDialog != null) {
                                mRealNameHealthAwardDialog.dismiss();
                                mRealNameHealthAwardDialog.cancel();
                                mRealNameHealthAwardDialog = null;
                            }

                            // A minor gets a fresh dialog showing the remaining time, as query
                            // gives one. Both finish through the callback stored by query.
                            if (response.data.getAge() < 18) {
                                showHealthDialog(mActivity, true, false, response.data.getRemainPlayTime());
                                mQueryCallback.success(body);
                            } else {
                                mQueryCallback.success(body);
                            }

                            Toast.makeText(mActivity, "实名成功", Toast.LENGTH_SHORT).show();
                            // Success records "1", the failure path "0"; the card id is not sent.
                            ThinkingAnalyticsUtils.getInstance().sdk_real_name("success","1");
                        } else {
                            Toast.makeText(mActivity, response.msg, Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A transport failure toasts the message and records the failure event,
                        // and the query callback is not called.
                        Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                        ThinkingAnalyticsUtils.getInstance().sdk_real_name("fail","0");
                    }
                }));
    }

    @Override
    public void realName(String realName, String cardId) {
        submitRealName(realName, cardId);
    }


    // 告知服务器几成，服务器返回当前是否实名认证
    public void queryAndReport(long time, int type, final ICallback<ResultRemainPlayTimeBody> callback) {
        // Any successful response hands response.data to the callback without looking at errCode.
        CommonNetworkApi.getService(CommonApi.class)
                .reportRemainPlayTime(RequestMapUtils.getInstance().remainPlayTime(time, type))
                .compose(CommonNetworkApi.getInstance().applySchedulers(new BaseObserver<BaseResponse<ResultRemainPlayTimeBody>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResultRemainPlayTimeBody> realNameBody) {
                        callback.success(realNameBody.data);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.fail(e.getMessage());
                    }
                }));
    }


    /**
     * 开始计时
     */
    private void showCountDown(long remainPLayerTime) {
        // remainPLayerTime is in seconds; the timer runs for that many seconds times 1000 ms, with
        // a tick each second.
        mRemainPLayerTime = remainPLayerTime;
        //第一次进入需要先记录下时间
        mTimer = 0;
        isFirst = true;
        mCountDownTimer = new CountDownTimer(remainPLayerTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // mTimer counts ticks, so at 1000 ms per tick, 600 ticks is about ten minutes; a
                // countdown starting at 1800 s reports at about 1200 and about 600 seconds left.
                mTimer++;
                long secondsLeft = millisUntilFinished / 1000;
                Log.e("okhttp", "onTick: " + secondsLeft + " ,mTimer = " + mTimer);
                // 每 600 次计时上报一次剩余时间
                if (mTimer == 600) {
                    mTimer = 0;
                    Log.e("okhttp", "onTick: " + secondsLeft + " ,mTimer = " + mTimer);
                    report(secondsLeft, null);
                    // On a report tick the value stored under the user id key is removed, and
                    // every other tick overwrites it with the current seconds left.
                    SharedPrefUtils.remove(HandV3AppConfig.sUserId);
                } else {
                    SharedPrefUtils.put(HandV3AppConfig.sUserId, secondsLeft);
                }


            }

            @Override
            public void onFinish() {
                // The final report sends 0 seconds left, and its response decides which dialog, if
                // any, appears.
                report(0, new ICallback<ResultRemainPlayTimeBody>() {
                    @Override
                    public void success(ResultRemainPlayTimeBody body) {
                        SharedPrefUtils.remove("RemainPlayerTime");
                        mTimer = 0;
                        int isRealName = body.getIsRealName();
                        // There are three outcomes: a verified minor gives true, an unverified
                        // player (status 0) gives false, and any other status, such as a verified
                        // adult, returns without a dialog.
                        boolean ifHealth;
                        //已实名 未成年
                        if (isRealName == 1 && body.getAge() < 18) {
                            ifHealth = true;
                        } else {
                            if (isRealName != 0) {
                                return;
                            }
                            //  未实名
                            if (body.getLoginWay() == 101) {
                                body.getIsBindMobile();
                            }
                            ifHealth = false;
                        }


                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog.cancel();
                            mDialog = null;
                        }
                        // The flag computed above goes in as the third constructor argument, the
                        // one showHealthDialog names needBindMobile; unlike in showHealthDialog,
                        // no RealNameListener is set on this dialog.
                        mDialog = new RealNameHealthDialog(mActivity, false, ifHealth, 0);
                        mDialog.show();

                    }

                    @Override
                    public void fail(String message) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog.cancel();
                            mDialog = null;
                        }
                        // If the final report fails, a dialog is still shown, with true in that
                        // argument.
                        mDialog = new RealNameHealthDialog(mActivity, false, true, 0);
                        mDialog.show();

                    }
                });

            }
        };
        mCountDownTimer.start();
    }

    // 防沉迷短信验证码
    private void getVerification(String phoneNumber) {
        // The type string goes unchanged into the request map, and the results are only toasted,
        // using the application context rather than the saved activity.
        HashMap<String, String> vificationParams = RequestMapUtils.getInstance().getVificationParams(phoneNumber, "1");
        CommonNetworkApi.getService(CommonApi.class)
                .getVerificationCode(vificationParams)
                .compose(CommonNetworkApi.getInstance().applySchedulers(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        Toast.makeText(GameApplication.getContext(), "发送短信成功，请注意查收", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Toast.makeText(GameApplication.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }));

    }

    public void timerCancel() {
        // Nulling the field makes a second call do nothing.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void report(long secondsLeft, final ICallback<ResultRemainPlayTimeBody> callback) {

        Log.e("okhttp", "report: 上报一次" + secondsLeft);
        // queryAndReport calls its callback on both outcomes without a null check, so a null
        // callback is replaced with one that ignores the result.
        if (callback != null) {
            queryAndReport(secondsLeft, 1, callback);
        } else {
            queryAndReport(secondsLeft, 1, new ICallback<ResultRemainPlayTimeBody>() {
                @Override
                public void success(ResultRemainPlayTimeBody body) {

                }

                @Override
                public void fail(String message) {

                }
            });
        }

    }

    public void getStatus() {
    }
}
