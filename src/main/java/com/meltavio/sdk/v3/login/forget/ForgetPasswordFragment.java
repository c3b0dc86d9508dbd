/*
 * Drives a password-reset screen: it inflates a layout looked up by resource name, wires three
 * click targets, and checks input before handing requests to a ForgetPassword.Presenter. The
 * presenter is created in init and registers itself through setPresenter, so mPresenter is set
 * before any click can arrive. Requests go out through getVificationCode and setPassword. The
 * presenter answers on the success and fail callbacks, which show toasts, hide the fragment or
 * re-enable the code button. The countdown timer is the only running state, and onDestroy cancels
 * it.
 */
package com.meltavio.sdk.v3.login.forget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltavio.sdk.library.utils.ToastUtils;
import com.meltavio.sdk.v3.base.BaseFragment;
import com.meltavio.sdk.v3.utils.FragmentUtils;
import com.meltavio.sdk.v3.utils.Utils;

/**
 * Serves both as the click listener for its own views and as the view side of the ForgetPassword
 * contract.
 */
public class ForgetPasswordFragment extends BaseFragment implements View.OnClickListener, ForgetPassword.View {

    private EditText mPhoneEt, mVificationEt;
    private EditText mPasswordEt;
    private EditText mConfirmEt;
    private Button mVificationBtn, mSetPasswordBtn;
    private ForgetPassword.Presenter mPresenter;
    private CountDownTimer mCountDownTimer;
    private ImageView mCloseIv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout and view ids are resolved by name through Utils.getIdentifier rather than
        // generated R constants, so each name must match a resource in the package.
        View view = inflater.inflate(Utils.getIdentifier("hand_v3_fragment_forget_password","layout"), container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        // The new object is not kept here; the presenter's constructor calls setPresenter(this),
        // which is how mPresenter gets assigned.
        new ForgetPasswordPresenter(this, new ForgetPasswrodModel());
        mPhoneEt = view.findViewById(Utils.getIdentifier("hand_v3_login_forget_password_phone_et","id"));
        mVificationEt = view.findViewById(Utils.getIdentifier("hand_v3_login_foeget_password_vification_code_et","id"));
        mPasswordEt = view.findViewById(Utils.getIdentifier("hand_v3_login_forget_password_password_et","id"));
        mConfirmEt = view.findViewById(Utils.getIdentifier("hand_v3_login_forget_password_confirm_password_et","id"));
        mVificationBtn = view.findViewById(Utils.getIdentifier("hand_v3_login_forget_password_vification_btn","id"));
        mSetPasswordBtn = view.findViewById(Utils.getIdentifier("hand_v3_login_forget_password_set_password_btn","id"));
        mCloseIv = view.findViewById(Utils.getIdentifier("hand_v3_login_forget_password_close_iv","id"));
        mCloseIv.setOnClickListener(this);
        mVificationBtn.setOnClickListener(this);
        mSetPasswordBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids are looked up by name again on each click and compared; a view matching none of the
        // three names is ignored.
        if (view.getId() == Utils.getIdentifier("hand_v3_login_forget_password_vification_btn","id")) {
            //获取验证码
            getVificationCode();
        } else if (view.getId() == Utils.getIdentifier("hand_v3_login_forget_password_set_password_btn","id")) {
            //设置密码
            setPassword();
        } else if (view.getId() == Utils.getIdentifier("hand_v3_login_forget_password_close_iv","id")) {
            FragmentUtils.hide(getFragmentManager(), this);
        }
    }

    /**
     * 获取验证码
     */
    private void getVificationCode() {
        // Because of the trim, a phone field holding only spaces counts as empty and only shows
        // the toast.
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(Utils.getContext(), Utils.getString(Utils.getIdentifier("hand_v3_login_phone_not_null","string")));
            return;
        }

        // The type string is passed unchanged to the presenter, which builds the request map from
        // it.
        mPresenter.getVificationCode(phone, "2");
    }

    /**
     * 设置密码
     */
    private void setPassword() {
        String phone = mPhoneEt.getText().toString().trim();
        String vificationCode = mVificationEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();
        String confirmPassword = mConfirmEt.getText().toString().trim();

        // All four fields were trimmed first, so whitespace-only input fails this check, and the
        // password sent is the trimmed one.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vificationCode)
                || TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToast(Utils.getContext(),Utils.getString(Utils.getIdentifier("hand_v3_login_forget_password_info_null","string")));
            return;
        }

        if (!password.equals(confirmPassword)) {
            ToastUtils.showToast(Utils.getContext(),Utils.getString(Utils.getIdentifier("hand_v3_login_forget_password_password_error","string")));
            return;
        }

        // The code button stays disabled while the reset request is pending; setPasswordFail
        // enables it again, and the success path hides the fragment instead.
        mVificationBtn.setEnabled(false);
        mPresenter.setPassword(phone, password, vificationCode);
    }

    /**
     * 开始倒计时
     */
    public void showCountDown() {
        // The button stays disabled for the whole countdown, and onFinish enables it again.
        mVificationBtn.setEnabled(false);
        final String time = Utils.getString(Utils.getIdentifier("hand_v3_login_vification_code_count_down","string"));
        int seconds = Utils.getInt(Utils.getIdentifier("hand_v3_sms_count_down","integer"));
        mVificationBtn.setText(time + seconds);

        // Ticks every second over seconds*1000 ms, and onTick receives the remaining milliseconds,
        // so with a 60 s count a value of 59400 ms shows as 59 through integer division.
        mCountDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long l) {
                String countDownTime = l / 1000 + time;
                mVificationBtn.setText(countDownTime );
            }

            @Override
            public void onFinish() {
                mVificationBtn.setEnabled(true);
                mVificationBtn.setText(Utils.getString(Utils.getIdentifier("hand_v3_login_get_vification_code_tv_text","string")));
            }
        }.start();
    }

    /**
     * 获取验证码成功回调
     */
    @Override
    public void getVificationCodeSuccess() {
        ToastUtils.showToast(Utils.getContext(), "获取验证码成功");
    }

    /**
     * 获取验证码失败回调
     * @param message 错误信息
     */
    @Override
    public void getVificationCodeFail(String message) {
        ToastUtils.showToast(Utils.getContext(), message);
    }

    /**
     * 设置密码成功回调
     */
    @Override
    public void setPasswrodSuccess() {
        // Success closes the screen through the same helper the close icon uses, then toasts.
        FragmentUtils.hide(getFragmentManager(), this);
        ToastUtils.showToast(Utils.getContext(), "设置密码成功");
    }

    /**
     * 设置密码失败回调
     * @param message 错误信息 
     */
    @Override
    public void setPasswordFail(String message) {
        ToastUtils.showToast(Utils.getContext(), message);
        mVificationBtn.setEnabled(true);
    }

    @Override
    public void setPresenter(final ForgetPassword.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish calls from touching the button after the
        // fragment is gone; a null field means no countdown was ever started.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
