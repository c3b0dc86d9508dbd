// Stand-in of the fusion framework's host singleton (com.elritra.elritra.sdk): keeps the game's Activity,
// forwards its lifecycle to the registered adapter and hands the adapter's results to the game's listener.
package com.elritra.elritra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.elritra.elritra.sdk.facilitators.ActivityCallbackAdapter;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.utils.TestLog;

public class ElritraZzSDK {

    /** What the game hears from the adapter. */
    public interface ResultListener {
        void onResult(int code, String msg);
        void onLoginResult(String json);
        void onSwitchAccount();
        void onAffirmQuit();
        void onCancelQuit();
    }

    private static final ElritraZzSDK INSTANCE = new ElritraZzSDK();
    private Activity activity;
    private ActivityCallbackAdapter callback = new ActivityCallbackAdapter();
    private IPayStateByGone payState;
    private ResultListener listener;

    public static ElritraZzSDK getInstance() { return INSTANCE; }

    public void setActivity(Activity activity) { this.activity = activity; }
    public Activity getActivity() { return activity; }
    public void setResultListener(ResultListener listener) { this.listener = listener; }
    public void setActivityCallback(ActivityCallbackAdapter callback) { this.callback = callback; }
    public void setGoPay(IPayStateByGone payState) { this.payState = payState; }

    // The game's Activity calls these from its own lifecycle methods.
    public void onCreate() { log("onCreate"); callback.onCreate(); }
    public void onStart() { log("onStart"); callback.onStart(); }
    public void onRestart() { log("onRestart"); callback.onRestart(); }
    public void onResume() { log("onResume"); callback.onResume(); }
    public void onPause() { log("onPause"); callback.onPause(); }
    public void onStop() { log("onStop"); callback.onStop(); }
    public void onDestroy() { log("onDestroy"); callback.onDestroy(); }
    public void onNewIntent(Intent intent) { log("onNewIntent"); callback.onNewIntent(intent); }
    public void onConfigurationChanged(Configuration c) { log("onConfigurationChanged"); callback.onConfigurationChanged(c); }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
        callback.onActivityResult(requestCode, resultCode, data);
    }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult " + requestCode);
        callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    public void onBackPressed() { log("onBackPressed"); callback.onBackPressed(); }

    // Results from the adapter.
    public void onResult(int code, String msg) {
        log("onResult " + code + " " + msg);
        if (listener != null) listener.onResult(code, msg);
    }
    public void onLoginResult(String json) {
        log("onLoginResult " + json);
        if (listener != null) listener.onLoginResult(json);
    }
    public void onSwitchAccount() {
        log("onSwitchAccount");
        if (listener != null) listener.onSwitchAccount();
    }
    public void onAffirmQuit() {
        log("onAffirmQuit");
        if (listener != null) listener.onAffirmQuit();
    }
    public void onCancelQuit() {
        log("onCancelQuit");
        if (listener != null) listener.onCancelQuit();
    }

    private static void log(String msg) {
        if (TestLog.TESTLOGPRINT) Log.i("ElritraZzSDK", msg);
    }
}
