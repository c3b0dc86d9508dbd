/*
 * Defines what each channel implementation must provide: init, login, pay and share flows, exit
 * and account handling, role reporting, ID-card input and Activity lifecycle forwarding.
 * MultiSdkReflUtil creates implementations by reflection through a public constructor that takes
 * an Activity, so every implementation needs one. Asynchronous outcomes go back through
 * SdkResultCallBack.
 */
package com.meltavio.mutisdk.library.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meltavio.mutisdk.library.game.SdkResultCallBack;

import java.util.HashMap;

/**
 * 渠道SDK接口
 */
public interface MultiSdkInterface {

    /**
     * Unlike IMultiSdkHandler.gameInit, this receives no Activity, app id or key; for an
     * implementation created by MultiSdkReflUtil, the Activity given to its constructor is the
     * only one it has before login.
     */
    void gameInit(SdkResultCallBack back);

    void gameLogin(Activity activity, int selectType, SdkResultCallBack back);

    void gamePay(Activity activity, String productId, String productName, double money, String extras,
                 String serverId, String serverName, int payType, int noLogin, SdkResultCallBack back);

    void gameShare(int shareType, int shareChannel, int shareWay, Activity activity, String title, String desc,
                   String url, String imgUrl, String extData, SdkResultCallBack back);

    void showExitDialog(Activity activity, SdkResultCallBack back);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    /**
     * Takes a raw HashMap, so neither keys nor value types are checked at compile time.
     */
    void submitRoleInfo(HashMap param);

    void goToForum(Activity activity, HashMap<String, String> param, SdkResultCallBack callBack);

    void goToUserIdCardInputDialog(Activity activity, SdkResultCallBack callBack);

    void setUserIdCardListener(Activity activity, String userName, String idCard, SdkResultCallBack callBack);

    void changeAccount(Activity activity, SdkResultCallBack callBack);

    void setSwitchAccountListener(Activity activity, SdkResultCallBack callBack);

    void setBackToGameLoginListener(Activity activity, SdkResultCallBack callBack);

    void onHandEvent(String type, Bundle params);
}
