/*
 * MultiSdkInterface implementation that forwards game calls to the HandV3Sdk singleton, logging
 * many of them through MultiLogUtil. gameInit uses the activity given at construction, while every
 * other call takes the activity passed with it. Login is refused while
 * HandV3AppConfig.forcedUpdate is 1. gameShare, goToForum and onHandEvent are empty. Of the
 * lifecycle hooks, only onDestroy is forwarded; the rest just log.
 */
package com.meltavio.mutisdk.library.api.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.meltavio.mutisdk.library.api.MultiSdkInterface;
import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.config.HandV3AppConfig;

import java.util.HashMap;

public class MeltaVioSdk implements MultiSdkInterface {
    private static final String TAG = "MeltaVioSdk";

    /**
     * Set once in the constructor and read only by gameInit.
     */
    private Activity initActivity;

    public MeltaVioSdk(Activity activity) {
        this.initActivity = activity;
    }

    @Override
    public void gameInit(SdkResultCallBack back) {
        MultiLogUtil.i(TAG, "-------gameInit---------");
        HandV3Sdk.getInstance().gameInit(initActivity, back);
    }

    @Override
    public void gameLogin(Activity activity, int selectType, final SdkResultCallBack back) {
        MultiLogUtil.i(TAG, "-------gameLogin-------selectType1--" + selectType + "--" + back);
        //强更新不允许登录
        if (HandV3AppConfig.forcedUpdate == 1){
            MultiLogUtil.i(TAG, "-------强更新包中，无法登录-------");
            Toast.makeText(activity, "需要更新包，无法登录", Toast.LENGTH_LONG).show();
            return;
        }
        HandV3Sdk.getInstance().gameLogin(activity, selectType, back);
    }

    @Override
    public void gamePay(Activity activity, String productId, String productName, double money, String extras, String serverId, String serverName, int payType, int noLogin, SdkResultCallBack back) {
        // Passed through unchanged and not logged; HandV3Sdk handles the payment and the callback.
        HandV3Sdk.getInstance().gamePay(activity, productId, productName, money, extras, serverId, serverName, payType, noLogin, back);
    }

    @Override
    public void gameShare(int shareType, int shareChannel, int shareWay, Activity activity, String title, String desc, String url, String imgUrl, String extData, SdkResultCallBack back) {

    }

    @Override
    public void showExitDialog(Activity activity, SdkResultCallBack back) {
        MultiLogUtil.i(TAG, "-------showExitDialog---------");
        HandV3Sdk.getInstance().showExitDialog(activity, back);
    }

    @Override
    public void onStart(Activity activity) {
        MultiLogUtil.i(TAG, "-------onStart---------");
    }

    @Override
    public void onRestart(Activity activity) {
        MultiLogUtil.i(TAG, "-------onRestart---------");
    }

    @Override
    public void onResume(Activity activity) {
        MultiLogUtil.i(TAG, "-------onResume---------");
    }

    @Override
    public void onPause(Activity activity) {
        MultiLogUtil.i(TAG, "-------onPause---------");
    }

    @Override
    public void onStop(Activity activity) {
        MultiLogUtil.i(TAG, "-------onStop---------");
    }

    @Override
    public void onDestroy(Activity activity) {
        MultiLogUtil.i(TAG, "-------onDestroy---------");
        // The only lifecycle event passed on to HandV3Sdk.
        HandV3Sdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only logged; the activity result is not forwarded, and neither is the intent in
        // onNewIntent.
        MultiLogUtil.i(TAG, "-------onActivityResult---------");
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        MultiLogUtil.i(TAG, "-------onNewIntent---------");

    }

    @Override
    public void submitRoleInfo(HashMap param) {
        MultiLogUtil.i(TAG, "-------submitRoleInfo---------");
        // The raw HashMap is forwarded as is, with no key checks here.
        HandV3Sdk.getInstance().submitRoleInfo(param);
    }

    @Override
    public void goToForum(Activity activity, HashMap<String, String> param, SdkResultCallBack callBack) {

    }

    @Override
    public void goToUserIdCardInputDialog(Activity activity, SdkResultCallBack callBack) {
        // This call and setUserIdCardListener forward without logging.
        HandV3Sdk.getInstance().goToUserIdCardInputDialog(activity, callBack);
    }

    @Override
    public void setUserIdCardListener(Activity activity, String userIdCard, String userName, SdkResultCallBack callBack) {
        HandV3Sdk.getInstance().setUserIdCardListener(activity, userIdCard, userName, callBack);
    }

    @Override
    public void changeAccount(Activity activity, SdkResultCallBack callBack) {

        MultiLogUtil.i(TAG, "-------changeAccount---------");
        HandV3Sdk.getInstance().changeAccount(activity, callBack);
    }

    @Override
    public void setBackToGameLoginListener(Activity activity, SdkResultCallBack callBack) {
        MultiLogUtil.i(TAG, "-------setBackToGameLoginListener---------");
        HandV3Sdk.getInstance().setBackToGameLoginListener(activity, callBack);
    }

    @Override
    public void setSwitchAccountListener(Activity activity, SdkResultCallBack callBack) {
        MultiLogUtil.i(TAG, "-------setSwitchAccountListener---------");
        HandV3Sdk.getInstance().setSwitchAccountListener(activity, callBack);
    }

    @Override
    public void onHandEvent(String type, Bundle params) {

    }
}
