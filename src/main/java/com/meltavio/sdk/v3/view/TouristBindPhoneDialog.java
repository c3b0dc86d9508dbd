/*
 * A modal dialog first takes a phone number and an SMS code to bind, and can later switch to a
 * set-password mode that takes a password and its confirmation. The submit button reads one of two
 * field pairs, depending on mIsSetPwd. It checks them locally and passes them to
 * OnDialogClickListener.onSubmit. A code request calls the listener and then starts a
 * CountDownTimer, which keeps the request link disabled until the countdown ends. setListener must
 * be called before any click, because onClick calls mListener without a null check. dismiss stops
 * the timer and blocks late timer callbacks.
 */
package com.meltavio.sdk.v3.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.meltavio.sdk.v3.download.HandV3DownloadUtils;
import com.meltavio.sdk.v3.utils.Utils;

/*
游客绑定手机号
 */
public class TouristBindPhoneDialog extends Dialog implements View.OnClickListener {
    /**
     * Cast to Activity in runUI, so the dialog must be built with an Activity context.
     */
    private Context context;
    private int layoutResID;
    private ImageView mClose;
    private Button mSubmitBt;
    private OnDialogClickListener mListener;
    /**
     * When true, the close icon is shown and wired to onCancel. Otherwise mClose stays null.
     */
    private boolean mIsClose;
    private EditText mPhoneEt, mCodeEt, mPwdEt, mConfirmPwdEt;
    private TextView mGetVerificationCodeTv, mTitleTv;
    /**
     * A new timer is made on each code request. Only the latest one is kept for dismiss to cancel.
     */
    private CountDownTimer timer;
    /**
     * Set by dismiss so that timer callbacks already queued do not touch the dialog's views.
     */
    private boolean mIsStop = false;
    /**
     * Chooses which field pair submit reads and is passed to onSubmit. Only updateToSetPwd turns
     * it on.
     */
    private boolean mIsSetPwd = false;
    public interface OnDialogClickListener {
        void onCancel(TouristBindPhoneDialog dialog);

        /**
         * In bind mode phone and code hold the number and the SMS code. In set-password mode both
         * hold the same password.
         */
        void onSubmit(String phone, String code, boolean isSetPwd, TouristBindPhoneDialog dialog);

        void onGetVerificationCode(String phone);
    }

    public TouristBindPhoneDialog(@NonNull Context context, boolean isClose) {
        // The theme and the layout are looked up by resource name at runtime, not through R
        // constants.
        super(context, Utils.getIdentifier("MyDialog", "style"));
        this.context = context;
        layoutResID = Utils.getIdentifier("hand_v3_tourist_bind_phone", "layout");
        mIsClose = isClose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        // Must come before the findViewById calls below, or they return null.
        setContentView(layoutResID);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setAttributes(p); // 设置生效
        // With both cancel paths off, the dialog closes only through dismiss, for example from the
        // listener's onCancel.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        HandV3DownloadUtils.getInstance().init(context);
        mSubmitBt = findViewById(Utils.getIdentifier("hand_v3_tourist_bind_phone_submit_bt", "id"));
        mSubmitBt.setOnClickListener(this);
        mPhoneEt = findViewById(Utils.getIdentifier("hand_v3_tourist_bind_phone_et", "id"));
        mCodeEt = findViewById(Utils.getIdentifier("hand_v3_tourist_bind_phone_code_et", "id"));
        mPwdEt = findViewById(Utils.getIdentifier("hand_v3_tourist_bind_phone_set_pwd", "id"));
        mConfirmPwdEt = findViewById(Utils.getIdentifier("hand_v3_tourist_bind_phone_confirm_pwd", "id"));
        mGetVerificationCodeTv = findViewById(Utils.getIdentifier("hand_v3_tourist_bind_phone_verification_code_tv", "id"));
        mTitleTv = findViewById(Utils.getIdentifier("hand_v3_tourist_bind_phone_title_tv", "id"));
        mGetVerificationCodeTv.setOnClickListener(this);
        // The close view is looked up only in this case, so clicks can reach the close branch only
        // when mIsClose is true.
        if (mIsClose) {
            mClose = findViewById(Utils.getIdentifier("hand_v3_tourist_bind_phone_close_iv", "id"));
            mClose.setVisibility(View.VISIBLE);
            mClose.setOnClickListener(this);
        }
    }

    @Override
    public void dismiss() {
        // The flag is raised before the timer is cancelled so that any tick already posted still
        // sees it and does nothing.
        mIsStop = true;
        super.dismiss();
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    public void onClick(View v) {
        // Ids are resolved by name on every click. Any view that is neither close nor the code
        // link is treated as submit.
        if (v.getId() == Utils.getIdentifier("hand_v3_tourist_bind_phone_close_iv", "id")) {
            mListener.onCancel(this);
        } else if (v.getId() == Utils.getIdentifier("hand_v3_tourist_bind_phone_verification_code_tv", "id")) {
            String phone = mPhoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                runUI("手机号码不能为空");
                return;
            }
            // The countdown starts whatever the outcome of the request, since the listener returns
            // nothing.
            mListener.onGetVerificationCode(phone);
            showCountDown();
        } else {
            String phoneOrPwd;
            String codeOrPwd;
            // In set-password mode the variable names no longer match their contents: both hold
            // password text.
            if (mIsSetPwd) {
                phoneOrPwd = mPwdEt.getText().toString().trim();
                codeOrPwd = mConfirmPwdEt.getText().toString().trim();
                // Mismatch is checked first. Two empty passwords are equal and fall through to the
                // empty check below.
                if (!phoneOrPwd.equals(codeOrPwd)) {
                    runUI("两次输入不一致");
                    return;
                }
            } else {
                phoneOrPwd = mPhoneEt.getText().toString().trim();
                codeOrPwd = mCodeEt.getText().toString().trim();
            }
            // For example, phone "13800000000" with an empty code shows the empty-input toast, and
            // onSubmit is not called.
            if (checkNull(phoneOrPwd, codeOrPwd)) {
                runUI("输入不能为空");
                return;
            }
            mListener.onSubmit(phoneOrPwd, codeOrPwd, mIsSetPwd, this);
        }

    }

    /**
     * True if either value is empty. TextUtils.isEmpty also counts null as empty.
     */
    private boolean checkNull(String str1, String str2) {
        return TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2);
    }

    /**
     * Call only after the dialog is shown, since the views are null before onCreate. The code
     * field's parent must be a LinearLayout, or the cast throws.
     */
    public void updateToSetPwd() {
        mPhoneEt.setVisibility(View.GONE);
        ((LinearLayout) mCodeEt.getParent()).setVisibility(View.GONE);
        mPwdEt.setVisibility(View.VISIBLE);
        mConfirmPwdEt.setVisibility(View.VISIBLE);
        mTitleTv.setText("设置密码");
        mIsSetPwd = true;
    }

    /**
     * Disabling the link first stops repeated taps from starting overlapping timers.
     */
    private void showCountDown() {
        mGetVerificationCodeTv.setEnabled(false);
        String time = Utils.getString(Utils.getIdentifier("hand_v3_login_vification_code_count_down", "string"));
        int sec = Utils.getInt(Utils.getIdentifier("hand_v3_sms_count_down", "integer"));
        // With sec = 60 the label starts as "60" followed by the suffix string.
        mGetVerificationCodeTv.setText(sec + time);
        // Counts down sec seconds with one tick per second. sec * 1000 is int arithmetic.
        timer = new CountDownTimer(sec * 1000, 1000L) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!mIsStop) {
                    // Integer division truncates, so 59,980 ms remaining shows 59.
                    String num = (millisUntilFinished / 1000) + time;
                    mGetVerificationCodeTv.setText(num);
                }
            }

            @Override
            public void onFinish() {
                // The link is re-enabled and its label restored only if the dialog is still open.
                if (!mIsStop) {
                    mGetVerificationCodeTv.setEnabled(true);
                    mGetVerificationCodeTv.setText(Utils.getString(Utils.getIdentifier("hand_v3_login_get_vification_code_tv_text", "string")));
                }
            }

        };
        timer.start();
    }

    public void setListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * Posts the toast to the Activity's UI thread, so it can be called from any thread.
     */
    private void runUI(final String text) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
