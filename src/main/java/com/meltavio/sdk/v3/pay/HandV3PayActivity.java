/*
 * Drives one payment from request to a single callback. onCreate sets orientation from the pay
 * info, prepares the WebView and its bridge, then asks HandV3SdkModel for pay parameters and loads
 * the returned URL; the page later reports through PayInterface. Every exit, whether bridge call,
 * back key or failed request, goes through payResult, which reports on HandV3Sdk.sCallback and
 * finishes the activity.
 */
package com.meltavio.sdk.v3.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.bean.pay.HandPayInfo;
import com.meltavio.sdk.v3.bean.result.ResultGetPayParamsBody;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.common.HandV3SdkModel;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.utils.ActivityHook;

/**
 * 收银台：请求api/getPayParams后在WebView中打开返回的收银台地址。
 * 页面通过JS桥"usercenter"告知支付结果；返回键、关闭、请求失败都按失败回调，结果只回调一次
 */
public class HandV3PayActivity extends Activity {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Set by the first payResult and never cleared, so a bridge call or back press after a result
     * does nothing. Every writer runs on the main thread, so the plain field needs no locking.
     */
    private boolean mResultSent = false;

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the activity info is adjusted before the creation steps in super.onCreate
        // read it.
        ActivityHook.hookOrientation(this);
        super.onCreate(savedInstanceState);
        // The intent must carry a serializable HandPayInfo under "pay_info"; any pay type other
        // than 1 gives landscape below.
        HandPayInfo payInfo = (HandPayInfo) getIntent().getExtras().getSerializable("pay_info");
        //0横屏，1竖屏
        setRequestedOrientation(payInfo.getPayType() == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(AppUtil.getIdByName("activity_hand_v3_pay", "layout", getPackageName(), getApplicationContext()));
        mWebView = findViewById(AppUtil.getIdByName("hand_v3_pay_wv", "id", getPackageName(), getApplicationContext()));
        mProgressBar = findViewById(AppUtil.getIdByName("hand_v3_pay_pb", "id", getPackageName(), getApplicationContext()));

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Caching is off, so each payment loads the cashier page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The page reaches PayInterface's annotated methods as the JavaScript object "usercenter".
        mWebView.addJavascriptInterface(new PayInterface(), "usercenter");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgressBar.setVisibility(View.GONE);
            }
        });

        // Shown before the request starts; onPageFinished hides it once the cashier page has
        // loaded.
        mProgressBar.setVisibility(View.VISIBLE);
        new HandV3SdkModel().getPayParamsBody(payInfo, new BaseObserver<BaseResponse<ResultGetPayParamsBody>>() {
            @Override
            public void onSuccess(BaseResponse<ResultGetPayParamsBody> response) {
                mWebView.loadUrl(response.data.getPayUrl());
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed parameter request ends the payment with the exception message as the
                // failure text.
                payResult(false, e.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Does not call super: payResult reports a cancel and finishes, so the back key yields one
        // failure callback unless a result was already sent.
        payResult(false, "取消");
    }

    private void payResult(boolean success, String msg) {
        if (mResultSent) {
            return;
        }
        mResultSent = true;
        if (success) {
            HandV3Sdk.sCallback.onSuccess(HandV3Sdk.CALL_PAY_TYPE, new Bundle());
        } else {
            HandV3Sdk.sCallback.onFail(HandV3Sdk.CALL_PAY_TYPE, msg);
        }
        finish();
    }

    // js回调，运行在JavaBridge线程，切回主线程处理
    public class PayInterface {
        @JavascriptInterface
        public void paySuccess() {
            runOnUiThread(() -> payResult(true, null));
        }

        @JavascriptInterface
        public void payFail(final String msg) {
            runOnUiThread(() -> payResult(false, msg));
        }

        @JavascriptInterface
        public void closeFloat() {
            runOnUiThread(() -> payResult(false, "取消"));
        }
    }
}
