/*
 * Drives the SDK's first-login screen. It picks a portrait or landscape layout, then shows either
 * a saved-account view or a manual phone form, depending on the stored account list and a fragment
 * argument about WeChat. Every tap goes through one onClick dispatcher, which validates input and
 * hands phone, SMS-code, password, token or WeChat logins to the HandLogin presenter. The
 * presenter reports back through the HandLogin.View callbacks. The field mLoginMode is the shared
 * state that decides which request a login tap sends, and after showDialog a delayed main-thread
 * message finishes the activity unless the user switches account first.
 */
package com.meltavio.sdk.v3.login.first_login;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltavio.mutisdk.library.game.SdkGameParam;
import com.meltavio.mutisdk.library.game.SdkPrivacy;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.AppUtil_OuterAccess;
import com.meltavio.sdk.library.utils.ToastUtils;
import com.meltavio.sdk.v3.base.BaseFragment;
import com.meltavio.sdk.v3.bean.result.ResultPhoneLoginBody;
import com.meltavio.sdk.v3.bean.result.ResultTokenLoginBody;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.login.HandV3LoginModel;
import com.meltavio.sdk.v3.login.HandV3LoginPresenter;
import com.meltavio.sdk.v3.login.forget.ForgetPasswordFragment;
import com.meltavio.sdk.v3.login.health.HealthCenter;
import com.meltavio.sdk.v3.login.select.RemoveUserinfoListner;
import com.meltavio.sdk.v3.login.select.SelectPhone;
import com.meltavio.sdk.v3.login.select.SelectPhoneDialog;
import com.meltavio.sdk.v3.utils.FragmentUtils;
import com.meltavio.sdk.v3.utils.L;
import com.meltavio.sdk.v3.utils.SharedPrefUtils;
import com.meltavio.sdk.v3.utils.Utils;
import com.meltavio.sdk.v3.view.HandV3CustomerServiceDialog;
import com.meltavio.sdk.v3.view.HandV3LoggingInDialog;

import java.util.List;
import java.util.Properties;

/**
 * Fragment that acts as the View half of HandLogin and listens to its own buttons through the
 * single onClick method.
 */
public class HandV3LoginFragment extends BaseFragment implements  View.OnClickListener,HandLogin.View {


    /**
     * Tag stored in arg1 of the delayed message posted by showDialog; handleMessage completes the
     * login only for messages carrying it.
     */
    private final int MESSAGE_CODE = 518;
    private TextView mCustomerServiceTv;
    private TextView mPrivacyTv;
    private TextView mForgetPasswordTv;
    private TextView mVerificationTv;
    private TextView mSwitchLoginTypeTv;
    private EditText mAccountEt;
    private EditText mPasswordEt;
    private ImageView mPasswordIv;
    private Button mPhoneLoginBtn;
    private CheckBox mCheckBox;
    private Button mWeChatLoginBtn;
    private HandLogin.Presenter mPresenter;
    /**
     * Time in milliseconds of the last accepted or rejected login tap, compared by enableClick
     * against a 2000 ms window.
     */
    private long mClickTime;
    private ImageView mBackIv;
    private Button mAccountSelectBtn;
    private TextView mAccountShowTv;
    private ImageView mAccountIv;
    private TextView mAccountPhoneTv;
    private EditText mSetPwdPasswordEt;
    private EditText mSetPwdConfirmPwdEt;
    private Button mSetPwdSubmitBt;
    private Button mRegisterbtn;
    private Button mPasswordBtn;
    private TextView mHintTv;
    private TextView mlastLoginTime;
    /**
     * Inflated root kept so initView can look up the WebView panel's children later, long after
     * init has run.
     */
    private View view;
    private RelativeLayout mSelectAccounteRl;
    private ImageView mSelectAccountIv;
    /**
     * Saved accounts read from shared preferences in init. Index 0 is the default shown account,
     * and dropdown positions index into this list.
     */
    private List<SelectPhone> mSavedAccounts;
    private RelativeLayout mSelectLoginAccountRl;
    /**
     * Rebuilt each time the account row is tapped; the item and removal listeners dismiss it
     * through this field.
     */
    private SelectPhoneDialog selectPhoneDialog;
    private RelativeLayout mHandloginVerificationRl;
    private RelativeLayout  mRootRl;
    private RelativeLayout mSetPwdRl;
    private RelativeLayout mCheckBoxRl;
    private RelativeLayout mSwitchPhoneRl;
    private RelativeLayout mLoginRestsRl;
    private TextView mLoginRestsTv;
    private HandV3LoggingInDialog mDialog;
    private LinearLayout mHandloginPasswordRl;
    private LinearLayout mAllRootLl;
    /**
     * Set when the user switches account from the logging-in dialog, so the pending delayed
     * message skips completing the login; handleMessage clears it again.
     */
    private boolean isCancel;
    /**
     * True when the fragment was opened with the WeChat/tourist flag off; back and the
     * last-account removal then hand control to HandV3LoginPresenter instead of staying here.
     */
    private boolean isPhoneAuth;
    /**
     * 0 sends phone plus SMS code, 1 sends phone plus password, and 2 logs in with selectToken of
     * a saved account; onClick, initSelectLogin and tokenLoginFail set it as the visible form
     * changes.
     */
    private int mLoginMode =0;
    /**
     * Refresh token of the saved account currently shown; tokenlogin refuses to send when it is
     * null or empty.
     */
    private String selectToken = null;//token

    private RelativeLayout mWebViewRl;
    private ProgressBar mWebViewPb;
    private WebView mWebView;
    private String mpermissionUrl;//权限列表
    private String myszcUrl;//隐私政策
    /**
     * True while the dropdown arrow points down; only the account-row tap and the dropdown's
     * dismiss listener change it.
     */
    private boolean isArrowDown=true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A value of 1 selects the portrait layout; any other value falls back to landscape, and
        // both layouts must define the same view ids because init looks them up by name.
        if (AppUtil.getIsDoPortrait(getContext()) == 1) {
            //竖屏
            view = inflater.inflate(Utils.getIdentifier("hand_v3_fragment_login_port", "layout"), container, false);
        } else {
            //横屏
            view = inflater.inflate(Utils.getIdentifier("hand_v3_fragment_login", "layout"), container, false);
        }
        // init looks up every child from this root, so it must run after inflation and before the
        // view is returned.
        init(view);
        return view;
    }

    protected View init(View view) {
        // A new presenter is created per inflation and stored through setPresenter before any
        // listener is attached, so mPresenter is always set when a click arrives.
        HandLoginPresenter presenter = new HandLoginPresenter(this, new HandLoginModel());
        setPresenter(presenter);

        mAllRootLl = view.findViewById(Utils.getIdentifier("hand_v3_login_root_ll", "id"));
        mRootRl = view.findViewById(Utils.getIdentifier("hand_v3_login_root_rl", "id"));
        mVerificationTv = view.findViewById(Utils.getIdentifier("hand_v3_login_get_verification_tv", "id"));
        mSwitchLoginTypeTv = view.findViewById(Utils.getIdentifier("hand_v3_login_switch_login_tv", "id"));
        mForgetPasswordTv = view.findViewById(Utils.getIdentifier("hand_v3_login_forget_password_tv", "id"));
        mPhoneLoginBtn = view.findViewById(Utils.getIdentifier("hand_v3_login_phone_btn", "id"));
        mWeChatLoginBtn = view.findViewById(Utils.getIdentifier("hand_v3_login_wechat_btn", "id"));
        mAccountEt = view.findViewById(Utils.getIdentifier("hand_v3_login_account_et", "id"));
        mPasswordEt = view.findViewById(Utils.getIdentifier("hand_v3_login_password_et", "id"));
        mPasswordIv = view.findViewById(Utils.getIdentifier("hand_v3_login_password_iv", "id"));
        mBackIv = view.findViewById(Utils.getIdentifier("hand_v3_home_login_back_iv", "id"));
        mCustomerServiceTv = view.findViewById(Utils.getIdentifier("hand_v3_login_customer_service_tv", "id"));
        mSelectLoginAccountRl = view.findViewById(Utils.getIdentifier("hand_v3_select_account_rl", "id"));
        mSelectAccounteRl = view.findViewById(Utils.getIdentifier("hand_v3_select_account_layout", "id"));
        mSelectAccountIv = view.findViewById(Utils.getIdentifier("hand_v3_select_loginaccount_rl", "id"));
        mSelectLoginAccountRl.setOnClickListener(this);
        mSwitchPhoneRl = view.findViewById(Utils.getIdentifier("hand_v3_login_switch_phone_layout", "id"));
        mAccountSelectBtn = view.findViewById(Utils.getIdentifier("hand_v3_login_account_btn", "id"));
        //选择账号显示信息
        mAccountShowTv = view.findViewById(Utils.getIdentifier("hand_v3_account_textview", "id"));
        mlastLoginTime = view.findViewById(Utils.getIdentifier("hand_v3_last_login_time_tv", "id"));
        mAccountIv = view.findViewById(Utils.getIdentifier("hand_v3_account_image", "id"));

        mAccountSelectBtn.setOnClickListener(this);

        mAccountPhoneTv = view.findViewById(Utils.getIdentifier("hand_v3_login_account_phone", "id"));


        mSetPwdRl = view.findViewById(Utils.getIdentifier("hand_v3_login_set_pwd_layout", "id"));
        mSetPwdPasswordEt = view.findViewById(Utils.getIdentifier("hand_v3_set_pwd_pwd_et", "id"));
        mSetPwdConfirmPwdEt = view.findViewById(Utils.getIdentifier("hand_v3_set_pwd_confirm_pwd_et", "id"));
        mSetPwdSubmitBt = view.findViewById(Utils.getIdentifier("hand_v3_set_pwd_submit_bt", "id"));
        mSetPwdSubmitBt.setOnClickListener(this);
        mBackIv.setOnClickListener(this);

        mHandloginVerificationRl = view.findViewById(Utils.getIdentifier("hand_v3_login_verification_btn", "id"));
        mHandloginPasswordRl = view.findViewById(Utils.getIdentifier("hand_v3_login_password_btn", "id"));
        mRegisterbtn = view.findViewById(Utils.getIdentifier("hand_v3_login_phone_register_btn", "id"));//注册按钮
        mPasswordBtn = view.findViewById(Utils.getIdentifier("hand_v3_login_phone_pwd_btn", "id"));//密码   登录按钮
        mRegisterbtn.setOnClickListener(this);
        mPasswordBtn.setOnClickListener(this);
        mCheckBoxRl = view.findViewById(Utils.getIdentifier("hand_v3_login_CheckBox_rl", "id"));//勾选协议的rl
        mCheckBox = view.findViewById(Utils.getIdentifier("hand_v3_login_checkbox", "id"));//勾选协议
        mPrivacyTv = view.findViewById(Utils.getIdentifier("hand_v3_login_privacy_tv", "id"));//免费注册并登录，表示您已阅读并同意
        mHintTv = view.findViewById(Utils.getIdentifier("hand_v3_login_hint_tv", "id"));//登录时首次登录自动注册于一体

        //退出当前登录（点击这个回到没有选择账号样式）
        mLoginRestsRl = view.findViewById(Utils.getIdentifier("hand_v3_login_rests_rl", "id"));
        mWebViewRl=view.findViewById(Utils.getIdentifier("hand_v3_login_webview_rl","id"));
        mLoginRestsTv = view.findViewById(Utils.getIdentifier("hand_v3_login_rests_tv", "id"));

        mLoginRestsTv.setOnClickListener(this);
        //默认是true显示微信的  如果是false则不显示微信
        boolean showWxTourist = getArguments().getBoolean(Utils.getString(Utils.getIdentifier(
                "hand_v3_handler_start_fragment_key_show_wx_tourist", "string"))
                , true);


        // The flag read just above, which defaults to true when absent, and this list together
        // choose the first layout. A non-empty list always opens the saved-account view. An empty
        // list opens the manual phone form with the WeChat button centered, and shows the back
        // arrow only when the flag is false. getArguments must not be null here.
        mSavedAccounts = SharedPrefUtils.getSelectBean(Utils.getContext(), HandV3Sdk.SELECTPHONE);
        //true微信登录，false选择电话登录
        if (!showWxTourist) {
            // Remembered so the back arrow and the removal of the last saved account later start
            // the one-click login flow.
            isPhoneAuth = true;
            if (mSavedAccounts != null && mSavedAccounts.size() > 0) {
                //有账号，底部不显示微信登录按钮
                initSelectLogin(mSavedAccounts);
                mBackIv.setVisibility(View.GONE);
            } else {   //没有账号，微信登录按钮居中，显示返回按钮
                mAccountSelectBtn.setVisibility(View.GONE);
                isShowWeChatLoginBtn();
                mBackIv.setVisibility(View.VISIBLE);
            }
        } else {
            if (mSavedAccounts != null && mSavedAccounts.size() > 0) {
                initSelectLogin(mSavedAccounts);
            } else {
                //首次登录，不显示选择账号样式，显示微信登录
                mAccountSelectBtn.setVisibility(View.GONE);
                isShowWeChatLoginBtn();
                mWeChatLoginBtn.setVisibility(View.VISIBLE);
                mBackIv.setVisibility(View.GONE);
            }
        }


        // These two checks run after the layout branch so they override any WeChat visibility
        // chosen above, whichever branch was taken.
        if (HandV3AppConfig.sOpenWechar == 0) {//不开微信,不管什么登录方式都不显示微信登录
            mWeChatLoginBtn.setVisibility(View.GONE);
        }

        if (AppUtil.getIsUseSdkLoginPage(Utils.getContext()) == 0) {//不使用SDK登录界面
            mWeChatLoginBtn.setVisibility(View.GONE);
        }

        mVerificationTv.setOnClickListener(this);
        mSwitchLoginTypeTv.setOnClickListener(this);
        mForgetPasswordTv.setOnClickListener(this);
        mPhoneLoginBtn.setOnClickListener(this);
        mWeChatLoginBtn.setOnClickListener(this);
        mCustomerServiceTv.setOnClickListener(this);
        // Both policy URLs come from a properties file read at startup. getProperty returns null
        // for a missing key, and that null is what the matching link then passes to initView.
        Properties prop = SdkPrivacy.readPropertites(Utils.getContext(), "config/multiproperty.properties");
        mpermissionUrl = prop.getProperty("mpermission");
        myszcUrl = prop.getProperty("myszc");


        String privacyContent = Utils.getString(Utils.getIdentifier("hand_v3_privacy_content", "string"));
        mPrivacyTv.setText(privacyContent);
        // Fixed span length shared by both links. The first link spans linkLength characters and the
        // second spans linkLength + 1.
        int linkLength = 6;

        // The builder holds a copy of the text so spans can be attached; the final setText
        // replaces the plain text set just above.
        SpannableStringBuilder ss = new SpannableStringBuilder();

        ss.append(privacyContent);

        // The first link starts at the first 《 in the text; if that character sits at index 10,
        // the span covers indexes 10 through 15. The text must contain 《, because indexOf returns
        // -1 otherwise.
        int index = privacyContent.indexOf("《");

        // Tapping this span opens the permission list URL in the embedded WebView panel.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                initView(mpermissionUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link color is resolved by the resource name colorPrivacy in the host package
                // on each draw. Turning off the underline leaves color as the only link marker.
                ds.setColor(Utils.getContext().getResources().getColor(AppUtil_OuterAccess.getIdByName(
                        "colorPrivacy", "color", Utils.getContext().getPackageName(), Utils.getContext())));
                ds.setUnderlineText(false);
            }
        },index,index+linkLength,0);

        // The second link starts at the first space found from index 1 onward. With a space at
        // index 20 it spans indexes 20 through 26, seven characters including that space.
        int lastindex=privacyContent.indexOf(" ",1);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                initView(myszcUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Utils.getContext().getResources().getColor(AppUtil_OuterAccess.getIdByName("colorPrivacy",
                        "color", Utils.getContext().getPackageName(), Utils.getContext())));
                ds.setUnderlineText(false);
            }
        },lastindex,lastindex+linkLength+1,0);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan onClick handlers;
        // without it the spans would only change color.
        mPrivacyTv.setMovementMethod(LinkMovementMethod.getInstance());
        mPrivacyTv.setText(ss, TextView.BufferType.SPANNABLE);
        return view;
    }

    /**
     * Switches to the saved-account view for the first entry, hiding the manual phone controls,
     * the agreement checkbox, the hint and WeChat. The list must be non-empty. Mode 2 makes the
     * next login tap send this entry's token, which is also the one case that skips the checkbox
     * check.
     */
    private void initSelectLogin(List<SelectPhone> savedAccounts) {//有数据并选择账号         不显示已有账号，切换账号按钮，底部微那种登录按钮
        SelectPhone selectPhone = savedAccounts.get(0);
        mSwitchPhoneRl.setVisibility(View.GONE);
        mAccountSelectBtn.setVisibility(View.GONE);
        mWeChatLoginBtn.setVisibility(View.GONE);
        mCheckBoxRl.setVisibility(View.GONE);
        mHintTv.setVisibility(View.GONE);
        mSelectAccounteRl.setVisibility(View.VISIBLE);//账号名字以及头像剪头
        mLoginRestsRl.setVisibility(View.VISIBLE);
        mLoginRestsTv.setVisibility(View.VISIBLE);
        // This bottom padding of 50 is reset to 0 by tokenLoginFail when the screen returns to the
        // manual form.
        mHandloginVerificationRl.setPadding(0, 0, 0, 50);

        selectToken = selectPhone.getReToken();
        mAccountShowTv.setText(selectPhone.getReName());//账号名字
        // The label is the string resource followed directly by the stored login time, with
        // nothing inserted between them.
        mlastLoginTime.setText(Utils.getString(Utils.getIdentifier("hand_v3_login_time", "string")) + selectPhone.getLoginTime());//最后登录时间
        //登录方式：微信或手机号
        if (selectPhone.getLoginType() == SdkGameParam.LOGIN_WX) {
            mAccountIv.setImageResource(Utils.getIdentifier("hand_v3_wechat_small_bt_bg", "drawable"));

        } else {
            mAccountIv.setImageResource(Utils.getIdentifier("hand_v3_phone_small_bt_bg", "drawable"));
        }
        mLoginMode=2;
    }

    @Override
    public void onClick(View v) {
        // Requesting a code also sets mode 0, so the next login tap sends phone plus code even if
        // the password form was showing before.
        if (v.getId() == Utils.getIdentifier("hand_v3_login_get_verification_tv", "id")) {
            //获取验证码
            L.e("获取验证码");
            getVificationCode();
            mLoginMode=0;
        }
        else if (v.getId() == Utils.getIdentifier("hand_v3_login_forget_password_tv", "id")){
            //忘记密码 账号密码登录
            L.e("账号密码登录");

            //初始化
            mSwitchLoginTypeTv.setCompoundDrawables(null, null, null, null);
            // This branch switches the form to phone-plus-password login. The underline and
            // highlight color move from the switch tab to this text, the code button and code row
            // hide, the password row shows, and the mode becomes 1.
            mSwitchLoginTypeTv.setTextColor(Utils.getColor(Utils.getIdentifier("hand_v3_select_login_text_color", "color")));
            Drawable drawable = getResources().getDrawable(Utils.getIdentifier("hand_v3_login_underline", "drawable"));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mForgetPasswordTv.setCompoundDrawables(null, null, null, drawable);
            mForgetPasswordTv.setTextColor(Utils.getColor(Utils.getIdentifier("hand_v3_select_login_color", "color")));
            mPasswordIv.setImageResource(Utils.getIdentifier("hand_v3_login_password", "drawable"));
            mVerificationTv.setVisibility(View.GONE);
            mPasswordEt.setHint(Utils.getString(Utils.getIdentifier("hand_v3_first_login_hint_pwd", "string")));
            mHandloginVerificationRl.setVisibility(View.GONE);
            mHandloginPasswordRl.setVisibility(View.VISIBLE);
            // WeChat visibility is re-evaluated here because the saved-account view may have
            // hidden it.
            if (HandV3AppConfig.sOpenWechar == 0) {//不开微信,不管什么登录方式都不显示微信登录
                mWeChatLoginBtn.setVisibility(View.GONE);
            } else {
                mWeChatLoginBtn.setVisibility(View.VISIBLE);
            }

            mLoginMode=1;
        }
        else if (v.getId() == Utils.getIdentifier("hand_v3_login_phone_btn", "id") || v.getId() == mPasswordBtn.getId()) {
            // Modes 0 and 1 need the agreement checkbox ticked; mode 2 reuses a saved account's
            // token, whose view hides the checkbox, so the check is skipped there.
            if(!mCheckBox.isChecked() && mLoginMode!=2){
                Toast.makeText(Utils.getContext(),"请阅读并且勾选协议",Toast.LENGTH_LONG).show();
            }else{
                L.e("点击登录按钮");
                // One timestamp throttles both login buttons and WeChat, so a tap on either counts
                // against the other.
                if (enableClick()) {
                    if (mLoginMode==2) {//选择登录
                        tokenlogin();
                    } else {
                        phoneLogin();//账号密码手机验证码登录
                    }
                }
            }
            //手机登录
        }
        else if (v.getId() == Utils.getIdentifier("hand_v3_login_wechat_btn", "id")) {
            // WeChat login always requires the checkbox, even when the checkbox row is hidden by
            // the saved-account view.
            if(mCheckBox.isChecked()){
                L.e("微信登陆");
                //微信登录
                if (enableClick()) {
                    wxLogin();
                }
            }else{
                Toast.makeText(Utils.getContext(),"请阅读并且勾选协议",Toast.LENGTH_LONG).show();
            }

            //微信登录
        }
        else if (v.getId() == Utils.getIdentifier("hand_v3_set_pwd_submit_bt", "id")) {
            submitPwd();//密码提交
        }
        else if (v.getId() == Utils.getIdentifier("hand_v3_login_switch_login_tv", "id") || v.getId() == mRegisterbtn.getId()) {
            //账号注册
                mForgetPasswordTv.setCompoundDrawables(null, null, null, null);
                // The switch tab and the register button share this branch. It restores SMS-code
                // login: underline on the switch tab, code button visible, password row hidden,
                // and mode 0. It repeats the styling steps used in tokenLoginFail.
                mForgetPasswordTv.setTextColor(Utils.getColor(Utils.getIdentifier("hand_v3_select_login_text_color", "color")));
                Drawable drawable = getResources().getDrawable(Utils.getIdentifier("hand_v3_login_underline", "drawable"));
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSwitchLoginTypeTv.setCompoundDrawables(null, null, null, drawable);
                mSwitchLoginTypeTv.setTextColor(Utils.getColor(Utils.getIdentifier("hand_v3_select_login_color", "color")));
                mVerificationTv.setVisibility(View.VISIBLE);
                mPasswordIv.setImageResource(Utils.getIdentifier("hand_v3_login_authcode", "drawable"));
                mVerificationTv.setVisibility(View.VISIBLE);
                mPasswordEt.setHint(Utils.getString(Utils.getIdentifier("hand_v3_first_login_hint_verification", "string")));
                mHandloginPasswordRl.setVisibility(View.GONE);
                mHandloginVerificationRl.setVisibility(View.VISIBLE);
                if (HandV3AppConfig.sOpenWechar == 0) {//不开微信,不管什么登录方式都不显示微信登录
                    mWeChatLoginBtn.setVisibility(View.GONE);
                } else {
                    mWeChatLoginBtn.setVisibility(View.VISIBLE);
                }
                mLoginMode=0;
        }
        else if (v.getId() == mCustomerServiceTv.getId()) {
            // The form container stays hidden while the customer-service dialog shows, and comes
            // back only through the dialog's back callback.
            hideRootLayout();
            HandV3CustomerServiceDialog dialog = new HandV3CustomerServiceDialog(getActivity(), HandV3AppConfig.sQQContent, HandV3AppConfig.sPhoneContent);
            dialog.show();
            dialog.setOnBackListener(new HandV3CustomerServiceDialog.OnBackListener() {
                @Override
                public void onBackListener() {
                    showRootLayout();
                }
            });
        }
        else if (v.getId() == mBackIv.getId()) {

            if (isPhoneAuth) {
                // In phone-auth mode, back hands the screen to a new HandV3LoginPresenter on the
                // host activity and hides this fragment's content. The cast requires that activity
                // to be a HandV3LoginActivity.
                HandV3LoginPresenter presenter = new HandV3LoginPresenter((HandV3LoginActivity) getActivity(), new HandV3LoginModel());
                presenter.start();
                hideRootLayout();
            } else {
                // Otherwise back returns from the manual form to the saved-account view for the
                // first entry, setting mode 2 as initSelectLogin does, but it does not change
                // mLoginRestsRl. With no saved accounts, only the arrow hides.
                if (mSavedAccounts != null && mSavedAccounts.size() > 0) {
                    SelectPhone selectPhone = mSavedAccounts.get(0);
                    mSwitchPhoneRl.setVisibility(View.GONE);
                    mSelectAccounteRl.setVisibility(View.VISIBLE);
                    mHintTv.setVisibility(View.GONE);
                    mCheckBoxRl.setVisibility(View.GONE);
                    mAccountSelectBtn.setVisibility(View.GONE);
                    mWeChatLoginBtn.setVisibility(View.GONE);
                    mHandloginPasswordRl.setVisibility(View.GONE);
                    mHandloginVerificationRl.setVisibility(View.VISIBLE);
                    mLoginRestsTv.setVisibility(View.VISIBLE);
                    mHandloginVerificationRl.setPadding(0, 0, 0, 50);
                    selectToken = selectPhone.getReToken();
                    mAccountShowTv.setText(selectPhone.getReName());
                    mlastLoginTime.setText(Utils.getString(Utils.getIdentifier("hand_v3_login_time", "string")) + selectPhone.getLoginTime());
                    if (selectPhone.getLoginType() == SdkGameParam.LOGIN_WX) {
                        mAccountIv.setImageResource(Utils.getIdentifier("hand_v3_wechat_small_bt_bg", "drawable"));
                    } else {
                        mAccountIv.setImageResource(Utils.getIdentifier("hand_v3_phone_small_bt_bg", "drawable"));

                    }
                    mLoginMode=2;
                }
                mBackIv.setVisibility(View.GONE);
            }
        }
        else if (v.getId() == mSelectLoginAccountRl.getId() ) {
            //下拉
            selectPhoneDialog = new SelectPhoneDialog<>(getContext(), mSavedAccounts,  itemClickListener,removeUserinfoListner);
            // The dropdown is built from the current mSavedAccounts, and its item and removal
            // callbacks update both the stored order and the shown account.
            selectPhoneDialog.setOnDismissListener(dismissListener);
            // Anchored under the account row and raised by 10 pixels.
            selectPhoneDialog.showAsDropDown(mSelectAccounteRl, 0, -10);
            // isArrowDown tracks whether the arrow points down. dismissListener sets it back to true
            // and restores the down arrow when the dropdown closes.
            if (isArrowDown) {
                isArrowDown = false;
                mSelectAccountIv.setImageResource(Utils.getIdentifier("hand_v3_account_list_up", "drawable"));
            }
            // Opening the list puts the form in token mode, even if the user dismisses it without
            // choosing.
            mLoginMode=2;
        }
        else if (v.getId() == mAccountSelectBtn.getId()) {
            // Switches from the saved-account view to the manual phone form in SMS-code mode, and
            // shows the back arrow that can restore the saved view.
            mSwitchPhoneRl.setVisibility(View.VISIBLE);
            mSelectAccounteRl.setVisibility(View.GONE);
            mAccountSelectBtn.setVisibility(View.GONE);
            mBackIv.setVisibility(View.VISIBLE);
            mLoginMode=0;
            isShowWeChatLoginBtn();
        }
        else if(v.getId()==mLoginRestsTv.getId()){
            //退出当前登录点击事件
            tokenLoginFail();
        }
    }



    /**
     * Validates the two set-password fields before sending the password to the presenter. Both
     * fields empty shows the empty message. Exactly one empty fails the equality check instead, so
     * "abc" and "" reports a mismatch.
     */
    private void submitPwd() {
        String pwd = mSetPwdPasswordEt.getText().toString().trim();
        String confirmPwd = mSetPwdConfirmPwdEt.getText().toString().trim();
        if(TextUtils.isEmpty(pwd) && TextUtils.isEmpty(confirmPwd)){
            Toast.makeText(Utils.getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if(!pwd.equals(confirmPwd)){
            Toast.makeText(Utils.getContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.setLoginPassword(pwd);
    }

    /**
     * Accepts a tap only if more than 2000 ms passed since the previous tap. A rejected tap also
     * stores its time, so with taps 1500 ms apart, only the first is accepted until the user
     * pauses for more than 2000 ms.
     */
    private synchronized boolean enableClick() {
        long now = System.currentTimeMillis();

        if (now - mClickTime > 2000) {
            mClickTime = now;
            return true;
        } else {

            Toast.makeText(getContext(),"当前点击太过频繁了噢",Toast.LENGTH_SHORT).show();
            mClickTime = now;
            return false;
        }


    }

    private void wxLogin() {
        // The cast requires the host activity to be a HandV3LoginActivity.
        mPresenter.selectWxLogin((HandV3LoginActivity) getActivity());
    }

    private void goForgetPasswordFragment() {
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        FragmentUtils.addFragmentToActivity(getFragmentManager(), fragment, Utils.getIdentifier("hand_v3_login_fl", "id"));
    }

    /**
     * Requires a non-empty phone number of exactly 11 characters after trimming. It then asks the
     * presenter for a code with the fixed type argument "4" and starts the countdown at once,
     * without waiting for the request's result.
     */
    private void getVificationCode() {
        String phone = mAccountEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(Utils.getContext(), Utils.getString(Utils.getIdentifier("hand_v3_login_phone_not_null", "string")));
            return;
        }
        if(!(phone.length()==11)){
            Toast.makeText(getContext(),"当前手机号码不对噢", Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.getVificationCode(phone, "4");
        showCountDown();
    }

    private void showCountDown() {
        // The code button stays disabled for the whole countdown, so a second request cannot start
        // until onFinish re-enables it.
        mVerificationTv.setEnabled(false);
        String time = Utils.getString(Utils.getIdentifier("hand_v3_login_vification_code_count_down", "string"));
        int seconds = Utils.getInt(Utils.getIdentifier("hand_v3_sms_count_down", "integer"));

        mVerificationTv.setText(time + seconds);
        // With an integer resource of 60, the timer runs 60000 ms and ticks every 1000 ms. Each
        // tick shows the remaining whole seconds by integer division, so 59400 ms shows 59,
        // followed by the countdown text.
        new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String text =  (millisUntilFinished / 1000) + time ;
                mVerificationTv.setText(text);

            }

            @Override
            public void onFinish() {
                mVerificationTv.setEnabled(true);
                mVerificationTv.setText(Utils.getString(Utils.getIdentifier("hand_v3_login_get_vification_code_tv_text", "string")));

            }
        }.start();
    }

    /**
     * Reached only in modes 0 and 1, because onClick routes mode 2 to tokenlogin. The first check
     * fires only when both fields are empty. An empty phone alone fails the 11-character check,
     * and an empty second field alone is caught by the mode check below.
     */
    private void phoneLogin() {
        String phone = mAccountEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();

        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(password)) {
            ToastUtils.showToast(Utils.getContext(), Utils.getString(Utils.getIdentifier("hand_v3_login_phone_and_password_not_null", "string")));
            return;
        }
        if(!(phone.length()==11)){
            Toast.makeText(getContext(),"当前手机号码不对噢", Toast.LENGTH_SHORT).show();
            return;
        }
        if(mLoginMode == 1 && TextUtils.isEmpty(password)){
            Toast.makeText(getContext(),"密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if(mLoginMode == 0 && TextUtils.isEmpty(password)){
            Toast.makeText(getContext(),"验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The password field holds either the password (mode 1) or the SMS code (mode 0). The
        // presenter uses mLoginMode to tell them apart.
        mPresenter.phoneLogin(phone, password, mLoginMode);
    }

    private void tokenlogin() {
        // The token comes from the shown saved account; an empty one asks the user to choose a
        // login method again.
        if(selectToken == null || selectToken.equals("")){
            Toast.makeText(getContext(),"请重新选择登录方式",Toast.LENGTH_SHORT).show();
            return;
        }
        mPresenter.tokenLogin(selectToken);
    }

    @Override
    public void touristLoginFail(String error) {

    }

    @Override
    public void phoneLoginFail(String error) {
        // Failure is only logged here; no message is shown to the user.
        Log.e("=======", "phoneLoginFail: "+error );

    }

    @Override
    public void phoneLoginSuccess(ResultPhoneLoginBody body) {

    }

    /**
     * Hides the form behind a logging-in dialog and schedules the delayed success message, with
     * the delay in ms taken from an integer resource. The dialog's switch-account action cancels
     * that completion through isCancel, deletes the account row for the current user name, cancels
     * the health timer and brings the form back.
     */
    @Override
    public void showDialog(String account) {
        mRootRl.setVisibility(View.INVISIBLE);
        mDialog = new HandV3LoggingInDialog((HandV3LoginActivity)getActivity());
        mDialog.show();
        mDialog.setListener(new HandV3LoggingInDialog.OnSwitchAccountListener() {
            @Override
            public void onClick(HandV3LoggingInDialog dialog) {
                Log.e("==============", "logging onClick: 切换账号");
                mDialog.dismiss();
                showRootLayout();
                mRootRl.setVisibility(View.VISIBLE);
                mSetPwdRl.setVisibility(View.GONE);
                // Must be set before the delayed message arrives; handleMessage then skips
                // completing the login and resets the flag.
                isCancel=true;
                AccountDbUtils.deleteAccount("user_name=?", new String[]{HandV3AppConfig.sUserName});
                HealthCenter.getInstance().timerCancel();
            }
        });
        // The account is set after show, while the form is hidden below, so the dialog is already
        // visible when its text is filled.
        mDialog.setAccount(account);

        hideRootLayout();

        // Message.obtain takes a message from the shared pool; only arg1 is used to recognise it.
        Message message = Message.obtain();
        message.arg1 = MESSAGE_CODE;
        mHandler.sendMessageDelayed(message, Utils.getInt(Utils.getIdentifier("hand_v3_delayed_login_duration", "integer")));


    }

    @Override
    public void showPassword(String phone) {
        mSetPwdRl.setVisibility(View.VISIBLE);
        mRootRl.setVisibility(View.GONE);
        mAccountPhoneTv.setText("手机号："+phone);
    }

    @Override
    public void hideRootLayout() {
        mAllRootLl.setVisibility(View.GONE);
    }

    @Override
    public void showRootLayout() {
        mAllRootLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void tokenLoginSuccess(ResultTokenLoginBody body) {

    }

    /**
     * Called by the presenter when a saved token is rejected, and by the exit-current-login text.
     * It returns the screen to the manual SMS-code form with the checkbox and hint visible,
     * padding reset, back arrow shown and mode 0, without touching the stored accounts.
     */
    @Override
    public void tokenLoginFail() {
        //无数据显示原来样式
        mHandloginPasswordRl.setVisibility(View.GONE);
        mHandloginVerificationRl.setVisibility(View.VISIBLE);
        mHandloginVerificationRl.setPadding(0, 0, 0, 0);
        mHintTv.setVisibility(View.VISIBLE);
        mSwitchPhoneRl.setVisibility(View.VISIBLE);
        mSelectAccounteRl.setVisibility(View.GONE);
        mAccountSelectBtn.setVisibility(View.GONE);
        // The config switch decides WeChat visibility here, ignoring whether the SDK login page
        // setting hid it in init.
        mWeChatLoginBtn.setVisibility(HandV3AppConfig.sOpenWechar == 0 ? View.GONE : View.VISIBLE);
        mCheckBoxRl.setVisibility(View.VISIBLE);
        mLoginMode=0;
        isShowWeChatLoginBtn();
        mBackIv.setVisibility(View.VISIBLE);
        mLoginRestsTv.setVisibility(View.GONE);
        mForgetPasswordTv.setCompoundDrawables(null, null, null, null);
        mForgetPasswordTv.setTextColor(Utils.getColor(Utils.getIdentifier("hand_v3_select_login_text_color", "color")));
        Drawable drawable = getResources().getDrawable(Utils.getIdentifier("hand_v3_login_underline", "drawable"));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mSwitchLoginTypeTv.setCompoundDrawables(null, null, null, drawable);
        mSwitchLoginTypeTv.setTextColor(Utils.getColor(Utils.getIdentifier("hand_v3_select_login_color", "color")));
        mVerificationTv.setVisibility(View.VISIBLE);
        mPasswordIv.setImageResource(Utils.getIdentifier("hand_v3_login_authcode", "drawable"));
        mVerificationTv.setVisibility(View.VISIBLE);
        mPasswordEt.setHint(Utils.getString(Utils.getIdentifier("hand_v3_first_login_hint_verification", "string")));
    }

    @Override
    public void wxLoginSuccess() {

    }

    @Override
    public void setPresenter(HandLogin.Presenter presenter) {
        mPresenter = presenter;
    }



    /**
     * Removing all pending messages stops the delayed login completion from running against a
     * destroyed fragment. Nulling the handler means nothing here can post to it afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Centers the WeChat button in its RelativeLayout parent by adding a rule to its existing
     * params; it does not change the button's visibility.
     */
    private void isShowWeChatLoginBtn() {
        /**
         * CENTER_IN_PARENT：将一个控件放置于其父容器的中间
         */
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWeChatLoginBtn.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mWeChatLoginBtn.setLayoutParams(params);
    }

    /**
     * Bound to the main looper so the dialog dismissal and the activity finish run on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The tagged message dismisses the dialog, asks the presenter to report success and
            // finishes the host activity; the cast requires mPresenter to be a HandLoginPresenter.
            // isCancel is cleared after every message, so the next login starts uncancelled.
            if (msg.arg1 == MESSAGE_CODE) {
                if(!isCancel){
                    mDialog.dismiss();
                    ((HandLoginPresenter) mPresenter).callbackLoginSuccess();
                    Log.e("=====", "handleMessage: finish");
                    finish();
                }
            }
            isCancel=false;
        }
    };

    /**
     * Closes the host activity when the fragment is attached; an exception from the cast is caught
     * and only printed.
     */
    public  void finish(){
        try {
            HandV3LoginActivity activity = (HandV3LoginActivity) getActivity();
            if(activity!=null){
                activity.finish();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }



    /**
     * Shows the tapped account and moves it to the front of the stored list, so it becomes the
     * default entry next time. The position indexes mSavedAccounts and is applied to the list
     * freshly read from storage, so both must be in the same order.
     */
    private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectPhoneDialog.dismiss();
            SelectPhone selectbean=mSavedAccounts.get(position);
            selectToken=selectbean.getReToken();
            mAccountShowTv.setText(selectbean.getReName());
            mlastLoginTime.setText(Utils.getString(Utils.getIdentifier("hand_v3_login_time", "string"))+selectbean.getLoginTime());
            mSelectAccountIv.setImageResource(Utils.getIdentifier("hand_v3_account_list", "drawable"));
            if (selectbean.getLoginType() == SdkGameParam.LOGIN_WX) {
                mAccountIv.setImageResource(Utils.getIdentifier("hand_v3_wechat_small_bt_bg", "drawable"));
            } else {//手机登录
                mAccountIv.setImageResource(Utils.getIdentifier("hand_v3_phone_small_bt_bg", "drawable"));
            }
            //集合的交换
            List<SelectPhone> selectBeans = SharedPrefUtils.getSelectBean(Utils.getContext(), HandV3Sdk.SELECTPHONE);
            // Stored [A, B, C] with position 2: removing gives [A, B], which is saved, then
            // inserting C at the front gives [C, A, B], which is saved again.
            selectBeans.remove(position);
            SharedPrefUtils.putSelectBean(Utils.getContext(), selectBeans, HandV3Sdk.SELECTPHONE);
            selectBeans.add(0,selectbean);
            SharedPrefUtils.putSelectBean(Utils.getContext(),selectBeans,HandV3Sdk.SELECTPHONE);
            // The next dropdown lists the stored order, so its positions match storage again.
            mSavedAccounts = selectBeans;
        }
    };

    /**
     * Deletes entry i from the dialog's list and persists what remains. If accounts remain, the
     * new first one becomes the shown account and token. If none remain, the stored session is
     * cleared and the screen falls back to the manual form or to one-click login.
     */
    private RemoveUserinfoListner removeUserinfoListner=new RemoveUserinfoListner() {
        @Override
        public void removeuserinfosuccess( int i,List<SelectPhone> data) {
            //集合中删除
            if(data !=null && data.size()>0){
                data.remove(i);
                SharedPrefUtils.putSelectBean(Utils.getContext(), data, HandV3Sdk.SELECTPHONE);

                //所有删除工作完毕，判断是否还有数据没？
                List<SelectPhone> selectBeans = SharedPrefUtils.getSelectBean(Utils.getContext(), HandV3Sdk.SELECTPHONE);
                if (selectBeans != null && selectBeans.size() > 0) {
                    //有数据。默认每次显示最后登录的数据
                    SelectPhone selectbean = selectBeans.get(0);
                    selectToken = selectbean.getReToken();
                    mAccountShowTv.setText(selectbean.getReName());
                    mlastLoginTime.setText(Utils.getString(Utils.getIdentifier("hand_v3_login_time", "string")) + selectbean.getLoginTime());
                    mSelectAccountIv.setImageResource(Utils.getIdentifier("hand_v3_account_list", "drawable"));
                    if (selectbean.getLoginType() == SdkGameParam.LOGIN_WX) {
                        mAccountIv.setImageResource(Utils.getIdentifier("hand_v3_wechat_small_bt_bg", "drawable"));
                    } else {//手机登录
                        mAccountIv.setImageResource(Utils.getIdentifier("hand_v3_phone_small_bt_bg", "drawable"));
                    }
                } else {
                    //真正退出登录
                    SharedPrefUtils.putSelectBean(Utils.getContext(), null, HandV3Sdk.SELECTPHONE);
                    //默认置1
                    AppUtil.setDataTime(Utils.getContext(), 1);
                    AppUtil.setCouponData(Utils.getContext(), 1);
                    //token回空  ；userid回空
                    AppUtil.setToken(Utils.getContext(), "");
                    AppUtil.setUserid(Utils.getContext(), "");
                    //标记改变账户
                    HandV3AppConfig.sIsChangeAccount = true;
                    //清空第三方头像和昵称
                    HandV3AppConfig.sThirdHeadUrl = null;
                    HandV3AppConfig.sThirdName = null;
                    // The account row is deleted by the current user name before the name is
                    // cleared below; in the other order the delete would match an empty name.
                    AccountDbUtils.deleteAccount("user_name=?", new String[]{HandV3AppConfig.sUserName});
                    HandV3AppConfig.sToken = "";
                    HandV3AppConfig.sRefToken = "";
                    HandV3AppConfig.sUserName = "";
                    HandV3AppConfig.sUserId = "";
                    selectPhoneDialog.dismiss();
                    // Status 20 or a switched-off one-click setting leads to the manual form. Any
                    // other combination clears the list again, starts one-click login through
                    // HandV3LoginPresenter and hides this fragment's content.
                    if (HandV3AppConfig.sGetPhoneInfoSatus == 20 || HandV3AppConfig.sOneClickLoginSwitch == 0) {
                        isShowWeChatLoginBtn();//首次登录，不显示选择账号样式，微信登录
                        tokenLoginFail();
                        // The back arrow follows the same phone-auth rule as in init: visible only
                        // when opened with the WeChat/tourist flag off.
                        if (isPhoneAuth) {
                            mBackIv.setVisibility(View.VISIBLE);
                        } else {
                            mBackIv.setVisibility(View.GONE);
                        }

                    } else {
                        //一键登录
                        SharedPrefUtils.putSelectBean(Utils.getContext(), null, HandV3Sdk.SELECTPHONE);
                        HandV3LoginPresenter presenter = new HandV3LoginPresenter((HandV3LoginActivity) getActivity(), new HandV3LoginModel());
                        presenter.start();
                        hideRootLayout();
                    }
                }

            }

        }

    };

    /**
     * Resets the arrow to point down whenever the dropdown closes, whether by item tap, removal or
     * an outside touch.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            isArrowDown = true;
            mSelectAccountIv.setImageResource(Utils.getIdentifier("hand_v3_account_list", "drawable"));

        }
    };




    /**
     * Replaces the login form with the embedded WebView panel and loads the given policy URL; the
     * close button swaps the panels back. The WebView is set up again on every call, replacing the
     * previous client and settings.
     */
    private void initView(String url) {
        mRootRl.setVisibility(View.GONE);
        mWebViewRl.setVisibility(View.VISIBLE);
        ImageView closeButton=view.findViewById(Utils.getIdentifier("hand_v3_web_close_iv","id"));

        mWebViewPb=view.findViewById(Utils.getIdentifier("hand_v3_login_webview_pb","id"));
        mWebView=view.findViewById(Utils.getIdentifier("hand_v3_login_suspension_wb","id"));
        mWebView.setWebViewClient(new HandV3LoginFragment.PrivacyWebViewClient());

        mWebView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = mWebView.getSettings();

        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持js
        settings.setJavaScriptEnabled(true);
        // 关闭内置缩放
        settings.setBuiltInZoomControls(false);
        // 不支持缩放
        settings.setSupportZoom(false);

        settings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        mWebView.setHorizontalScrollBarEnabled(false);//禁止水平滚动条
        mWebView.setVerticalScrollBarEnabled(false); //禁止垂直滚动条
        settings.setBlockNetworkImage(false);//允许加载网络图片

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // This setting exists only from API 21. It lets an HTTPS page load HTTP subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The page loads with caching off, so each link tap fetches it again.
        mWebView.loadUrl(url);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRootRl.setVisibility(View.VISIBLE);
                mWebViewRl.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Shows the progress bar while a page loads and hides it when loading finishes. initView looks
     * up mWebViewPb before installing this client, so the field is set when these callbacks run.
     */
    class PrivacyWebViewClient  extends WebViewClient{

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            mWebViewPb.setVisibility(View.VISIBLE);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mWebViewPb.setVisibility(View.GONE);
        }
    }
}
