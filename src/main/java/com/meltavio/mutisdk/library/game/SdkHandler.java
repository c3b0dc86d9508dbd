/*
 * Exposes the game-facing SDK calls through one lazily created singleton, and most methods log
 * their name and pass their arguments unchanged to the MultiSdkHandler singleton. A few calls add
 * logic of their own. gameInit reads a stored consent flag and either shows the privacy prompt or
 * goes straight to SdkPrivacy's create step. gameLogin counts attempts and can fail at once while
 * an update is pending. Otherwise it switches to the UI thread and may wrap the caller's callback.
 * Lifecycle callbacks such as onStart through onNewIntent must be forwarded from the host activity
 * so MultiSdkHandler sees them.
 */
package com.meltavio.mutisdk.library.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.meltavio.mutisdk.library.api.MultiSdkInterface;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.application.ApplicationInitUtil;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.ConfigController;
import com.meltavio.sdk.library.utils.DebugController;
import com.meltavio.sdk.library.utils.LogFileUtil;

import java.util.HashMap;
import java.util.Map;

public class SdkHandler implements IMultiSdkHandler {

	private static final String TAG = SdkHandler.class.getSimpleName();

	/**
	 * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
	 * constructed object, not a partly published reference.
	 */
	private static volatile SdkHandler instance = null;
	private Activity activity;
	private MultiSdkInterface sdkapi;

	//调用初始化的次数
	private int initCount = 0;

	//调用登录的次数
	private int loginCount = 0;

	/**
	 * Set to true only in the debug-wrapped login failure path of gameLogin; nothing in this class
	 * resets it.
	 */
	private boolean is101 = false;
	/** 私有化构造函数 */
	private SdkHandler() {
	}

	/**
	 * Uses double-checked locking. The outer check skips the lock once the instance exists. The
	 * inner check stops two threads that both saw null from each creating a handler.
	 */
	public static SdkHandler getInstance() {
		if (instance == null) {
			synchronized (SdkHandler.class) {
				if (instance == null) {
					instance = new SdkHandler();
				}
			}
		}

		return instance;
	}

	private void init(Activity activity, String appid, String appkey) {

		// Passes the activity and credentials to MultiSdkInterfaceUtil, which keeps whatever SDK
		// interface that call sets up.
		MultiSdkInterfaceUtil.setMultiSdkInterface(activity, appid, appkey);
		
	}

	@Override
	public void gameInit(final Activity activity, final String appid, final String appkey,
			final SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG, "gameInit");

		// Consent lives in the private preferences file "isPrivacy" under "isagreement". The
		// default "no" means a first launch, with nothing stored, takes the privacy-dialog branch.
		SharedPreferences sp = activity.getSharedPreferences("isPrivacy", Context.MODE_PRIVATE);
		String ret = sp.getString("isagreement", "no");
		// Only the exact string "yes" counts as agreement. Any other stored value, such as "Yes",
		// shows the privacy dialog again.
		if (ret != null && ret.equals("yes")){
			MultiLogUtil.i(TAG, "isPrivacy yes");
			SdkPrivacy.getInstance().sdkCreate(activity,appid, appkey, sdkResultCallBack);
		}else {
			SdkPrivacy.getInstance().showPrivacy(activity,appid, appkey, sdkResultCallBack);
		}
	}

	@Override
	public void gameLogin(final Activity activity, final int selectType, final SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG, "gameLogin");
		getInstance().gameLogger("Hand","gameLogin");

		// The count rises before the update check, so attempts rejected below are still included
		// in the logged total.
		loginCount = loginCount + 1;
		LogFileUtil.getInstance().write2File("gameLogin loginCount:" + loginCount + "   selectType:" + selectType,1);

		//更新中直接返回登录失败
		if(ConfigController.LOGIN_FAIL_WHEN_UPDATE == 1){
			ConfigController.LOGIN_FAIL_WHEN_UPDATE = 0;
			sdkResultCallBack.onFailture(0,"正在更新");
		}else {

			// The login call to MultiSdkHandler is posted to the activity's main thread. When
			// gameLogin is already called on that thread, Android runs it immediately; otherwise
			// it is queued and this method returns first.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// With the debug switch on, successes pass through unchanged. Every failure
					// reaches the caller as code 101 with the original message, whatever code
					// MultiSdkHandler reported.
					if (DebugController.testCancelCertAutoTouristLogin){
						MultiSdkHandler.getInstance().gameLogin(activity, selectType, new SdkResultCallBack() {
							@Override
							public void onSuccess(Bundle bundle) {
								sdkResultCallBack.onSuccess(bundle);
							}

							@Override
							public void onFailture(int code, String msg) {
								is101 = true;
								sdkResultCallBack.onFailture(101, msg);
							}
						});
					}
					else {
						// Without the debug switch, the caller's callback is handed over directly,
						// so its codes reach the game untouched.
						MultiSdkHandler.getInstance().gameLogin(activity, selectType, sdkResultCallBack);
					}
				}
			});

		}

	}

	/**
	 * 设置切换账号监听
	 * @param activity
	 * @param sdkResultCallBack
	 */
	@Override
	public void setSwitchAccountListener(Activity activity,SdkResultCallBack sdkResultCallBack){
		MultiLogUtil.i(TAG,"setSwitchAccountListener");
		MultiSdkHandler.getInstance().setSwitchAccountListener(activity, sdkResultCallBack);
	}

	//切换账号
	@Override
	public void changeAcount(final Activity activity, final SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG, "changeAcount");
		MultiSdkHandler.getInstance().changeAcount(activity, sdkResultCallBack);
	}

	@Override
	public void gamePay(Activity activity, final String goodId, final String goodName, final double money, final String cpOrderId,
			final String serverId, final String serverName, final int payType,
			int isNotLoginToPay, final SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG, "gamePay");
		// A value of 0 is treated as "not specified" and replaced by the per-app value AppUtil
		// reads from the activity. Any non-zero value is forwarded as given.
		if(isNotLoginToPay == 0){
			isNotLoginToPay = AppUtil.getIsNotLoginToPay(activity);
		}
		MultiSdkHandler.getInstance().gamePay(activity, goodId, goodName, money, cpOrderId, serverId, serverName, payType,
				isNotLoginToPay, sdkResultCallBack);
	}

	@Override
	public void setBackToGameLoginListener(Activity activity, SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG,"setBackToGameLoginListener");
		MultiSdkHandler.getInstance().setBackToGameLoginListener(activity, sdkResultCallBack);
	}

	@Override
	public void showExitDialog(Activity activity, SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG,"showExitDialog");
		LogFileUtil.getInstance().write2File("showExitDialog",1);
		MultiSdkHandler.getInstance().showExitDialog(activity, sdkResultCallBack);
	}


	/**
	 * 根据appid获取极光的appkey appSecret
	 * @param activity
	 * @param appid
	 */
	public  String getJGAppKeyAndScrect(Activity activity,String appid){
		// Returns whatever MultiSdkHandler produces for this appid, with no logging or caching
		// here.
		return MultiSdkHandler.getInstance().getJGAppKeyAndScrect(activity,appid);
	}

	/**
	 * 账号注销
	 * @param activity
	 */
	public void accountShutDown(Activity activity) {
		// Delegates to MultiSdkHandler.onAccountShutDown; no log line is written here.
		MultiSdkHandler.getInstance().onAccountShutDown(activity);
	}

	@Override
	public void onStart(Activity activity) {
		MultiLogUtil.i(TAG, "onStart");
		MultiSdkHandler.getInstance().onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		MultiLogUtil.i(TAG, "onRestart");
		MultiSdkHandler.getInstance().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		MultiLogUtil.i(TAG, "onResume");
		MultiSdkHandler.getInstance().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		MultiLogUtil.i(TAG, "onPause");
		MultiSdkHandler.getInstance().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		MultiLogUtil.i(TAG, "onStop");
		MultiSdkHandler.getInstance().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		MultiLogUtil.i(TAG, "onDestroy");
		// The guard exists only for the file log. A non-null activity records its class name, for
		// example "onDestroy com.example.MainActivity", while the forward below runs even when
		// activity is null.
		if(activity != null){
			LogFileUtil.getInstance().write2File("onDestroy " + activity.getComponentName().getClassName().toString(),1);
		}else {
			LogFileUtil.getInstance().write2File("onDestroy activity",1);
		}
		MultiSdkHandler.getInstance().onDestroy(activity);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		MultiLogUtil.i(TAG, "onActivityResult");
		MultiSdkHandler.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		MultiLogUtil.i(TAG, "onNewIntent");
		MultiSdkHandler.getInstance().onNewIntent(activity, intent);
	}

	// 角色信息
	@Override
	public void submitRoleInfo(HashMap roleInfo) {
		MultiLogUtil.i(TAG, "submitRoleInfo");
		MultiSdkHandler.getInstance().submitRoleInfo(roleInfo);
	}

	@Override
	public void gameShare(int shareType, int shareAPPId, int sceneId, Activity activity,
			String title, String content, String imageName, String taregetUrl,
			String json, SdkResultCallBack sdkResultCallBack) {
		//不带扩展参数，传入空的参数表
		MultiLogUtil.i(TAG, "gameShare");
		// The base share call sends a fresh empty map as the extension parameters. It therefore
		// matches gameShare2 called with an empty params map.
		MultiSdkHandler.getInstance().gameShare(shareType, shareAPPId, sceneId, activity, title, content, imageName, taregetUrl,json, new HashMap<String, String>(), sdkResultCallBack);
	}

	/**
	 * @param shareType  分享类型
	 * @param shareAPPId 指定要分享到的app
	 * @param sceneId    分享目标场景
	 * @param activity
	 * @param title      分享的标题
	 * @param content    分享的内容
	 * @param imageName  分享的图片
	 * @param taregetUrl 跳转地址
	 * @param json       自定义数据
	 * @param params     扩展参数
	 * @param sdkResultCallBack
	 */
	public void gameShare2(int shareType, int shareAPPId, int sceneId, Activity activity,
			String title, String content, String imageName, String taregetUrl,
			String json, HashMap<String, String> params, SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG, "gameShare2");
		// Same path as gameShare but with caller-supplied extension parameters, which are passed
		// on as the same map object.
		MultiSdkHandler.getInstance().gameShare(shareType, shareAPPId, sceneId, activity, title,
				content, imageName, taregetUrl, json, params, sdkResultCallBack);
	}

	@Override
	public String getGamePublishChannel(Activity activity) {
		MultiLogUtil.i(TAG,"getGamePublishChannel");
		// The channel string comes straight from MultiSdkHandler for this activity.
		return MultiSdkHandler.getInstance().getGamePublishChannel(activity);
	}

	@Override
	public void goToMarket(Activity activity, String pkgName, SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG, "goToMarket");
		MultiSdkHandler.getInstance().goToMarket(activity, pkgName, sdkResultCallBack);
	}

	//跳转论坛公共分发接口
	@Override
	public void goToForum(Activity activity, HashMap<String, String> dataMap, SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG, "*****goToForum********");
		MultiSdkHandler.getInstance().goToForum(activity, dataMap, sdkResultCallBack);
	}

	@Deprecated
	public void initHSdkApplication(Application application){
		//初始化SDK Application
		ApplicationInitUtil.getInstance().startInit(application.getApplicationContext());
	}

	public void gameLogger(String subTag, String message){
		// Both gameLogin's own trace and external callers go through this one forwarder, tagged
		// with the given subTag.
		MultiSdkHandler.getInstance().gameLogger(subTag, message);
	}


	public void setPayOrderListener(Activity activity, Map<String, String> map,
			SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG, "setPayOrderListener");
		// The order-listener map is forwarded as is, with keys interpreted by MultiSdkHandler.
		MultiSdkHandler.getInstance().setPayOrderListener(activity, map, sdkResultCallBack);
	}

	public void queryPayOrder(Activity activity, Map<String, String> map,
			SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG, "queryPayOrder");
		// Forwards the query map and callback unchanged to MultiSdkHandler.queryPayOrder.
		MultiSdkHandler.getInstance().queryPayOrder(activity, map, sdkResultCallBack);
	}

	/**
	 * 实名认证登录接口
	 * @param activity
	 * @param userName
	 * @param idCard
	 * @param sdkResultCallBack
	 */
	@Override
	public void setUserIdCardListener(Activity activity, String userName, String idCard, SdkResultCallBack sdkResultCallBack) {
		// Unlike most forwarders in this class, this one writes no log line before delegating.
		MultiSdkHandler.getInstance().setUserIdCardListener(activity, userName,idCard,sdkResultCallBack);
	}

	@Override
	public void goToUserIdCardInputDialog(Activity activity, HashMap<String, String> map,
			SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG,"goToUserIdCardInputDialog");
		MultiSdkHandler.getInstance().goToUserIdCardInputDialog(activity, map, sdkResultCallBack);
	}

	public void bindingLoginType(Activity activity,Integer type, SdkResultCallBack sdkResultCallBack){
		// The boxed Integer type is passed through as is, including a null.
		MultiSdkHandler.getInstance().bindingLoginType(activity,type,sdkResultCallBack);
	}

	/**
	 * 渠道事件上报接口
	 * @param sign  上报字段代号
	 * @param bundle  上报数据
	 */
	public void onHandEvent(String sign,Bundle bundle){
		// The event code and bundle go straight to MultiSdkHandler.onHandEvent, with no log line
		// written here.
		MultiSdkHandler.getInstance().onHandEvent(sign,bundle);
	}

	/**
	 * 设置推送别名的接口
	 */
	public void setAlias(Activity activity, int channelId,String alias){
		// The channel id and alias are passed unchanged to MultiSdkHandler.setAlias.
		MultiSdkHandler.getInstance().setAlias(activity,channelId,alias);
	}

	/**
	 * 获取客服
	 */
	public void getOnlineService(Activity activity){
		// No callback is taken, so any result is handled inside MultiSdkHandler.
		MultiSdkHandler.getInstance().getOnlineService(activity);
	}
}
