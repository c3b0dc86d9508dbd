// Stand-in of ShanYan's one-click login (com.chuanglan.shanyan_sdk): init and prefetch succeed (1022) only
// when the device reports a line-1 phone number; the auth page is a plain Dialog over the current Activity
// with the config's custom views, a privacy CheckBox and a login button that answers 1000 with a token
// naming that number (the token is the number itself); back answers 1011.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONObject;

import java.util.Collections;

public class OneKeyLoginManager {
    private static final int OK = 1022, FAIL = 1023, LOGIN_OK = 1000, BACK = 1011;
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private Activity top;
    private ShanYanUIConfig config;
    private Dialog page;
    private CheckBox privacy;

    public static OneKeyLoginManager getInstance() { return INSTANCE; }

    public void init(Context context, String appKey, final InitListener listener) {
        if (this.context == null) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Tracker());
        }
        this.context = context.getApplicationContext();
        final String number = number();
        main.post(() -> listener.getInitStatus(number != null ? OK : FAIL, number != null ? "init ok" : "no phone number"));
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        final String number = number();
        main.post(() -> listener.getPhoneInfoStatus(number != null ? OK : FAIL, number != null ? "prefetch ok" : "no phone number"));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) { this.config = config; }

    public void openLoginAuth(boolean flag, final OpenLoginAuthListener openListener, final OneKeyLoginListener loginListener) {
        main.post(() -> {
            final String number = number();
            if (number == null || top == null || config == null) {
                openListener.getOpenLoginAuthStatus(FAIL, "no phone number or page");
                return;
            }
            showPage(number, loginListener);
            openListener.getOpenLoginAuthStatus(LOGIN_OK, "page opened");
        });
    }

    public void finishAuthActivity() {
        if (page != null) page.dismiss();
        page = null;
    }

    public CheckBox getPrivacyCheckBox() { return privacy; }

    private void showPage(final String number, final OneKeyLoginListener loginListener) {
        Activity a = top;
        RelativeLayout root = new RelativeLayout(a);
        LinearLayout box = new LinearLayout(a);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView numberView = new TextView(a);
        numberView.setText(number);
        box.addView(numberView);
        Button login = new Button(a);
        login.setText("本机号码一键登录");
        box.addView(login);
        privacy = new CheckBox(a);
        privacy.setText("同意用户协议和隐私政策");
        privacy.setChecked(Boolean.TRUE.equals(config.values.get("privacyState")));
        box.addView(privacy);
        root.addView(box);
        for (View v : config.customViews) {
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            root.addView(v);
        }
        page = new Dialog(a);
        page.setContentView(root);
        page.setCanceledOnTouchOutside(false);
        page.setOnCancelListener(d -> {
            page = null;
            loginListener.getOneKeyLoginStatus(BACK, "user returned");
        });
        login.setOnClickListener(v -> {
            if (!privacy.isChecked()) {
                Toast.makeText(v.getContext(), String.valueOf(config.values.get("privacyCustomToastText")), Toast.LENGTH_SHORT).show();
                return;
            }
            finishAuthActivity();
            loginListener.getOneKeyLoginStatus(LOGIN_OK, new JSONObject(Collections.singletonMap("token", number)).toString());
        });
        page.show();
    }

    /** The device's line-1 number, or null when it reports none. */
    private String number() {
        try {
            // Only the number the device's TelephonyManager reports counts here, and a refused
            // permission (SecurityException) also reads as no number. ShanYan's SDK gets the
            // number through the carrier network instead.
            String n = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
            return n == null || n.isEmpty() ? null : n;
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Remembers the Activity on top, over which the auth page is shown. */
    private class Tracker implements Application.ActivityLifecycleCallbacks {
        public void onActivityResumed(Activity a) { top = a; }
        public void onActivityDestroyed(Activity a) { if (top == a) top = null; }
        public void onActivityCreated(Activity a, Bundle b) {}
        public void onActivityStarted(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
    }
}
