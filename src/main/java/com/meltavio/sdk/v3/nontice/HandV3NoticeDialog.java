/*
 * Shows the activity notice page in a full-screen WebView dialog. When the close button is
 * pressed, it stores today's date if the box is ticked, then calls back. The steps match the
 * coupon dialog: the constructor resolves style and layout by name, show() runs onCreate to set
 * the content and start the page load, and setListener, called after show(), wires the checkbox
 * and close button. The date goes to the notice key through setDataTime, which HandNoticeInit
 * reads back with getDataTime, and the static tick flag here is separate from the coupon dialog's.
 */
package com.meltavio.sdk.v3.nontice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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

import com.meltavio.sdk.library.config.DeviceConfig;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.result.ICallBack;
import com.meltavio.sdk.v3.suspension.SupensionConfig;
import com.meltavio.sdk.v3.utils.Utils;

public class HandV3NoticeDialog extends Dialog {

    private Context context;
    private WebView mWebView  ;
    private ProgressBar mWebViewPb  ;
    private int layoutResID;
    /**
     * This flag is static and is separate from the coupon dialog's flag. setListener sets it from
     * the new notice dialog's box, so no earlier dialog's tick carries over.
     */
    public static boolean sIsChecked = false;


    public HandV3NoticeDialog(Context context) {
        // The style and layout names are the same as the coupon dialog's, so this dialog uses the
        // same view ids.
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

        // The cast requires an Activity context; a different Context type throws
        // ClassCastException here during show().
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        getWindow().setAttributes(p);     //设置生效
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Outside taps are ignored; the close button is what records the date and sends the
        // callback.
        setCanceledOnTouchOutside(false);

        initweb();
    }


    @SuppressLint("JavascriptInterface")
    private void initweb() {
        // This runs after setContentView, so the ids must be present in that layout or these
        // fields stay null.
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
        mWebView.setBackgroundColor(0);//webView背景透明
        webSettings.setBlockNetworkImage(false);// 不阻止加载网络图片

        // The setter exists from API 21 onward, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        loadUrlWebview();
    }

    /**
     * Shows the progress bar while a page loads and hides it on finish; as an inner class it has
     * access to mWebViewPb.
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
        // The page path and the extra referName parameter set this URL apart from the coupon one,
        // and values are not URL encoded. The log line cuts at "&token=", which this string always
        // contains, so the token stays out of the log.
        String url = SupensionConfig.FLOATURL + "welfare?&appId="
                + HandV3AppConfig.sAppId  + "&channelId="
                + AppUtil.getChannelId(context) + "&deviceId="
                + AppUtil.getNewDeviceId(context)+ "&sysVsersion="
                + DeviceConfig.getSdkVersion()+ "&token="
                + HandV3AppConfig.sToken
                + "&referName=notice"
                + "&hiddenH=true";

        // 日志中不输出token
        Log.e("====","loadUrlWebview: " + url.substring(0, url.indexOf("&token=")));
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

                // The notice date is written only when the box is ticked; an unticked close leaves
                // any earlier stored date as it is.
                if(sIsChecked){  //  勾选不再提示时，才存日期
                    int currentSdkTime = AppUtil.getThisDataTime();
                    AppUtil.setDataTime(context,currentSdkTime);
                }
                // The dialog is dismissed first, so it is already closing when HandNoticeInit
                // moves on to the coupon check.
                dismiss();
                callBack.onSuccess(0,"");   //  关闭后回调
            }
        });
    }

}
