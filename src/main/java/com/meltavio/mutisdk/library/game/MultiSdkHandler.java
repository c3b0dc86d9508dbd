/*
 * Keeps one shared handler that passes game calls on to a channel interface, which it takes from
 * MultiSdkInterfaceImpl during init and stores in sdkapi. Most calls wrap the game's callback so
 * they can update the login flag in LoginBeforePayUtil, clear the stored token or report user
 * events before passing the result on. The saved activity, the saved init callback and sdkapi are
 * shared by every method, so gameInit must run first. Login, pay, dialog and lifecycle calls do
 * nothing while sdkapi is null. Role info, forum, ID-card, hand-event and channel-share calls use
 * sdkapi directly, so init must have set it.
 */
package com.meltavio.mutisdk.library.game;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.meltavio.mutisdk.library.api.MultiSdkInterface;
import com.meltavio.mutisdk.library.api.MultiSdkInterfaceImpl;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.control.LoginBeforePayUtil;
import com.meltavio.sdk.library.data.DataRecordWorker;
import com.meltavio.sdk.library.data.event.AppUserActionMaster;
import com.meltavio.sdk.library.roleinfo.RoleInfoWorker;
import com.meltavio.sdk.library.storage.CacheHandler;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.AppUtil_OuterAccess;
import com.meltavio.sdk.library.utils.GameChannelUtil;
import com.meltavio.sdk.library.utils.LogFileUtil;
import com.meltavio.sdk.library.utils.LogServerUtil;
import com.meltavio.sdk.library.utils.LogUtil;
import com.meltavio.sdk.library.utils.StatusFlagUtil;
import com.meltavio.sdk.library.worker.ShareWorker;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.common.StartActivity;
import com.meltavio.sdk.v3.suspension.SupensionConfig;
import com.meltavio.sdk.v3.suspension.SuspensionActivityWeb;

import java.util.HashMap;
import java.util.Map;

/**
 * 接口调用处理者
 */
public class MultiSdkHandler implements IMultiSdkHandler{

    /**
     * Saved by gameInit and reused by meltavioInit; it stays null until gameInit has run.
     */
    private Activity activity;
    private static final String TAG="MultiSdkHandler";
    /**
     * Set only by the multi-channel branch of gameInit or by meltavioInit. In the single-channel
     * branch it stays null, so the guarded methods below skip their work.
     */
    private MultiSdkInterface sdkapi;
    /**
     * Saved by gameInit so that meltavioInit can report its own success or failure to the same
     * listener.
     */
    private SdkResultCallBack initSdkResultCallBack;
    /**
     * volatile lets a thread that reads a non-null value in the unlocked check see a fully built
     * object.
     */
    private static volatile MultiSdkHandler instance = null;



    private MultiSdkHandler() {}


    /**
     * Double-checked locking: the outer test skips the lock after the first call, and the inner
     * test stops two threads that both saw null from each building an instance.
     */
    public static MultiSdkHandler getInstance() {
        if (instance == null) {
            synchronized (MultiSdkHandler.class) {
                if (instance == null) {
                    instance = new MultiSdkHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void gameInit(Activity activity, String appid, String appkey, SdkResultCallBack resultCallBack) {
        MultiLogUtil.i(TAG,"-----------gameInit--------------");
        this.activity = activity;
        this.initSdkResultCallBack=resultCallBack;

        // A selector of 0 opens StartActivity and starts data recording only when a tracking appid
        // is configured; sdkapi is not assigned on this path. Any other selector takes the channel
        // path below.
        if (AppUtil.getGameUseSdk(activity) == 0) {//0是单个渠道
            Intent intent = new Intent(activity, StartActivity.class);
            activity.startActivity(intent);
            // 添加上报
            if(AppUtil.getDataRecordTrackingAppid(activity)!=null) {
                DataRecordWorker.getInstance().init(activity.getApplication(),AppUtil.getDataRecordTrackingAppid(activity),
                        AppUtil.getChannelId(activity));

            }

        }else {
            try {
                // Both device IDs are stored, and the new one is copied into CacheHandler, before
                // the channel's gameInit is called, so they are already set when the channel
                // starts.
                AppUtil.setDeviceId(activity);  //获取设备编号
                AppUtil.setNewDeviceId(activity);
                CacheHandler.getInstance().setNewDeviceId(AppUtil.getNewDeviceId(activity));
                // Returns whatever MultiSdkInterfaceUtil.setMultiSdkInterface registered, so that
                // call has to come before this one.
                sdkapi = MultiSdkInterfaceImpl.getInstance().getMultiSdkInterface();
                sdkapi.gameInit(resultCallBack);
            } catch (Exception e) {
                // A failure here is printed and reported to the init callback. RoleInfoWorker still
                // starts, and sdkapi keeps whatever value was assigned before the throw.
                e.printStackTrace();
                resultCallBack.onFailture(0, "初始化失败");
            }
            RoleInfoWorker.getInstance().init(activity);
        }
        // 配置了极光推送 AppKey 时初始化极光推送
        if (!TextUtils.isEmpty(AppUtil.getJPUSH_Appkey(activity))) {
            MultiLogUtil.i(TAG,"-----------JPush-init--------------");
            JPushInterface.init(activity);
            // Debug mode is turned on every time JPush is initialized here, with no separate
            // switch.
            JPushInterface.setDebugMode(true);
        }
    }

    /**
     * 使用 gameInit 保存的 activity 和回调初始化SDK
     */
    public void meltavioInit() {
        // Runs the same steps as the channel branch of gameInit, but skips the selector check and
        // JPush. It reads the activity and callback that gameInit saved, so it only works after
        // gameInit.
        try {
            AppUtil.setDeviceId(activity);  //获取设备编号
            AppUtil.setNewDeviceId(activity);
            CacheHandler.getInstance().setNewDeviceId(AppUtil.getNewDeviceId(activity));

            sdkapi = MultiSdkInterfaceImpl.getInstance().getMultiSdkInterface();
            sdkapi.gameInit(initSdkResultCallBack);
            
        } catch (Exception e) {
            e.printStackTrace();
            initSdkResultCallBack.onFailture(0, "初始化失败");
        }
        RoleInfoWorker.getInstance().init(activity);
    }


    public void setAlias(Activity activity, int sequence, String alias) {
        // Uses the same AppKey check that gameInit uses before it initializes JPush, so an alias
        // is only set when JPush was set up.
        if (!TextUtils.isEmpty(AppUtil.getJPUSH_Appkey(activity))) {
            MultiLogUtil.i(TAG,"-----------setAlias--------------");
            JPushInterface.setAlias(activity,sequence,alias);
        }
    }

    public void getOnlineService (Activity activity) {
        HandV3Sdk.getInstance().getOnlineService(activity);
    }



    /**
	 * 登录，回调函数为登录成功或者失败
	 */
	@Override
	public void gameLogin(final Activity activity, final int selectType, final SdkResultCallBack sdkResultCallBack) {

		MultiLogUtil.i(TAG, "-----------gameLogin called.-------------");

		// onBefore runs on every call, even when sdkapi is null and nothing else happens. The
		// matching onAfter call appears only in the failure path below.
		AppUtil_OuterAccess.getHmLoginTrace().onBefore(activity);
		LogUtil.i("test2", "gamelogin   finish  logintrace onBefore");
		LogFileUtil.getInstance().write2File("gameLogin called", 0);
		if (sdkapi != null) {
			// The worker thread only logs the in-game flag and then posts the channel login back
			// to the UI thread, so the channel call always runs on the main thread.
			new Thread(){
				@Override
				public void run() {
					LogUtil.i("test2", "StatusFlagUtil.getInstance().getFlagIngame()="+StatusFlagUtil.getInstance().getFlagIngame());
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							sdkapi.gameLogin(activity, selectType, new SdkResultCallBack() {

								@Override
								public void onSuccess(Bundle data) {//登录成功
									// The flag is set before the game's callback runs, so a
									// gamePay started inside that callback already sees a finished
									// login and does not force a second one.
									LoginBeforePayUtil.setIsFinishLogin(true);
									sdkResultCallBack.onSuccess(data);
								}

								@Override
								public void onFailture(int statusCode, String message) {//登录失败
									LoginBeforePayUtil.setIsFinishLogin(false);
									Log.e("====", "onFailture：" + message);
									sdkResultCallBack.onFailture(statusCode, message);
									AppUtil_OuterAccess.getHmLoginTrace().onAfter(activity, message);
								}
							});
						}
					});
				}
			}.start();
		}
	}

    /**
     * 设置切换账号监听，切换成功时清空 token
     *
     * @param activity
     * @param sdkResultCallBack 操作结果返回
     */
    @Override
    public void setSwitchAccountListener(final Activity activity, final SdkResultCallBack sdkResultCallBack) {
        MultiLogUtil.i(TAG,"------------setSwitchAccountListener called.---------------");
        if (sdkapi != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdkapi.setSwitchAccountListener(activity, new SdkResultCallBack() {
                        @Override
                        public void onSuccess(Bundle data) {
                            // The token is cleared before the game hears about the account switch,
                            // so any code in the game's callback runs with no stored token.
                            AppUtil.setToken(activity, "");
                            sdkResultCallBack.onSuccess(data);
                        }

                        @Override
                        public void onFailture(int statusCode, String message) {
                            sdkResultCallBack.onFailture(statusCode, message);
                        }

                    });
                }
            });
        }

    }

    /**
     * 注销回调
     */
    @Override
    public void changeAcount(final Activity activity, final SdkResultCallBack sdkResultCallBack) {

        MultiLogUtil.i(TAG,"------------changeAcount called.--------------");

        if (sdkapi != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdkapi.changeAccount(activity, new SdkResultCallBack() {
                        @Override
                        public void onSuccess(Bundle data) {
                            // Clears the token in the same way as the switch-account listener,
                            // before passing the result on.
                            AppUtil.setToken(activity, "");
                           sdkResultCallBack.onSuccess(data);
                        }

                        @Override
                        public void onFailture(int statusCode, String message) {
                            sdkResultCallBack.onFailture(statusCode, message);
                        }
                    });
                }
            });
        }
    }

    /**
	 * 调起游戏支付入口
	 */
	@Override
	public void gamePay(final Activity activity, final String goodId, final String goodName, final double money, final String cpOrderId,
			final String serverId, final String serverName, final int payType, final int noLogin,
			final SdkResultCallBack sdkResultCallBack) {
		MultiLogUtil.i(TAG, "-----------gamePay called.------------" + money + "---是否登录过:" + LoginBeforePayUtil.getIsFinishLogin(activity) + "--noLogin--" + noLogin);
		if (sdkapi != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Every pay path below hands the channel this callback, so each payment success is
					// reported.
					final SdkResultCallBack payCallBack = new SdkResultCallBack() {

						@Override
						public void onSuccess(Bundle data) {
							sdkResultCallBack.onSuccess(data);


							//支付（onSuccess）事件上报
							HashMap reportData = new HashMap<>();
							reportData.put("content_type", "");  //内容类别（暂时预留，不填）
							reportData.put("content_id", goodId);//内容ID(商品ID)
							reportData.put("content_name", goodName);//内容名称（商品名称）
							reportData.put("content_num", "1");//内容数量（商品数量）
							reportData.put("pay_channel", "");//支付渠道（暂不填）
							reportData.put("pay_currency", "");//支付币种（暂不填）
							reportData.put("pay_amount", ""+money);//支付金额
							reportData.put("pay_is_success", "1");//成功与否，0失败，1成功

							AppUserActionMaster.getInstance().setUserAction(13, reportData);

						}

						// Failures are passed on with no event reported; only the success path
						// records action 13.
						@Override
						public void onFailture(int statusCode, String message) {
							sdkResultCallBack.onFailture(statusCode, message);
						}
					};
					// 无登录充值入口
					if (noLogin == 0) {
						// 强制登录后再充值
						if (LoginBeforePayUtil.getIsFinishLogin(activity) == false) {
							sdkapi.gameLogin(activity, 0, new SdkResultCallBack() {

								@Override
								public void onSuccess(Bundle data) {
									LoginBeforePayUtil.setIsFinishLogin(true);
									// 登录成功后进入充值操作
									sdkapi.gamePay(activity, goodId, goodName, money, cpOrderId, serverId, serverName, payType, noLogin, payCallBack);
								}

								@Override
								public void onFailture(int statusCode, String message) {
									LoginBeforePayUtil.setIsFinishLogin(false);
									// 登录失败后再进入充值操作，暂时不做限制
									sdkapi.gamePay(activity, goodId, goodName, money, cpOrderId, serverId, serverName, payType, noLogin, payCallBack);
								}
							});
							// This return keeps the direct pay below from also running, so the
							// channel receives exactly one pay request, sent from the login
							// callback.
							return;
						}
					}
					// 不强制登录直接充值
					sdkapi.gamePay(activity, goodId, goodName, money, cpOrderId, serverId, serverName, payType, noLogin, payCallBack);
				}
			});
		}
	}

    @Override
    public void setBackToGameLoginListener(final Activity activity, final SdkResultCallBack sdkResultCallBack) {
        MultiLogUtil.i(TAG,"setBackToGameLoginListener called.");
        if (sdkapi != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdkapi.setBackToGameLoginListener(activity, new SdkResultCallBack() {
                        @Override
                        public void onSuccess(Bundle data) {
                            AppUtil.setToken(activity, "");
                            sdkResultCallBack.onSuccess(data);
                        }

                        @Override
                        public void onFailture(int statusCode, String message) {
                            sdkResultCallBack.onFailture(statusCode, message);
                        }
                    });
                }
            });
        }
    }

    /**
     * 游戏透传游戏退出框回调
     */
    @Override
    public void showExitDialog(final Activity activity, final SdkResultCallBack sdkResultCallBack) {
        MultiLogUtil.i(TAG,"------------showExitDialog called.--------------");
        if (sdkapi != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sdkapi.showExitDialog(activity, new SdkResultCallBack() {

                        @Override
                        public void onSuccess(Bundle data) {
                            // A confirmed exit clears the finished-login flag, so the next gamePay
                            // with noLogin 0 forces a login first.
                            LoginBeforePayUtil.setIsFinishLogin(false);
                            sdkResultCallBack.onSuccess(data);

                        }

                        @Override
                        public void onFailture(int statusCode, String message) {
                            sdkResultCallBack.onFailture(statusCode, message);
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onStart(Activity activity) {
        MultiLogUtil.i(TAG,"------------onStart called.------------");
        if (sdkapi != null) {
            sdkapi.onStart(activity);
        }
    }


    @Override
    public void onRestart(Activity activity) {
        MultiLogUtil.i(TAG,"onRestart called.");

        if (sdkapi != null) {
            sdkapi.onRestart(activity);
        }
    }








    @Override
    public void onResume(Activity activity) {
        MultiLogUtil.i(TAG,"-----------onResume called.-------------");

        if (sdkapi != null) {
            // 上报界面恢复事件
            AppUserActionMaster.getInstance().setActivityAction(activity, 111, null);
            sdkapi.onResume(activity);
        }

    }


    @Override
    public void onPause(Activity activity) {
        MultiLogUtil.i(TAG,"------------onPause called.-----------");

        if (sdkapi != null) {
            // 上报界面暂停事件
            AppUserActionMaster.getInstance().setActivityAction(activity, 112, null);
            sdkapi.onPause(activity);
        }
    }


    @Override
    public void onStop(Activity activity) {
        MultiLogUtil.i(TAG,"-----------------onStop called.---------------");

        if (sdkapi != null) {
            // The message is the activity's class name plus the step, for example
            // "com.example.GameActivity:onStop", or just "onStop" when activity is null.
            SdkHandler.getInstance().gameLogger("Hand", activity != null ? activity.getClass().getName().toString() + ":" +"onStop" : "onStop");
            sdkapi.onStop(activity);
        }
    }


    @Override
    public void onDestroy(Activity activity) {
        MultiLogUtil.i(TAG,"--------------onDestroy called.-----------");

        if (sdkapi != null) {
            SdkHandler.getInstance().gameLogger("Hand", activity != null ? activity.getClass().getName().toString() + ":" +"onDestroy" : "onDestroy");
            sdkapi.onDestroy(activity);
        }
    }








    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MultiLogUtil.i(TAG,"-------------onActivityResult called.-------------");

        if (sdkapi != null) {
            sdkapi.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        MultiLogUtil.i(TAG,"--------------onNewIntent called.--------------");

        if (sdkapi != null) {
            sdkapi.onNewIntent(activity, intent);
        }
    }

    @Override
    public void submitRoleInfo(HashMap paramHash) {
        MultiLogUtil.i(TAG,"-----------submitRoleInfo called.----------------");
        // sdkapi is used without a check, so init must have set it. The channel receives the map
        // before RoleInfoWorker does.
        sdkapi.submitRoleInfo(paramHash);

        // 同时提交给角色信息上报
        RoleInfoWorker.getInstance().submitRoleInfo(paramHash);

    }


	/**
	 *
	 * @param isShareBySdk // 分享方式，0-2 由 ShareWorker 执行，3 由渠道接口执行
	 * @param share_scene // 分享场景
	 * @param platform // 渠道类型
	 * @param mActivity //
	 * @param title // 标題
	 * @param description // 内容
	 * @param webPageUrl // 分享的URL 地址
	 * @param shareImgName // 分享图片名称
	 * @param shareImgPath // 显示图片路径
	 * @param sdkResultCallBack // 结果返回
	 */
	public void gameShare(final int isShareBySdk, final int share_scene, final int platform, final Activity mActivity, final String title, final String description,
			final String webPageUrl, final String shareImgName, final String shareImgPath, HashMap<String, String> mExtra, SdkResultCallBack sdkResultCallBack) {

		MultiLogUtil.i(TAG,"-----------gameShare-------");
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// For value 3 the channel receives everything except mExtra. Any value outside 0–3
				// matches no case, so nothing is shared and the callback is never called.
				switch (isShareBySdk) {
					case 0:
					case 1:
					case 2: // 由 ShareWorker 执行分享
						ShareWorker.getInstance().execute(isShareBySdk, share_scene, platform, mActivity, title, description, webPageUrl, shareImgName, shareImgPath, mExtra, sdkResultCallBack);
						break;
					case 3: // 由渠道接口执行分享
						sdkapi.gameShare(isShareBySdk, share_scene, platform, mActivity, title, description, webPageUrl, shareImgName, shareImgPath, sdkResultCallBack);
						break;
					default:
						break;
				}
			}
		});
	}


	@Override
	public String getGamePublishChannel(Activity activity) {
		// This call does not use sdkapi, so it also works before init and in single-channel mode.
		return GameChannelUtil.getGamePublishChannel(activity);
	}



	@Override
	public void goToForum(Activity activity, HashMap<String, String> paramsMap, SdkResultCallBack sdkResultCallBack) {
		// sdkapi is used without a check here, so init must have run first.
		sdkapi.goToForum(activity, paramsMap, sdkResultCallBack);
	}

	public void gameLogger(String tag, String message) {
		// Sends the entry to LogServerUtil and does not depend on sdkapi or on init.
		LogServerUtil.getInstance().submit(tag, message);
	}

	/**
	 * 设置游戏充值返回
	 *
	 * @param activity
	 * @param data
	 * @param singlePayOrderListener
	 */
	public void setPayOrderListener(final Activity activity, final Map<String, String> data, SdkResultCallBack singlePayOrderListener) {
		MultiLogUtil.i(TAG,"setPayOrderListener");
		// Stored in a static field, so each call replaces the listener set by the previous call
		// for the whole process.
		AppUtil_OuterAccess.singlePayOrderListener = singlePayOrderListener;

	}

	/**
	 * 查询充值订单 （暂时不做）
	 * @param activity
	 * @param data
	 * @param singlePayOrderListener
	 */
	public void queryPayOrder(final Activity activity, final Map<String, String> data, SdkResultCallBack singlePayOrderListener) {
		MultiLogUtil.i(TAG,"queryPayOrder");
	}

	/**
	 * SDK 调用注册时，输入身份的回调
	 * @param activity
	 * @param userName
	 * @param idCard
	 * @param sdkResultCallBack
	 */

	@Override
	public void setUserIdCardListener(Activity activity, String userName, String idCard, SdkResultCallBack sdkResultCallBack) {
		// Passed straight to the channel; needs sdkapi to have been set by init.
		sdkapi.setUserIdCardListener(activity,userName,idCard,sdkResultCallBack);

	}

	// 单防沉迷SDK
	@Override
	public void goToUserIdCardInputDialog(final Activity activity, HashMap<String, String> userInfoMap, final SdkResultCallBack sdkResultCallBack) {
		// Only the activity and the callback reach the channel interface.
		sdkapi.goToUserIdCardInputDialog(activity,sdkResultCallBack);
	}




	public void bindingLoginType(Activity activity, Integer platform, SdkResultCallBack sdkResultCallBack) {
		// Goes to HandV3Sdk directly instead of through sdkapi, so it does not depend on init.
		HandV3Sdk.getInstance().bindingLoginType(activity,platform,sdkResultCallBack);
	}

	@Override
	public void goToMarket(Activity activity, String pkgName, SdkResultCallBack sdkResultCallBack) {

	}

	public void onHandEvent(String type, Bundle data) {
		// Passed straight to sdkapi, which must already be set.
		sdkapi.onHandEvent(type,data);
	}


	public String getJGAppKeyAndScrect(Activity activity,String paramsName) {
		// Example: null or "" returns the text "null". "JPUSH_APPKEY" or "JPUSH_Secret" returns
		// that manifest meta-data value. Any other name returns "非指定参数". If the package lookup
		// throws NameNotFoundException, the result stays equal to paramsName.
		String appKey = "null";
		if (paramsName != null && !"".equals(paramsName)) {
			appKey = paramsName;
			try {
				if(paramsName.equals("JPUSH_APPKEY")||paramsName.equals("JPUSH_Secret")){
					appKey = activity.getPackageManager()
							.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData
							.getString(paramsName);
				}else{
					appKey = "非指定参数";
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return appKey;
	};


	/**
	 * 跳转到注销界面
	 * @param activity
	 */
	public void onAccountShutDown(Activity activity) {
		Intent it = new Intent();
		// An explicit component with the ZHUXIAO action from SupensionConfig; this works without
		// sdkapi being set.
		it.setComponent(new ComponentName(activity, SuspensionActivityWeb.class));
		it.setAction(SupensionConfig.ZHUXIAO);
		activity.startActivity(it);
	}

	@Override
	public void gameShare(int shareBySDK, int actionBy, int shareChannel, Activity activity, String title, String description, String webPageUrl, String shareIconName, String shareIconPath, SdkResultCallBack sdkResultCallBack) {

	}
}
