/*
 * Is the surface the game calls, while MultiSdkInterface is what each channel implements. Most
 * methods match by name and take an SdkResultCallBack for their asynchronous result. Several
 * signatures differ from their counterparts there, as noted below.
 */
package com.meltavio.mutisdk.library.game;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * 提供给游戏的接口
 */
public interface IMultiSdkHandler {

    /**
     * Carries the app id and key that MultiSdkInterface.gameInit does not receive.
     */
    void gameInit(Activity activity, String appid, String appkey, SdkResultCallBack sdkResultCallBack);

    void gameLogin(Activity activity, int selectType, SdkResultCallBack sdkResultCallBack);

    void setSwitchAccountListener(Activity activity, SdkResultCallBack sdkResultCallBack);

    void changeAcount(Activity activity, SdkResultCallBack sdkResultCallBack);

    /**
     * Has the same parameter types and order as MultiSdkInterface.gamePay; the fifth parameter is
     * named cpOrderId here and extras there.
     */
    void gamePay(Activity activity, String goodId, String goodName, double money, String cpOrderId,
                 String serverId, String serverName, int payType, int noLogin, SdkResultCallBack sdkResultCallBack);

    void setBackToGameLoginListener(Activity activity, SdkResultCallBack sdkResultCallBack);

    void showExitDialog(Activity activity, SdkResultCallBack sdkResultCallBack);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Activity activity, Intent intent);

    void submitRoleInfo(HashMap param);

    void gameShare(int shareType, int shareAppId, int sceneId, Activity activity, String title, String desc,
                   String url, String imgUrl, String extData, SdkResultCallBack sdkResultCallBack);

    /**
     * The only method here that returns a value; all the others are void.
     */
    String getGamePublishChannel(Activity activity);

    void goToMarket(Activity activity, String pkgName, SdkResultCallBack sdkResultCallBack);

    void goToForum(Activity activity, HashMap<String, String> param, SdkResultCallBack sdkResultCallBack);

    void setUserIdCardListener(Activity activity, String userName, String idCard, SdkResultCallBack sdkResultCallBack);

    /**
     * Takes a parameter map that the MultiSdkInterface version of this call does not have.
     */
    void goToUserIdCardInputDialog(Activity activity, HashMap<String, String> param, SdkResultCallBack sdkResultCallBack);
}
