/*
 * Fallback MultiSdkInterface handed out when no real implementation is registered, so callers can
 * invoke SDK methods without null checks. None of its methods invokes the supplied
 * SdkResultCallBack. Only gameInit, gameLogin and showExitDialog act: they write a file log entry,
 * show a toast on the UI thread, and finish the activity. Every other method, including all
 * lifecycle hooks, is empty.
 */
package com.meltavio.mutisdk.library.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.sdk.library.utils.LogFileUtil;

import java.util.HashMap;

public class MultiSdkInterfaceNull implements MultiSdkInterface {
    @Override
    public void gameInit(SdkResultCallBack back) {
        // Only records the call through LogFileUtil; back is not invoked, so no init result is
        // delivered.
        LogFileUtil.getInstance().write2File("MultiSdkInterfaceNull   gameInit",0);
    }

    @Override
    public void gameLogin(final Activity activity, int selectType, SdkResultCallBack back) {
        // A null activity skips the toast; runOnUiThread lets this be called from any thread,
        // since a Toast needs a thread with a Looper.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "当前上下文为空", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void gamePay(Activity activity, String productId, String productName, double money, String extras, String serverId, String serverName, int payType, int noLogin, SdkResultCallBack back) {

    }

    @Override
    public void gameShare(int shareType, int shareChannel, int shareWay, Activity activity, String title, String desc, String url, String imgUrl, String extData, SdkResultCallBack back) {

    }

    @Override
    public void showExitDialog(Activity activity, SdkResultCallBack back) {
        // Finishes the activity directly instead of showing a dialog; back is not invoked, and a
        // null activity does nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void submitRoleInfo(HashMap param) {

    }

    @Override
    public void goToForum(Activity activity, HashMap<String, String> param, SdkResultCallBack callBack) {

    }

    @Override
    public void goToUserIdCardInputDialog(Activity activity, SdkResultCallBack callBack) {

    }

    @Override
    public void setUserIdCardListener(Activity activity, String userIdCard, String userName, SdkResultCallBack callBack) {

    }

    @Override
    public void changeAccount(Activity activity, SdkResultCallBack callBack) {

    }

    @Override
    public void setSwitchAccountListener(Activity activity, SdkResultCallBack callBack) {

    }

    @Override
    public void setBackToGameLoginListener(Activity activity, SdkResultCallBack callBack) {

    }

    @Override
    public void onHandEvent(String type, Bundle params) {

    }
}
