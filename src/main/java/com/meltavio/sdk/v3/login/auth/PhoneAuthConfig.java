/*
 * Builds the ShanYan UI configuration for a one-tap phone-number login dialog and wires the
 * dialog's extra views to one caller-supplied click listener. getConfig loads the drawables and
 * creates the custom views: a header image, a row with the WeChat and SMS buttons, a decorative
 * image and a customer-service link. It reads the two agreement links from a bundled properties
 * file and feeds everything into a single ShanYanUIConfig.Builder chain. The builder result is
 * returned. createButton and dp2px size these views using the application context's display
 * density, independent of the context passed to getConfig.
 */
package com.meltavio.sdk.v3.login.auth;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.meltavio.mutisdk.library.game.SdkPrivacy;
import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.utils.Utils;

import java.util.Properties;

public class PhoneAuthConfig {
    private static String TAG = "====";

    /**
     * The listener receives clicks from the WeChat button, the SMS button and the customer-service
     * text, so it has to tell them apart by the view ids set below through Utils.getIdentifier.
     * The header and decorative images get no listener.
     */
    public static ShanYanUIConfig getConfig(final Context context, final View.OnClickListener listener) {
        // All four drawables are looked up by resource name at runtime. They become the dialog
        // background, the login button image and the checked and unchecked checkbox images in the
        // builder chain.
        Drawable phoneAuthBtBg = context.getResources().getDrawable(Utils.getIdentifier("hand_v3_phone_auth_bt_bg", "drawable"));
        Drawable loginBg = context.getResources().getDrawable(Utils.getIdentifier("hand_v3_login_bg", "drawable"));
        Drawable checkboxPressed = context.getResources().getDrawable(Utils.getIdentifier("checkbox_pressed", "drawable"));
        Drawable checkboxNormal = context.getResources().getDrawable(Utils.getIdentifier("checkbox_normal", "drawable"));

        //登录
        ImageView loginView = new ImageView(context);
        loginView.setImageResource(Utils.getIdentifier("hand_v3_home_login_bg", "drawable"));
        // The MATCH_PARENT sizes are overwritten just below with a fixed 390x60 dp, which comes to
        // 780x120 px at a density of 2.0.
        RelativeLayout.LayoutParams loginParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        loginParams.width = dp2px(390);
        loginParams.height = dp2px(60);

        loginParams.setMargins(dp2px(0), 0, dp2px(0), 0);
        loginView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        loginView.setLayoutParams(loginParams);

        //微信
        LinearLayout otherLoginView = new LinearLayout(context);
        RelativeLayout.LayoutParams otherParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        otherParams.height = dp2px(40);
        // The 80 dp side margins and 140 dp top margin place the button row. Inside it, two 40 dp
        // buttons with 16 dp margins on each side span 144 dp, which the CENTER_HORIZONTAL gravity
        // centres.
        otherParams.setMargins(dp2px(80), dp2px(140), dp2px(80), 0);
        otherLoginView.setLayoutParams(otherParams);
        otherLoginView.setGravity(Gravity.CENTER_HORIZONTAL);

        Button wechatButton = createButton(Utils.getIdentifier("phone_auth_wechat_btn_id", "id"));
        wechatButton.setBackgroundResource(Utils.getIdentifier("hand_v3_wechat_small_bt_bg", "drawable"));
        otherLoginView.addView(wechatButton);
        // No ShanYanCustomInterface is given for this row below, so these buttons reach the caller
        // only through the listener set directly on them.
        wechatButton.setOnClickListener(listener);

        RelativeLayout.LayoutParams smsParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        smsParams.height = dp2px(40);
        smsParams.setMargins(dp2px(80), dp2px(140), dp2px(80), 0);
        otherLoginView.setLayoutParams(smsParams);
        otherLoginView.setGravity(Gravity.CENTER_HORIZONTAL);

        Button smsLoginBtn = createButton(Utils.getIdentifier("phone_auth_other_login_tv_id", "id"));
        smsLoginBtn.setBackgroundResource(Utils.getIdentifier("hand_v3_phone_small_bt_bg", "drawable"));
        otherLoginView.addView(smsLoginBtn);
        smsLoginBtn.setOnClickListener(listener);

        //联系客服
        TextView callServiceTv = new TextView(context);
        callServiceTv.setText("联系客服");
        // This view is also passed to addCustomView with an interface that forwards to the same
        // listener, so both routes end in listener.onClick.
        callServiceTv.setOnClickListener(listener);
        callServiceTv.setId(Utils.getIdentifier("phone_auth_customer_service_tv_id", "id"));
        callServiceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        callServiceTv.setTextColor(Utils.getColor(Utils.getIdentifier("hand_v3_phone_auth_other_tv_color", "color")));

        RelativeLayout.LayoutParams callServiceViewParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The link is pinned to the parent's bottom-right corner, 20 dp from the right edge and 40
        // dp from the bottom.
        callServiceViewParams.setMargins(0, 0, dp2px(20), dp2px(40));
        callServiceViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        callServiceViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        callServiceTv.setLayoutParams(callServiceViewParams);

        ImageView restsView = new ImageView(context);
        restsView.setImageResource(Utils.getIdentifier("hand_v3_rests_bg", "drawable"));
        RelativeLayout.LayoutParams restsViewLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The image spans the full width 125 dp from the top, and FIT_CENTER scales it to fit
        // without cropping.
        restsViewLayoutParams.setMargins(0, dp2px(125), 0, 0);
        restsView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        restsView.setLayoutParams(restsViewLayoutParams);


        // This is the dialog width handed to setDialogTheme: 365 by default, or 330 when
        // AppUtil.getIsDoPortrait returns 1.
        int width =365;
        if(AppUtil.getIsDoPortrait(context)==1){
            width = 330;
        }

        // Properties.getProperty returns null for a missing key, and that null is then passed
        // straight into setAppPrivacyOne/Two as the agreement link.
        Properties prop = SdkPrivacy.readPropertites(Utils.getContext(),"config/multiproperty.properties");

        //用户协议与隐私政策
        String mpermission = prop.getProperty("mpermission");
        String myszc = prop.getProperty("myszc");

        // The agreement checkbox starts unchecked. The custom views are registered in the order
        // header, button row, decorative image, customer-service link.
        ShanYanUIConfig uiConfig = new ShanYanUIConfig.Builder()
                .setDialogTheme(true, width, 272, 0, 0, false)//弹窗模式
                .setAuthBGImgPath(loginBg)//授权页背景
                .setNavText("")//设置导航栏文字
                .setNavReturnImgHidden(true)//隐藏导航栏返回键
                .setNavReturnBtnWidth(15)//返回按钮宽度
                .setNavReturnBtnHeight(15)//返回按钮高度
                .addCustomView(loginView, false, true, null)
                .addCustomView(otherLoginView, false, false, null)
                .addCustomView(restsView, false, false, null)
                .addCustomView(callServiceTv, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Forwards the library's click to the caller's listener, passing only the
                        // view and ignoring the context the library supplies.
                        listener.onClick(view);
                    }
                })
                .setLogoHidden(true)//隐藏logo图标
                .setNumFieldOffsetY(8)//上下距
                .setNumberBold(true)
                .setNumberSize(21)
                .setSloganOffsetY(48)
                .setSloganTextSize(10)
                .setLogBtnOffsetY(70)
                .setSloganHidden(false)
                .setLogBtnWidth(290)
                .setLogBtnHeight(38)
                .setLogBtnText("")
                .setLogBtnImgPath(phoneAuthBtBg)
                .setCheckedImgPath(checkboxPressed)
                .setUncheckedImgPath(checkboxNormal)
                .setCheckBoxWH(15, 15)
                .setPrivacyOffsetX(20)
                .setPrivacyState(false)//隐私状态 false(未选中)
                .setPrivacyCustomToastText("请勾选协议")//设置协议未选中时toast内容
                .setCheckBoxHidden(false)//显示checkbox和隐私协议
                .setPrivacyOffsetBottomY(5)//协议框的底部位移
                .setPrivacyNameUnderline(true)//用户协议和隐私政策下划线
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyTextSize(9)//协议栏字体大小
                .setOperatorPrivacyAtLast(true)//隐私协议在运营商协议后面
                .setPrivacySmhHidden(true)//隐藏符号和顿号及空格运营商内片段运营商内部片段（仅勾选运营商条款时隐藏有效）

                .setAppPrivacyColor(Color.parseColor("#919095"), Color.parseColor("#628ECD"))//协议前后文字颜色
                .setAppPrivacyOne("用户协议", mpermission)//协议一链接
                .setAppPrivacyTwo("隐私政策", myszc)//协议二链接

                .setPrivacyText("同意", "、", "和", "、", "并授权闪验获取本机号码")
                .build();


        // When sOpenWechar is 0, GONE removes the WeChat button from the row's layout, leaving the
        // SMS button centred alone.
        if(HandV3AppConfig.sOpenWechar==0 ){
            Log.e("okhttp", "config: 隐藏微信按钮" );
            wechatButton.setVisibility(View.GONE);
        }
        return uiConfig;
    }

    /**
     * Creates a 40x40 dp square button whose 16 dp side margins give it a 72 dp horizontal
     * footprint in a LinearLayout. It is built on the application context rather than the dialog's
     * context.
     */
    private static Button createButton(int id){
        Button button = new Button(GameApplication.getContext());
        button.setId(id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = dp2px(40);
        params.height = dp2px(40);
        params.leftMargin = dp2px(16);
        params.rightMargin = dp2px(16);
        button.setLayoutParams(params);
        return button;
    }

    /**
     * The 0.5 rounds to the nearest pixel for positive values. For example, 40 dp at density 2.75
     * gives 110 + 0.5 = 110.5, which truncates to 110 px.
     */
    public static int dp2px(float dpValue) {
        final float scale = GameApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
