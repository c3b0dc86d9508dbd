/*
 * Plays the host game. onCreate registers this activity with ElritraZzSDK as both activity and
 * result listener, fills CHSYSParams and calls ElritraCenterSDK.initSDK. Each lifecycle and system
 * callback is passed on to ElritraZzSDK after the superclass call. Results come back through the
 * ResultListener methods, which print them, and a result with code 1 chains into login. pay,
 * submitRole, switchAccount and quit each build their own input and make one ElritraCenterSDK
 * call.
 */
package com.cynetix.stick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.verify.CHSYSParams;
import com.elritra.fuses.sdk.ElritraCenterSDK;

/**
 * The game's part, as a game on the fusion framework does it: register the Activity, forward its lifecycle,
 * init the SDK and log in once init succeeds. The other calls are what the game's buttons would call.
 */
public class GameActivity extends Activity implements ElritraZzSDK.ResultListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both registrations come before initSDK, so any result reported during init already has
        // an activity and a listener to reach.
        ElritraZzSDK.getInstance().setActivity(this);
        ElritraZzSDK.getInstance().setResultListener(this);
        CHSYSParams params = new CHSYSParams();
        // These three fixed key/value pairs are the only init input this activity supplies.
        params.put("DEBUG_MODES", "true");
        params.put("shouxin_czappid", "1001");
        params.put("shouxin_czappkey", "demo-key");
        ElritraCenterSDK.getInstance().initSDK(params);
        ElritraZzSDK.getInstance().onCreate();
    }

    @Override
    public void onResult(int code, String msg) {
        System.out.println("[game] result " + code + " " + msg);
        // Only code 1 triggers login; every other code is only printed, so with any other code
        // login() is never called.
        if (code == 1) {
            ElritraCenterSDK.getInstance().login();
        }
    }

    @Override
    public void onLoginResult(String json) {
        System.out.println("[game] login " + json);
    }

    @Override
    public void onSwitchAccount() {
        System.out.println("[game] account switched");
    }

    @Override
    public void onAffirmQuit() {
        System.out.println("[game] quit confirmed");
    }

    @Override
    public void onCancelQuit() {
        System.out.println("[game] quit cancelled");
    }

    /** The shop button. */
    public void pay(String productId, String productName, double price) {
        ElritraPayParamsBean bean = new ElritraPayParamsBean();
        // The order id is "cp" followed by the current epoch milliseconds, so 1234 ms gives
        // "cp1234"; two calls within the same millisecond get the same id.
        bean.setOrderID("cp" + System.currentTimeMillis());
        bean.setProductId(productId);
        bean.setProductName(productName);
        bean.setProductDesc(productName);
        bean.setPrice(price);
        // Server and role values are fixed, so every order reports server 1/S1 and role r1, hero,
        // level 1.
        bean.setServerId("1");
        bean.setServerName("S1");
        bean.setRoleId("r1");
        bean.setRoleName("hero");
        bean.setRoleLevel("1");
        ElritraCenterSDK.getInstance().pay(bean);
    }

    /** Reported when a role is created (2), enters a server (3) or levels up (4). */
    public void submitRole(int dataType, String roleId, String roleName, String level) {
        UserExtraBean bean = new UserExtraBean();
        bean.setDataType(dataType);
        bean.setRoleID(roleId);
        bean.setRoleName(roleName);
        bean.setRoleLevel(level);
        // Only the server is fixed here; the role fields come from the caller.
        bean.setServerID("1");
        bean.setServerName("S1");
        ElritraCenterSDK.getInstance().submitExtraData(bean);
    }

    /** The switch-account button. */
    public void switchAccount() {
        ElritraCenterSDK.getInstance().switchLogin();
    }

    /** The quit button. */
    public void quit() {
        ElritraCenterSDK.getInstance().exitSDK();
    }

    @Override
    protected void onStart() {
        // Each lifecycle override calls super first and then forwards the same event, with the
        // same arguments, to ElritraZzSDK.
        super.onStart();
        ElritraZzSDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ElritraZzSDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ElritraZzSDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ElritraZzSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ElritraZzSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ElritraZzSDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ElritraZzSDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ElritraZzSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ElritraZzSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs before the event is forwarded; the default Activity
        // implementation finishes the activity, so finish() has already been requested when the
        // SDK sees the event.
        super.onBackPressed();
        ElritraZzSDK.getInstance().onBackPressed();
    }
}
