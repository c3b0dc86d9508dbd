/*
 * Shows a privacy consent dialog and, once the user agrees, starts the SDK. The three link URLs
 * come from an assets properties file, and each opens a full-screen WebView dialog. Agreeing calls
 * sdkCreate, which fetches device IDs, sets up logging, runs application init in the main process
 * and then handSdkInit. It then stores "yes" in SharedPreferences. Cancelling asks for
 * confirmation and finishes the activity. The web dialogs share the mWebView and mWebViewPb fields
 * with PrivacyWebViewClient, and initCount is shared across every handSdkInit call on the one
 * singleton.
 */
package com.meltavio.mutisdk.library.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.application.ApplicationInitUtil;
import com.meltavio.sdk.library.config.DeviceConfig;
import com.meltavio.sdk.library.deviceid.MiitHelper;
import com.meltavio.sdk.library.storage.CacheHandler;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.AppUtil_OuterAccess;
import com.meltavio.sdk.library.utils.DebugController;
import com.meltavio.sdk.library.utils.LogFileUtil;
import com.meltavio.sdk.library.utils.LogServerUtil;
import com.meltavio.sdk.library.utils.RealPhoneUtil;
import com.meltavio.sdk.v3.result.ICallBack;
import com.meltavio.sdk.v3.view.HandV3ExitAffirmDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

public class SdkPrivacy {

    private ProgressBar mWebViewPb;
    private WebView mWebView;
    private SdkPrivacy() {
    }

    /**
     * Counts handSdkInit log writes on the singleton, so the count keeps growing across repeated
     * init calls in the same process.
     */
    private int initCount = 0;
    private static volatile SdkPrivacy instance = null;
    private String isPrivacy = null;

    /**
     * Double-checked locking: the volatile field makes the constructed instance visible to other
     * threads, and the lock ensures only one instance is created.
     */
    public static SdkPrivacy getInstance() {
        if (instance == null) {
            synchronized (SdkPrivacy.class) {
                if (instance == null) {
                    instance = new SdkPrivacy();
                }
            }
        }
        return instance;
    }

    /**
     * Log output from this class appears under SdkHandler's simple class name, not SdkPrivacy.
     */
    private static final String TAG = SdkHandler.class.getSimpleName();

    /**
     * Runs after consent: it stores the new device ID, optionally fetches the union device ID and
     * starts the log server, runs application init, and finally hands off to handSdkInit with the
     * same arguments and callback.
     */
    public void sdkCreate(Activity activity, String appId, String appKey, SdkResultCallBack resultCallBack) {
        Log.i(TAG,"****************************"+ DeviceConfig.getSdkVersion()+"*************************");
        CacheHandler.getInstance().setNewDeviceId(AppUtil.getNewDeviceId(activity));

        if(DebugController.testDeviceIdSDK) {
            // The union device ID is only requested on API 29 and above; on lower versions
            // DeviceConfig's union ID is not set here.
            if (Build.VERSION.SDK_INT >= 29) {
                try {
                    MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                        @Override
                        public void OnIdsAvalid(boolean idStatus, String id) {
                            Log.i(TAG, idStatus + "----" + id);
                            // A failed lookup stores an empty string rather than leaving the
                            // previous value, so later readers see "" for "unavailable".
                            if (idStatus) {
                                DeviceConfig.setUnionDeviceId(id);
                            } else {
                                DeviceConfig.setUnionDeviceId("");
                            }
                        }
                    });
                    miitHelper.getDeviceIds(activity);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.i(TAG, "获取联盟设备ID异常:" + ex.getMessage());
                } catch (Throwable ex) {
                    Log.i(TAG, "获取联盟设备ID异常:" + ex.getMessage());
                    ex.printStackTrace();
                }
            }
        }

        if(DebugController.testLogger) {
            LogServerUtil.getInstance().setApplication(activity.getApplicationContext());
            LogServerUtil.getInstance().logSwitch();
        }

        try {
            // startInit runs only when the current process name equals the package name, so
            // secondary processes skip it. A null name (no match) also skips it, while an
            // exception falls back to running startInit anyway.
            String processName = getProcessName(activity);
            if (processName != null && processName.equals(activity.getPackageName())) {
                Log.i(TAG, "GameApplication onCreate");
                ApplicationInitUtil.getInstance().startInit(activity);
            }
        } catch (Throwable ex){
            Log.i(TAG, "GameApplication onCreate exception:"+ex.getMessage());
            ApplicationInitUtil.getInstance().startInit(activity);
        }

        Log.i(TAG, "GameApplication handSdkInit");
        handSdkInit(activity,appId,appKey,resultCallBack);
    }


    /**
     * 获取当前进程名
     */
    private String getProcessName(Context context) throws Throwable {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, in which case no name can be resolved and null
        // is returned.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            // Matches the entry whose pid is this process's pid; the first such entry with a
            // non-null name wins.
            if (appProcess.pid == android.os.Process.myPid() && appProcess.processName != null) {
                return appProcess.processName;
            }
        }
        return null;
    }
    public void showPrivacy(final Activity activity, final String appid, final String appkey, final SdkResultCallBack sdkResultCallBack) {
       //添加隐私弹窗
        Properties properties = readPropertites(activity, "config/multiproperty.properties");
        // Each getProperty returns null if its key is absent, and that null URL is then passed to
        // showWebDialog when the link is tapped.
        final String mpermissionUrl = properties.getProperty("mpermission");
        final String myszcUrl = properties.getProperty("myszc");
        final String mprotocolUrl = properties.getProperty("mprotocol");
        final Dialog privacyAlertDialog =new Dialog(activity , AppUtil_OuterAccess.getIdByName("MyDialog", "style", activity.getPackageName(), activity));
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(AppUtil_OuterAccess.getIdByName("hand_v3_dialog_privacy_show", "layout", activity.getPackageName(), activity), null);
        TextView contentTxt = view.findViewById(AppUtil_OuterAccess.getIdByName("tv_content", "id", activity.getPackageName(), activity));
        String txtPrivacy = activity.getResources().getString(AppUtil_OuterAccess.getIdByName("hand_v3_privacy_txPrivacy", "string", activity.getPackageName(), activity));
        contentTxt.setText(txtPrivacy);
        ImageView agree = view.findViewById(AppUtil_OuterAccess.getIdByName("tv_agree", "id", activity.getPackageName(), activity));
        // Neither an outside touch nor back closes the consent dialog, so the user must pick agree
        // or cancel.
        privacyAlertDialog.setCanceledOnTouchOutside(false);
        privacyAlertDialog.setCancelable(false);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(txtPrivacy);
        // Span ranges are fixed lengths from searched positions, so the string resource must
        // contain these markers. If the first 《 is at index 10, the first link covers indexes 10
        // to 15, six characters including the bracket. A missing 《 gives -1 and setSpan throws.
        int first = txtPrivacy.indexOf("《");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showWebDialog(activity,mpermissionUrl);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(AppUtil_OuterAccess.getIdByName("hand_v3_orivacy_text_color", "color", activity.getPackageName(), activity)));
                ds.setUnderlineText(true);
            }
        }, first, first+6  , 0);
        // Searches for a space from index 1, skipping index 0; the second link covers seven
        // characters starting at that space.
        int next = txtPrivacy.indexOf(" ",1);
        Log.i(TAG, "*******next*****"+next);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showWebDialog(activity,myszcUrl);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(AppUtil_OuterAccess.getIdByName("hand_v3_orivacy_text_color", "color", activity.getPackageName(), activity)));
                ds.setUnderlineText(true);
            }
        }, next, next+7  , 0);
        // The third link starts at the last 《 and spans eight characters. With only one 《 in the
        // text, it starts at the same index as the first link.
        int last = txtPrivacy.lastIndexOf("《");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showWebDialog(activity,mprotocolUrl);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(AppUtil_OuterAccess.getIdByName("hand_v3_orivacy_text_color", "color", activity.getPackageName(), activity)));
                ds.setUnderlineText(true);
            }
        }, last, last+8  , 0);

        // LinkMovementMethod is required for ClickableSpan.onClick to fire on taps; without it the
        // spans only change how the text is drawn.
        contentTxt.setMovementMethod(LinkMovementMethod.getInstance());
        contentTxt.setText(builder, TextView.BufferType.SPANNABLE);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG,"确定用户 onClick");
                // SDK startup runs before the agreement is saved and the dialog is dismissed, so
                // an exception thrown from sdkCreate leaves "yes" unsaved.
                sdkCreate(activity, appid, appkey, sdkResultCallBack);
                savePrivacyAgreement(activity,"yes");
                privacyAlertDialog.dismiss();
            }
        });
        ImageView cancel = view.findViewById(AppUtil_OuterAccess.getIdByName("tv_cancel", "id", activity.getPackageName(), activity));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HandV3ExitAffirmDialog  dialog = new HandV3ExitAffirmDialog(activity);
                dialog.show();
                // Confirming exit dismisses the consent dialog and finishes the host activity
                // without starting the SDK.
                dialog.setListener(new ICallBack<String>() {

                    @Override
                    public void onSuccess(int code, String msg) {
                        privacyAlertDialog.dismiss();
                        activity.finish();
                    }
                    @Override
                    public void onFail(int code, String msg) {

                    }
                });

            }
        });
        privacyAlertDialog.setCanceledOnTouchOutside(false);
        privacyAlertDialog.setContentView(view);
        privacyAlertDialog.show();

    }

    /**
     * 读取assets的参数文件
     */
    public static Properties readPropertites(Context context, String fileName) {
        try {
            Resources resources = context.getResources();
            AssetManager assetManager = resources.getAssets();
            // A missing asset or a read error is caught as IOException and yields null instead of
            // an empty Properties.
            InputStream inputStream = assetManager.open(fileName);
            Properties pro = new Properties();
            try {
                pro.load(inputStream);
            } finally {
                // The stream is closed whether or not loading succeeds.
                inputStream.close();
            }
            return pro;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 写入本地持久化的数据
     */
    private void savePrivacyAgreement(Activity activity,String isagreement) {
        SharedPreferences sp = activity.getSharedPreferences("isPrivacy", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("isagreement", isagreement);
        // commit writes synchronously on the calling thread, here the UI thread, so the value is
        // on disk before the dialog is dismissed.
        edit.commit();

    }
    /**
     * Toggles the progress bar through the outer mWebViewPb field. That field belongs to whichever
     * web dialog was opened most recently, not necessarily the WebView raising the event.
     */
    class PrivacyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mWebViewPb.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPageFinished(WebView view, String url) {       // 页面加载完成
            super.onPageFinished(view, url);
            mWebViewPb.setVisibility(View.GONE);
        }
    };

    private void showWebDialog(final Activity activity , final String url) {
        // Dialog and WebView creation must happen on the UI thread; posting keeps this safe if a
        // span click handler arrives from elsewhere.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                 int themeId=AppUtil_OuterAccess.getIdByName( "hand_AppTheme", "style", activity.getPackageName(), activity);
                final Dialog webAlertDialog =new Dialog(activity, themeId);
                LayoutInflater inflater = LayoutInflater.from(activity);
                webAlertDialog.setCancelable(false);
                // The dialog is not cancelable, so back is handled here: it dismisses the dialog
                // and consumes the key, while other keys fall through.
                webAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            webAlertDialog.dismiss();
                            return true;
                        }
                        return false; //默认返回 false
                    }
                });
                    View view = inflater.inflate(AppUtil_OuterAccess.getIdByName("hand_v3_dialog_privacy_webview", "layout", activity.getPackageName(), activity), null);
                    ImageView close = view.findViewById(AppUtil_OuterAccess.getIdByName("hand_web_close_iv", "id", activity.getPackageName(), activity));
                    // These assignments overwrite the shared fields each time a link is opened;
                    // the previous dialog's views are no longer referenced by them.
                    mWebViewPb = view.findViewById(AppUtil_OuterAccess.getIdByName("hand_privacy_pb", "id", activity.getPackageName(), activity));
                    mWebView = view.findViewById(AppUtil_OuterAccess.getIdByName("hand_suspension_wb", "id", activity.getPackageName(), activity));;
                    mWebView.setWebViewClient(new PrivacyWebViewClient());
                    mWebView.setWebChromeClient(new WebChromeClient());
                    WebSettings settings = mWebView.getSettings();
                    // 设置 缓存模式
                    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // JavaScript is turned on so the loaded policy pages can run their scripts.
                    settings.setJavaScriptEnabled(true);
                    settings.setBuiltInZoomControls(false);
                    //支持缩放，默认为true
                    settings.setSupportZoom(false);
                    settings.setDisplayZoomControls(false);
                    mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
                    mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
                    settings.setBlockNetworkImage(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Mixed content mode only exists from API 21, so older versions keep the
                        // WebView's default handling.
                        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    }

                    Log.i(TAG,"开启wev onClick"+url);
                    mWebView.loadUrl(url);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webAlertDialog.dismiss();
                        }
                    });
                    webAlertDialog.setCanceledOnTouchOutside(false);
                    webAlertDialog.setContentView(view);
                    webAlertDialog.show();
            }
        });
    }

    private void  handSdkInit(final Activity activity, final String appId, final String appKey, final SdkResultCallBack callBack){
        MultiLogUtil.i(TAG, "gameInit");
        SdkHandler.getInstance().gameLogger("Hand", "gameInit");
        try {
            // The pre-increment is evaluated before isRealPhone runs, so the try adds one even if
            // isRealPhone throws, and finally adds another. Each call therefore raises initCount
            // by two: the first call writes 1 and then 2.
            LogFileUtil.getInstance().write2File("gameinit initCount:"+(++initCount) + "    gameInit isrealphone:" + RealPhoneUtil.isRealPhone(activity), 1);
        } catch (Exception e){
            // 忽略异常，计数仍在 finally 中记录
        } finally {
            LogFileUtil.getInstance().write2File("gameinit initCount:"+(++initCount), 1);
        }
        LogFileUtil.getInstance().write2File("gameinit", 0);
        // The multi-SDK interface is configured before gameInit. onStart and onResume are then
        // forwarded immediately, in that order, once init has been requested.
        MultiSdkInterfaceUtil.setMultiSdkInterface(activity,appId,appKey);
        MultiSdkHandler.getInstance().gameInit(activity, appId, appKey, callBack);
        MultiSdkHandler.getInstance().onStart(activity);
        MultiSdkHandler.getInstance().onResume(activity);

    }

    /**
     * Wraps activity.runOnUiThread and prints any exception instead of letting it propagate to the
     * caller.
     */
    private void runOnUiThread(Activity activity, Runnable runnable) {
        try {
            activity.runOnUiThread(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
