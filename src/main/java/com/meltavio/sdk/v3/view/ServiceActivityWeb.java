/*
 * Full-screen support page: a WebView loads a support URL built from the current user, device,
 * channel and app ids, and the page talks back through a JavaScript bridge named usercenter whose
 * two methods both close the activity. Link clicks stay in the WebView for http(s), open an
 * external chat app for mqqwpa links, and are dropped otherwise. Back steps through the page
 * history instead of closing. File inputs on the page are served either by a plain content picker
 * on the older openFileChooser path or, through onShowFileChooser, by a gallery pick after a
 * storage-permission request, and onActivityResult hands the result to whichever WebView callback
 * is pending.
 */
package com.meltavio.sdk.v3.view;

import android.Manifest;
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
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.suspension.SupensionConfig;
import com.meltavio.sdk.v3.utils.AndroidBug5497Workaround;
import com.meltavio.sdk.v3.utils.MPermissionUtils;

import java.io.File;

public class ServiceActivityWeb extends Activity {

    private WebView mWebView;
    /**
     * Request code for the openFileChooser pickers; onActivityResult does not check it and goes by
     * which callback is pending.
     */
    private static final int FILE_SELECT_CODE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else, as the file-chooser code reads this field for the external
        // files dir, the FileProvider and its toasts.
        mActivityContext = this;
        // Sets the enter animation pair resolved by name; finish() sets the matching exit pair.
        overridePendingTransition(AppUtil.getIdByName("hand_suspension_portrait_in", "anim", getPackageName(), getApplicationContext()), AppUtil.getIdByName("hand_suspension_portrait_silent", "anim", getPackageName(), getApplicationContext()));
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(AppUtil.getIdByName("hand_v3_layout_view_service_web", "layout", getPackageName(), getApplicationContext()));
        AndroidBug5497Workaround.assistActivity(this);
        initView();
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        mWebView = findViewById(AppUtil.getIdByName("hand_service_wb", "id", getPackageName(), getApplicationContext()));
        mWebView.setWebViewClient(new GiftWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        WebSettings webSetting = mWebView.getSettings();
        // LOAD_NO_CACHE fetches every resource from the network, so each opening shows the
        // server's current page.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        //隐藏缩放按钮
        webSetting.setDisplayZoomControls(false);
        mWebView.setFocusableInTouchMode(true);
        mWebView.setFocusable(true);

        // Page scripts reach GiftInterface as window.usercenter; only its @JavascriptInterface
        // methods are callable from JavaScript.
        mWebView.addJavascriptInterface(new GiftInterface(), "usercenter");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // 设置网络图像的显示
        webSetting.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//安卓5以上
            // Lets an https page load http sub-resources as far as the platform's compatibility
            // mode allows, instead of blocking all of them.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.setVerticalScrollBarEnabled(false); //取消滚动条
        mWebView.getSettings().setAllowFileAccess(true);

        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Replaces the plain WebChromeClient set above; only the last client set is used, and this
        // one supplies the file-chooser handling.
        mWebView.setWebChromeClient(new MyWebChromeClient());

        loadUrlWebview();
    }


    private void loadUrlWebview() {
        // Query values are appended as they stand; for example userId 42 and appId 7 give FLOATURL
        // + article/redirect?type=online&userId=42&deviceId=…&channelId=…&appId=7.
        String url = SupensionConfig.FLOATURL + "article/redirect?type=online&userId=" + HandV3AppConfig.sUserId
                + "&deviceId=" + AppUtil.getNewDeviceId(this)
                + "&channelId=" + AppUtil.getChannelId(this)
                + "&appId=" + HandV3AppConfig.sAppId;
        MultiLogUtil.e("====", "loadUrlWebview: " + url);
        mWebView.loadUrl(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is passed on to MPermissionUtils, which was handed the storage
        // listener in onShowFileChooser.
        MPermissionUtils.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);

    }

    /**
     * Decides which navigations stay in the WebView and stops any load whose certificate check
     * fails.
     */
    class GiftWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MultiLogUtil.e("=======", "shouldOverrideUrlLoading");
            // http and https links stay inside this WebView; startsWith("http") matches both.
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
                return false;
            } else if (url.startsWith("mqqwpa")) {
                if (checkApkExist(ServiceActivityWeb.this, "com.tencent.mobileqq")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + HandV3AppConfig.sQQContent + "&version=1"));
                    startActivity(intent);
                } else {
                    Toast.makeText(ServiceActivityWeb.this, "您未安装QQ应用", Toast.LENGTH_LONG).show();
                }
            }
            // Returning true for every non-http scheme means the WebView itself never loads them;
            // a tel: link, for example, is simply dropped.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on any certificate error, so a page with an invalid or self-signed
            // certificate never renders.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    /**
     * 处理HTML5中的js调用
     */
    public class GiftInterface {
        @JavascriptInterface
        public void closeService() {
            Log.e("==============", "点击关闭");
            // JavaScript bridge calls arrive on a WebView background thread, so finish() is posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         * Same effect as closeService; the page may call either name.
         */
        @JavascriptInterface
        public void closeFloat() {
            Log.e("==============", "点击关闭");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    private void runJs(final String script) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript("javascript:" + script, null);
            }
        });
    }

    public Context mActivityContext;

    @Override
    protected void onDestroy() {
        if (null != mWebView) {
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * Returns false for a null or empty name without querying. GET_UNINSTALLED_PACKAGES also
     * matches an app uninstalled with its data kept; a NameNotFoundException leaves the result
     * false.
     */
    public boolean checkApkExist(Context context, String packageName) {
        boolean exists = false;
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            exists = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return exists;
    }


    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() to replace the default exit transition with the slide-out
        // pair.
        overridePendingTransition(AppUtil.getIdByName("hand_suspension_portrait_silent", "anim", getPackageName(), getApplicationContext()),
                AppUtil.getIdByName("hand_suspension_portrait_out", "anim", getPackageName(), getApplicationContext()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and steps the page history back; on the first page goBack does
        // nothing, so the back key never closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("==============", "返回键");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.goBack();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Left empty, so a back press that reaches here does not finish the activity either.
     */
    @Override
    public void onBackPressed() {

    }

    private static final int REQUEST_EXTERNAL_STORAGE_CODE = 200;
    /**
     * Pending callback of an openFileChooser call; it takes a single Uri.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback of onShowFileChooser; it takes a Uri array, or null when nothing was
     * picked.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * These openFileChooser overloads are not in the public WebChromeClient API; older WebView
         * builds look them up by signature. The one- and three-argument forms pick images, the
         * two-argument form any type.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            ServiceActivityWeb.this.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    FILE_SELECT_CODE);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            ServiceActivityWeb.this.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILE_SELECT_CODE);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            ServiceActivityWeb.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_SELECT_CODE);

        }

        /**
         * Returning true tells WebView that this client will answer uploadMsg; it stays stored
         * until onActivityResult or the permission denial answers it.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
            Log.e("====", "onShowFileChooser");
            mUploadCallbackAboveL = uploadMsg;
            //选择图片
            String sPath = mActivityContext.getExternalFilesDir("").getAbsolutePath().toString() + "/";
            // Fixed target file in the app's external files dir, reused on every pick and passed
            // as EXTRA_OUTPUT.
            mGalleryFile = new File(sPath, "IMAGE_GALLERY_NAME.jpg");
            String[] permissionsRead = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            MPermissionUtils.requestPermissionsResult(ServiceActivityWeb.this, REQUEST_EXTERNAL_STORAGE_CODE, permissionsRead,
                    new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            //打开图库
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            //判断版本大于等于7.0
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri uri = FileProvider.getUriForFile(mActivityContext, GameApplication.getContext().getPackageName() + ".fileprovider", mGalleryFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                //对目标应用临时授权该Uri所代表的文件
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // Both branches use request code 101, which onActivityResult
                                // routes to mUploadCallbackAboveL as long as no openFileChooser
                                // callback is pending.
                                startActivityForResult(intent, IMAGE_REQUEST_CODE_GE7);
                            } else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mGalleryFile));
                                startActivityForResult(intent, IMAGE_REQUEST_CODE_GE7);
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            Toast.makeText(mActivityContext, "您拒绝了应用需要的权限，将无法在图库中选择头像。请再试一次，并同意权限。", Toast.LENGTH_LONG).show();
                            // Asks for the permission again, and answers the pending callback with
                            // null right away so the page's file input is released without a file.
                            ActivityCompat.requestPermissions(ServiceActivityWeb.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_EXTERNAL_STORAGE_CODE);
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                    });
            return true;
        }
    }

    private static final int IMAGE_REQUEST_CODE = 100;//本地相册
    private static final int IMAGE_REQUEST_CODE_GE7 = 101;
    private static final int CAMERA_REQUEST_CODE = 104;//拍照
    private File mGalleryFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A chooser opened through openFileChooser holds only the single-Uri callback, which gets
        // the picked Uri, or null when nothing was picked.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(resultCode == RESULT_OK && intent != null ? intent.getData() : null);
            mUploadMessage = null;
            return;
        }
        // Every other result, whatever its request code, goes to mUploadCallbackAboveL. It is
        // cleared afterwards so the next chooser starts with its own callback. A non-OK result
        // still passes the Uri on when the intent carries one, and null when it carries none.
        if (resultCode == RESULT_OK && (intent != null || requestCode == CAMERA_REQUEST_CODE)) {
            Uri[] results = new Uri[]{intent.getData()};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    Uri[] uri = new Uri[]{data};
                    mUploadCallbackAboveL.onReceiveValue(uri);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
                mUploadCallbackAboveL = null;
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }
}
