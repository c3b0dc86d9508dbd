/*
 * Shows the floating-window pages in a full-screen WebView. The intent action picks which page to
 * load, and loadUrlWebview builds the query from HandV3AppConfig session fields. GiftWebViewClient
 * routes navigation, hides error pages and toggles the progress bar. Page scripts call back
 * through GiftInterface, exposed as "usercenter", to close this screen, remove the floating
 * window, log out or end the process. Logout reports to a static SdkResultCallBack, which must be
 * registered with setBackToGameLoginCallBack before the page can trigger it.
 */
package com.meltavio.sdk.v3.suspension;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.config.DeviceConfig;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.db.AccountDbUtils;
import com.meltavio.sdk.v3.utils.ActivityHook;
import com.meltavio.sdk.v3.utils.AndroidBug5497Workaround;

public class SuspensionActivityWeb extends Activity {
    private WebView mWebView;
    private ProgressBar mWebViewPb;
    private boolean isPortrait = false;
    private String mAction = null;
    /**
     * Static so it can be registered before the activity exists; every instance shares it.
     */
    private static SdkResultCallBack backToGameLoginCallBack;
    /**
     * Holds the last URL built by loadUrlWebview; the logout page loaded for ZHUXIAO does not set
     * it.
     */
    private String refreshUrl = "";//刷新地址


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHook.hookOrientation(this);
        isPortrait = AppUtil.getIsDoPortrait(getApplicationContext()) == 1;
        overridePendingTransition(AppUtil.getIdByName("hand_suspension_portrait_in", "anim",
                getPackageName(), getApplicationContext()), AppUtil.getIdByName("hand_suspension_portrait_silent", "anim",
                getPackageName(), getApplicationContext()));
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        int resourceId = AppUtil.getIdByName("hand_v3_layout_view_float_web", "layout", getPackageName(),
                getApplicationContext());
        setContentView(resourceId);
        // The action string set by the launcher decides which page initView loads; an unknown or
        // null action loads nothing, leaving the WebView blank.
        mAction = getIntent().getAction();
        AndroidBug5497Workaround.assistActivity(this);//解决键盘顶起问题
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        //初始化组件
        mWebViewPb = findViewById(AppUtil.getIdByName("hand_suspension_pb", "id",
                getPackageName(), getApplicationContext()));
        mWebView = findViewById(AppUtil.getIdByName("hand_suspension_wb", "id",
                getPackageName(), getApplicationContext()));
        mWebView.setWebViewClient(new GiftWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setVisibility(View.VISIBLE);

        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        settings.setJavaScriptEnabled(true); //开启javascript
        settings.setBuiltInZoomControls(false);//不使用内置缩放
        settings.setSupportZoom(false);//不支持缩放
        settings.setDisplayZoomControls(false);// 不显示webview缩放按钮
        settings.setTextZoom(100);//字体不随窗体缩放而缩放
        // Exposes GiftInterface to page scripts as window.usercenter; only its
        // @JavascriptInterface methods can be called from JS.
        mWebView.addJavascriptInterface(new GiftInterface(), "usercenter");

        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        mWebView.setVerticalScrollBarEnabled(false);//垂直不显示滚动条
        settings.setBlockNetworkImage(false);//打开图片显示

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);//https页面不加载http资源
        }
        // ACCOUNT, FULI and KEFU map to the userinfo, welfare and service pages through
        // loadUrlWebview; ZHUXIAO builds its own shorter URL for the logout flow.
        if (mAction != null && mAction.equals(SupensionConfig.ACCOUNT)) {
            loadUrlWebview(SupensionConfig.USERINFO);
        } else if (mAction != null && mAction.equals(SupensionConfig.FULI)) {
            Log.e("==============", "福利");
            loadUrlWebview(SupensionConfig.WELFARE);
        } else if (mAction != null && mAction.equals(SupensionConfig.KEFU)) {
            Log.e("==============", "客服");
            loadUrlWebview(SupensionConfig.SERVICE);
        } else if (mAction != null && mAction.equals(SupensionConfig.ZHUXIAO)) {
            // This URL carries only appId, SDK version and token, plus index=0 and noBack=1 for
            // the page, and it is loaded directly without updating refreshUrl.
            String url = SupensionConfig.FLOATURL + SupensionConfig.ACCOUNTSHOWDOWN +
                    "/step?index=0&noBack=1&appId=" + HandV3AppConfig.sAppId + "&sversion=" + DeviceConfig.getSdkVersion() +
                    "&token=" + HandV3AppConfig.sToken;
            MultiLogUtil.e("====", "loadUrlWebview: " + SupensionConfig.FLOATURL + SupensionConfig.ACCOUNTSHOWDOWN);
            mWebView.loadUrl(url);
        }
    }

    //刷新按钮
    public void hand_flash_bt(View view) {
        // Re-runs initView, which rebuilds the URL from the current HandV3AppConfig values rather
        // than reusing refreshUrl, re-registers the clients and reloads; the condition holds
        // whenever refreshUrl is non-null.
        if (refreshUrl != null || refreshUrl.length() > 0) {
            initView();
        }
    }

    //关闭按钮
    public void hand_close_bt(View view) {
        finish();
    }

    /**
     * 加载指定页面
     */
    private void loadUrlWebview(String str) {
        // Query values are read from HandV3AppConfig at call time, so a load after a logout or
        // account change carries the updated, possibly empty, userName, userId and token.
        String url = SupensionConfig.FLOATURL + str + "?" + "userName=" + HandV3AppConfig.sUserName +
                "&loginWay=" + HandV3AppConfig.GAME_LOGIN_TYPE_PRESENT + "&realNameAuth=" + HandV3AppConfig.isRealNameAuth + "&isBind=" + HandV3AppConfig.sHasBindMobile +
                "&appId=" + HandV3AppConfig.sAppId + "&deviceId=" + AppUtil.getNewDeviceId(this) +
                "&userId=" + HandV3AppConfig.sUserId + "&token=" + HandV3AppConfig.sToken + "&channelId=" + AppUtil.getChannelId(this) + "&sysVsersion=" + DeviceConfig.getSdkVersion()
                + "&isWhetherRechargeActive=" + HandV3AppConfig.isWhetherRechargeActive + "&kf_phone=" + HandV3AppConfig.sPhoneContent + "&kf_qq=" + HandV3AppConfig.sQQContent +
                "&wx_avatar=" + HandV3AppConfig.sThirdHeadUrl + "&sversion" + "=" + AppUtil.getSdkVersion(getApplicationContext());
        MultiLogUtil.e("====", "loadUrlWebview: " + SupensionConfig.FLOATURL + str);
        mWebView.loadUrl(url);
        // Stored for the refresh button.
        refreshUrl = url;
    }

    /**
     * Posts to the WebView's thread because evaluateJavascript must run on the UI thread; the
     * result callback is null, so any return value is dropped.
     */
    private void runJs(final String js) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:" + js, null);
            }
        });
    }


    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With no page history the press is swallowed, so this screen closes only through the
        // close button or a script call.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    /**
     * Routes link clicks, reacts to load and certificate errors, and shows the progress bar while
     * a page loads.
     */
    class GiftWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MultiLogUtil.e("=======", "shouldOverrideUrlLoading");
            // Any URL not starting with http (which also covers https) is consumed and never
            // loaded. Only mqqwpa links are acted on: they open a chat with
            // HandV3AppConfig.sQQContent as the contact when checkApkExist finds the package, and
            // otherwise show a toast.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                if (url.startsWith("mqqwpa")) {
                    boolean isQqExist = checkApkExist(SuspensionActivityWeb.this, "com.tencent.mobileqq");
                    if (isQqExist) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + HandV3AppConfig.sQQContent + "&version" + "=1"));
                        startActivity(intent);
                    } else {
                        Toast.makeText(SuspensionActivityWeb.this, "您未安装QQ应用", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
            // Keeps http and https links inside this WebView instead of handing them to an
            // external browser.
            view.loadUrl(url);
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Replaces the chrome client so that, once the failing page reports its title, a title
            // containing "error" or the cannot-open text hides the WebView. The replacement client
            // stays in place for later pages too.
            view.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    //网页中的title
                    if (!TextUtils.isEmpty(title) && (title.toLowerCase().contains("error") ||
                            title.toLowerCase().contains("网页无法打开"))) {
                        mWebView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error, so such a page is never shown.
            handler.cancel();   //证书错误时取消加载
        }

        // 页面开始、结束加载时切换进度条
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

    public boolean checkApkExist(Context context, String packageName) {
        // Null or empty names return false without asking the package manager. Otherwise, a
        // NameNotFoundException from getApplicationInfo means the package is absent;
        // GET_UNINSTALLED_PACKAGES also counts packages that were removed with their data kept.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    // js回调
    public class GiftInterface {
        // 隐藏悬浮窗
        @JavascriptInterface
        public void removeFloat() {
            // Removes the floating icon and closes this page; like the other methods here, it is
            // invoked on a WebView background thread, not the UI thread.
            Log.e("==============", "隐藏悬浮窗");
            SuspensionWindowUtil.getInstance().removeSuspensionView();
            finish();
        }

        // 关闭webview界面activity
        @JavascriptInterface
        public void closeFloat() {
            Log.e("==============", "点击关闭");
            // finish is posted to the UI thread because this method arrives on the WebView's
            // JavaScript thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        // 切换账号
        @JavascriptInterface
        public void backToGamaLogin() {
            Log.e("==============", "切换账号");
            try {
                // Persisted session values are reset first (time and coupon markers set to 1,
                // token and user id emptied), then the in-memory HandV3AppConfig fields.
                AppUtil.setDataTime(SuspensionActivityWeb.this, 1);
                AppUtil.setCouponData(SuspensionActivityWeb.this, 1);
                AppUtil.setToken(SuspensionActivityWeb.this, "");
                AppUtil.setUserid(SuspensionActivityWeb.this, "");
                //退出账号
                HandV3AppConfig.sIsChangeAccount = true;
                HandV3AppConfig.sThirdHeadUrl = null;
                HandV3AppConfig.sThirdName = null;
                // Must run before sUserName is cleared below, since it selects the saved account
                // row by the current user name.
                AccountDbUtils.deleteAccount("user_name=?", new String[]{HandV3AppConfig.sUserName});
                HandV3AppConfig.sToken = "";
                HandV3AppConfig.sRefToken = "";
                HandV3AppConfig.sUserName = "";
                HandV3AppConfig.sUserId = "";
                Bundle bundle = new Bundle();
                bundle.putString("back", "注销成功");
                // Reports success to the game, then closes this page and removes the floating
                // icon; any exception in the steps above goes to onFailture with code 0.
                backToGameLoginCallBack.onSuccess(bundle);
                finish();
                SuspensionWindowUtil.getInstance().removeSuspensionView();

            } catch (Exception e) {
                backToGameLoginCallBack.onFailture(0, "注销异常信息：" + e.getMessage());
            }

        }

        // 关闭游戏,点击注销按钮
        @JavascriptInterface
        public void closeGame() {
            Log.e("==============", "切换账号(注销流程)");
            // Ends the whole process immediately, skipping lifecycle callbacks and the result
            // callback.
            System.exit(0);
        }


    }

    /**
     * Replaces any earlier callback, which stays referenced statically after this activity
     * finishes.
     */
    public static void setBackToGameLoginCallBack(SdkResultCallBack backToGameLoginCallBack) {
        SuspensionActivityWeb.backToGameLoginCallBack = backToGameLoginCallBack;
    }

    @Override
    public void finish() {
        // The exit animation has to be set right after super.finish to replace the default
        // transition; it pairs with the enter animation set in onCreate.
        super.finish();
        overridePendingTransition(AppUtil.getIdByName("hand_suspension_portrait_silent", "anim",
                getPackageName(), getApplicationContext()), AppUtil.getIdByName("hand_suspension_portrait_out",
                "anim", getPackageName(), getApplicationContext()));
    }
}
