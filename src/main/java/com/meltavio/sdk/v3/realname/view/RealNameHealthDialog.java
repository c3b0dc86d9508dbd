/*
 * Shows a modal dialog that either collects a name and ID-card number (unregistered user) or, for
 * a registered user, shows a no-time notice or a live countdown of remaining play time. The
 * constructor picks the layout from isRealName and turns off the suspension window. onCreate
 * inflates and binds the views, and show() fills the text for the current case. A submission
 * passes a format check and an age check. Under 18, it must be confirmed in
 * RealNameReconfirmDialog before RealNameListener.realName receives the data. dismiss() stops the
 * countdown and turns the suspension window back on.
 */
package com.meltavio.sdk.v3.realname.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.v3.suspension.SuspensionWindowUtil;
import com.meltavio.sdk.v3.utils.Utils;
import com.meltavio.sdk.v3.view.TimeOutHealthDialog;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class RealNameHealthDialog extends Dialog implements View.OnClickListener {
    private Button mSubmitBt;

    private EditText mIdCardEt;

    private EditText mNameEt;

    private Context context;
    private int layoutResID;

    private Button mAddictedCloseBt;
    private TextView mSwitchAccountTv;
    private TextView mDesAndCancelBt;

    private TextView mRealNameContentTv;

    private boolean mIsRealName;
    private boolean mIsUnderAge;
    /**
     * Remaining play time in seconds: showCountDown multiplies it by 1000, so 90 becomes a 90000
     * ms countdown; exactly 0 selects the no-time message instead.
     */
    private long mRemainingTime;

    private RelativeLayout mHealthRootRl;
    private ImageView mCloseIv;
    private TextView mHealthTitleIv;
    private TextView mAddictedIv;
    private LinearLayout mDesLl;
    private TextView mRemainingTv;

    private CountDownTimer mCountDownTimer;
    private CountDownTimer mVerificationCountDownTimer;

    /**
     * Must be set through setRealNameListener before the user submits, because submitRealName
     * calls it without a null check.
     */
    RealNameListener mRealNameListener;

    public RealNameHealthDialog(@NonNull Context context, boolean isRealName, boolean isUnderAge, long remainingTime) {
        super(context, Utils.getIdentifier("MyDialog", "style"));
        MultiLogUtil.e("====", "是否已经实名 ：" + isRealName);
        this.context = context;
        if (isRealName) {
            layoutResID = Utils.getIdentifier("hand_v3_real_name_dialog", "layout");
        } else {
            layoutResID = Utils.getIdentifier("hand_v3_real_realname_dialog", "layout");
        }
        this.mIsRealName = isRealName;
        this.mIsUnderAge = isUnderAge;
        this.mRemainingTime = remainingTime;

        // Disabled for as long as this dialog lives; only dismiss() enables it again.
        SuspensionWindowUtil.getInstance().setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // Must run before initView, which looks up views in this layout.
        setContentView(layoutResID);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        getWindow().setAttributes(p);
        // Hides the status bar while the dialog is shown.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Back and outside taps cannot close the dialog, so the close icon (when visible) and the
        // submit paths are the only ways out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    /**
     * Ids are resolved by name at runtime. Both layouts chosen in the constructor must contain
     * every id here, since listeners are attached without null checks.
     */
    public void initView() {
        mSubmitBt = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_submit_bt", "id"));
        mDesAndCancelBt = findViewById(Utils.getIdentifier("hand_v3_dialog_des_bt", "id"));
        mIdCardEt = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_id_card_et", "id"));
        mNameEt = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_name_et", "id"));
        mRemainingTv = findViewById(Utils.getIdentifier("hand_v3_dialog_remaining_time_tv", "id"));
        mRealNameContentTv = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_content_tv", "id"));
        mHealthTitleIv = findViewById(Utils.getIdentifier("hand_v3_dialog_health_title_iv", "id"));
        mAddictedIv = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_addicted_title_iv", "id"));
        mCloseIv = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_close_iv", "id"));
        mAddictedCloseBt = findViewById(Utils.getIdentifier("hand_v3_dialog_addicted_agree", "id"));
        mHealthRootRl = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_root_rl", "id"));
        mDesLl = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_des_ll", "id"));
        mSwitchAccountTv = findViewById(Utils.getIdentifier("hand_v3_dialog_real_name_switch_tv", "id"));

        mSubmitBt.setOnClickListener(this);
        mDesAndCancelBt.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
        mAddictedCloseBt.setOnClickListener(this);
        mSwitchAccountTv.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        switchContentItem();
    }

    void switchContentItem() {
        if (mIsRealName) {
            MultiLogUtil.e("====", "mRemainingTime:" + mRemainingTime);
            // With no time left, the close icon is hidden so the dialog cannot be closed, and the
            // content gets the first resource string in red.
            if (mRemainingTime == 0) {
                MultiLogUtil.e("====", "已经实名 未成年,但是没有游戏时间");
                mCloseIv.setVisibility(View.GONE);
                String content = "未成年人用户仅可<font color=#FF0101>%s</font>" + Utils.getString(Utils.getIdentifier("hand_v3_dialog_health_content_two", "string"));
                String des = Utils.getString(Utils.getIdentifier("hand_v3_dialog_health_content_one", "string"));
                content = String.format(content, des);
                mRealNameContentTv.setText(Html.fromHtml(content));
            } else {
                // Any nonzero value takes this branch; the submit button is hidden so only the
                // countdown label is shown.
                showCountDown();
                mRemainingTv.setVisibility(View.VISIBLE);
                mSubmitBt.setVisibility(View.GONE);
                MultiLogUtil.e("====", "已经实名 未成年,有游戏时间");
            }
        } else {
            // Unregistered users get no close icon; the two resource strings are placed into the
            // two blue placeholders in order.
            mCloseIv.setVisibility(View.GONE);
            String content = "根据<font color=#0D64C1>%s</font>以及<font color=#0D64C1>%s</font>" + Utils.getString(Utils.getIdentifier("hand_v3_dialog_real_content_three", "string"));
            String des1 = Utils.getString(Utils.getIdentifier("hand_v3_dialog_real_content_one", "string"));
            String des2 = Utils.getString(Utils.getIdentifier("hand_v3_dialog_real_content_two", "string"));
            content = String.format(content, des1, des2);
            mRealNameContentTv.setText(Html.fromHtml(content));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by comparing view ids, so each of the five bound views needs a
        // distinct id.
        int vId = v.getId();
        if (vId == mSubmitBt.getId()) { // 实名认证提交
            // On the registered layout the submit button ends the whole process; only the
            // unregistered layout submits data.
            if (mIsRealName) {
                System.exit(0);
            } else {
                submitRealName();
            }
        } else if (vId == mDesAndCancelBt.getId()) {
            // The description button swaps the form out for the description panel;
            // mAddictedCloseBt swaps it back.
            switchAddicted(true);
        } else if (vId == mCloseIv.getId()) {
            dismiss();
        } else if (vId == mAddictedCloseBt.getId()) {
            switchAddicted(false);
        } else if (vId == mSwitchAccountTv.getId()) {
            Toast.makeText(context, "请重启游戏更换账号！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Input is trimmed, then rejected with a toast if either field is empty or the ID has 16
     * characters or fewer. An 18-character ID passes, a 15-character one fails. Below age 18, the
     * listener fires only after confirmation, and closing the reconfirm dialog leaves this one
     * open with nothing submitted. This dialog is not dismissed here in either branch.
     */
    private void submitRealName() {
        String name = mNameEt.getText().toString().trim();
        String idCard = mIdCardEt.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || idCard.length() <= 16) {
            Toast.makeText(context, "身份证号格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        int age = Utils.getAgeByPsptNo(idCard);
        if (age < 18) {
            RealNameReconfirmDialog dialog = new RealNameReconfirmDialog(context, name, idCard, new RealNameReconfirmListner() {
                @Override
                public void onSuccess() {
                    mRealNameListener.realName(name, idCard);
                }
            });
            dialog.show();
        } else {
            mRealNameListener.realName(name, idCard);
        }
    }

    private void getVerification() {
    }

    /**
     * true shows the description panel and its title and hides the form and close icon. false
     * restores the form and shows the close icon only when mIsRealName, including the no-time case
     * where switchContentItem had hidden it.
     */
    private void switchAddicted(boolean isShow) {
        MultiLogUtil.e("====", "switchAddicted：" + isShow);
        if (isShow) {
            mHealthRootRl.setVisibility(View.GONE);
            mDesLl.setVisibility(View.VISIBLE);
            mHealthTitleIv.setVisibility(View.GONE);
            mAddictedIv.setVisibility(View.VISIBLE);
            mCloseIv.setVisibility(View.GONE);
        } else {
            mDesLl.setVisibility(View.GONE);
            mHealthRootRl.setVisibility(View.VISIBLE);
            mHealthTitleIv.setVisibility(View.VISIBLE);
            mAddictedIv.setVisibility(View.GONE);
            if (mIsRealName) {
                mCloseIv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showCountDown() {
        // Ticks every 1000 ms over the whole remaining time.
        mCountDownTimer = new CountDownTimer(1000 * mRemainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formats the remaining milliseconds as a time of day in GMT, so 3725000 ms shows
                // as 01:02:05 with no local offset added.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String hms = formatter.format(millisUntilFinished);
                mRemainingTv.setText(hms + "剩余游戏时间！");
            }

            @Override
            public void onFinish() {
                // Clears the field so a later dismiss() does not cancel a finished timer. The
                // timeout dialog opens on top of this one, which stays showing.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                TimeOutHealthDialog dialog = new TimeOutHealthDialog(context);
                dialog.show();
            }
        };
        mCountDownTimer.start();
    }

    public void setRealNameListener(RealNameListener realNameListener) {
        mRealNameListener = realNameListener;
    }

    /**
     * Receives the trimmed name and ID number once the checks and any under-18 confirmation have
     * passed.
     */
    public interface RealNameListener {
        void realName(String name, String idCard);
    }

    @Override
    public void dismiss() {
        // Cancelling the timer keeps onTick and onFinish from firing after the dialog is gone.
        // Without that, a timeout dialog could still appear later.
        super.dismiss();
        if (mVerificationCountDownTimer != null) {
            mVerificationCountDownTimer.cancel();
            mVerificationCountDownTimer = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Pairs with the disable in the constructor.
        SuspensionWindowUtil.getInstance().setEnabled(true);
    }
}
