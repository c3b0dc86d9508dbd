/*
 * Shows the coupon page in a full-screen WebView dialog. When the user closes it with the close
 * button, it records today's date if the box is ticked, then calls back. The constructor only
 * resolves the style and layout by name, and show() runs onCreate, which sets the content,
 * configures the WebView and starts loading the page. setListener must be called after show(),
 * since it looks up the checkbox and close button in the layout that onCreate set. The tick state
 * is held in a static field shared by all coupon dialogs.
 */
package com.meltavio.sdk.v3.nontice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.config.DeviceConfig;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.result.ICallBack;
import com.meltavio.sdk.v3.suspension.SupensionConfig;
import com.meltavio.sdk.v3.utils.Utils;

public class HandV3CouponsDialog extends Dialog {

    private Context context;
    private WebView mWebView  ;
    private ProgressBar mWebViewPb  ;
    private int layoutResID;
    /**
     * This flag is static and shared by every coupon dialog in the process. setListener sets it
     * from the new dialog's box, so a new dialog starts with its own ticked state.
     */
    public static boolean sIsChecked = false;


    public HandV3CouponsDialog(Context context) {
        // Resources are found by name at runtime; the layout name is the same one the notice
        // dialog uses, so both share one set of view ids.
        super(context, Utils.getIdentifier("MyDialog", "style"));
        this.context = context;
        this.layoutResID = Utils.getIdentifier("hand_v3_notice_webview", "layout");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        setContentView(layoutResID);

        // The context must be an Activity; any other Context fails this cast when the dialog is
        // first shown.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        getWindow().setAttributes(p);     //设置生效
        // These two calls keep the status bar hidden while the dialog is up.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Outside touches do not close the dialog; the close button is what stores the date and
        // fires the callback.
        setCanceledOnTouchOutside(false);

        initweb();
    }


    @SuppressLint("JavascriptInterface")
    private void initweb() {
        // These lookups run after setContentView in onCreate; if an id is missing from the layout,
        // findViewById returns null and the following calls throw.
        mWebViewPb = findViewById(Utils.getIdentifier("hand_notice_pb", "id"));
    	mWebView = findViewById(Utils.getIdentifier("webNotice", "id"));
    	mWebView.setWebViewClient(new NoticeWebViewClient());
    	mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = mWebView.getSettings();
        //不使用缓存，只从网络获取数据.默认是WebSettings.LOAD_DEFAULT;
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);

        mWebView.addJavascriptInterface(new NoticeWebViewClient(), "usercenter");
        mWebView.setHorizontalScrollBarEnabled(false);//滚动条水平不显示
        mWebView.setVerticalScrollBarEnabled(false);//滚动条垂直不显示
        // Colour 0 is fully transparent, so the dialog's own background shows behind the page.
        mWebView.setBackgroundColor(0);//webView背景透明
        webSettings.setBlockNetworkImage(false);// 不阻止加载网络图片

        // Mixed content mode was added in API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        loadUrlWebview();
    }

    /**
     * As an inner class it can reach mWebViewPb: the progress bar is shown when a page starts
     * loading and hidden when it finishes.
     */
    class NoticeWebViewClient extends WebViewClient{

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mWebViewPb.setVisibility(View.VISIBLE);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mWebViewPb.setVisibility(View.GONE);
        }
    }

    private void loadUrlWebview() {
        // Values are joined without URL encoding. The log line below cuts the string at the
        // literal "&token=", which is always present here, so the token itself never reaches the
        // log.
        String url = SupensionConfig.FLOATURL + "notice/coupon?&appId="
                + HandV3AppConfig.sAppId  + "&channelId="
                + AppUtil.getChannelId(context) + "&deviceId="
                + AppUtil.getNewDeviceId(context)+ "&sdkVersion="
                + DeviceConfig.getSdkVersion()+ "&token="
                + HandV3AppConfig.sToken
                + "&hiddenH=true";

        // 日志中不输出token
        MultiLogUtil.e("====","loadUrlWebview: " + url.substring(0, url.indexOf("&token=")));
        mWebView.loadUrl(url);
    }

    public void setListener(final ICallBack<String> callBack) {
        CheckBox checkbox = findViewById(Utils.getIdentifier("checkbox", "id"));
        sIsChecked = checkbox.isChecked();
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sIsChecked = isChecked;
            }
        });
        findViewById(Utils.getIdentifier("hand_v3_dialog_notice_close_iv", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a ticked box writes the date; HandNoticeInit later compares the stored
                // coupon date with today's and skips this dialog on a match.
                if(sIsChecked){  //  勾选不再提示时，才存日期

                    int currentSdkTime = AppUtil.getThisDataTime();

                    AppUtil.setCouponData(context,currentSdkTime); // 存当前日期

                }
                // Dismissing before the callback means this dialog is already closing when the
                // caller's next step starts.
                dismiss();
                callBack.onSuccess(0,"");   //  关闭后回调
            }
        });
    }

}
