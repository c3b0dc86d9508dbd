/*
 * Connects a game to the account, payment and real-name flows, and hands each outcome back through
 * the game's own SdkResultCallBack. Each entry method stores its callback, or the current activity
 * and context, in static fields. It then opens a screen or starts a request. Results from those
 * screens come back through sCallback with a request code, which picks the stored callback. A
 * login success also records the token and user id, keeps a short list of recent accounts in
 * shared preferences, may fetch health data before answering, logs a user action, and may show the
 * floating button one second later. gameInit sets up Utils, the network layer and the presenter
 * work that later calls use, so it should run first.
 */
package com.meltavio.sdk.v3.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.library.control.LoginBeforePayUtil;
import com.meltavio.sdk.library.data.event.AppUserActionMaster;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.SdkCache;
import com.meltavio.sdk.v3.api.CommonApi;
import com.meltavio.sdk.v3.base.ICallback;
import com.meltavio.sdk.v3.bean.login.HealthBody;
import com.meltavio.sdk.v3.bean.pay.HandPayInfo;
import com.meltavio.sdk.v3.bean.result.ResultRemaStatusBody;
import com.meltavio.sdk.v3.bean.result.ResultRemainPlayTimeBody;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.meltavio.sdk.v3.init.HandInit;
import com.meltavio.sdk.v3.init.NetworkInfo;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.base.NetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;
import com.meltavio.sdk.v3.login.HandV3LoginActivity;
import com.meltavio.sdk.v3.login.HandV3LoginModel;
import com.meltavio.sdk.v3.login.auth.PhoneAuth;
import com.meltavio.sdk.v3.login.health.HealthCenter;
import com.meltavio.sdk.v3.login.select.SelectPhone;
import com.meltavio.sdk.v3.nontice.HandNoticeInit;
import com.meltavio.sdk.v3.pay.HandV3PayActivity;
import com.meltavio.sdk.v3.realname.view.RealNameHealthDialog;
import com.meltavio.sdk.v3.result.ICallBack;
import com.meltavio.sdk.v3.suspension.SupensionConfig;
import com.meltavio.sdk.v3.suspension.SuspensionActivityWeb;
import com.meltavio.sdk.v3.suspension.SuspensionWindowUtil;
import com.meltavio.sdk.v3.upvsersion.UserApkVersion;
import com.meltavio.sdk.v3.utils.RequestMapUtils;
import com.meltavio.sdk.v3.utils.SharedPrefUtils;
import com.meltavio.sdk.v3.utils.ThinkingAnalyticsUtils;
import com.meltavio.sdk.v3.utils.Utils;
import com.meltavio.sdk.v3.view.HandV3ExitDialog;
import com.meltavio.sdk.v3.view.ServiceActivityWeb;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HandV3Sdk implements
		HandV3SdkHandler.View {
	/**
	 * Set by gamePay. sCallback reads it for CALL_PAY_TYPE results, so a pay result that arrives
	 * before gamePay would find it null.
	 */
	private static SdkResultCallBack mPaySdkResultCallBack;
	/**
	 * Set by gameLogin and used by sCallback for login results, including the late answer from the
	 * health query.
	 */
	private static SdkResultCallBack mLoginSdkResultCallBack;
	/**
	 * Set by goToUserIdCardInputDialog. sCallback reports CALL_REALNAME_TYPE through it, with
	 * failures always using code 1003.
	 */
	private static SdkResultCallBack mRealNameSdkResultCallBack;
	/**
	 * Set by bindingLoginType together with sBindingType. The bind success and failure branches of
	 * sCallback both use it.
	 */
	private static SdkResultCallBack mBindSdkResultCallBack;
	/**
	 * Set only in gameLogin. It is the context used to build the floating window after a login
	 * success.
	 */
	private static Context mContext;
	/**
	 * Holds the requestType given to bindingLoginType. It goes into the success bundle as "type"
	 * and is used as the failure code on a bind failure.
	 */
	private static int sBindingType;
	/**
	 * Request codes that the screens pass to sCallback. The switch in sCallback uses them to pick
	 * which stored callback gets the result.
	 */
	public static final int CALL_LOGIN_TYPE = 1;
	public static final int CALL_PAY_TYPE = 2;
	public static final int CALL_REALNAME_TYPE = 3;
	public static final int CALL_SWITCH_ACCOUNT_TYPE = 4;
	public static final int CALL_BIND_PHONE_TYPE = 5;
	public static final int CALL_REGISTER_TYPE = 6;

	/**
	 * Page codes that startLogin puts into the login activity's intent extra to choose its first
	 * page.
	 */
	public static final int SHOW_LOGIN_PhoneAuth = 100;
	public static final int SHOW_LOGIN_INDEX = 200;
	public static final int SHOW_LOGIN_SELECT = 300;
	/**
	 * Shared preferences key for the saved list of recent accounts, used by both
	 * selectAccountLogin and gameLogin.
	 */
	public static String SELECTPHONE = "selectphone";

	private static Handler handler = new Handler();
	/**
	 * Scratch list used only when no saved accounts exist. It is cleared before each use, so
	 * nothing stays in it between logins.
	 */
	private static List<SelectPhone> data = new ArrayList<>();

	/**
	 * Compared against HandV3AppConfig.sIsShowFloat. Only an exact string match starts the
	 * floating button after login.
	 */
	private static String isShowSuspension = "1";    //1是显示悬浮窗按钮

	/**
	 * Routes each result by requestType to the callback stored for that flow. Each case
	 * dereferences its static callback, so the matching entry method must have stored it first
	 * (gameLogin for login, gamePay for pay, goToUserIdCardInputDialog for real name,
	 * bindingLoginType for binding).
	 */
	public static final ICallBack<Bundle> sCallback = new ICallBack<Bundle>() {

		@Override
		public void onSuccess(int requestType, Bundle bundle) {
			switch (requestType) {
				case CALL_LOGIN_TYPE:
					// The token is read from HandV3AppConfig here, not from the bundle.
					AppUtil.setToken(Utils.getContext(), HandV3AppConfig.sToken);
					//登录完可以进行支付了
					LoginBeforePayUtil.setIsFinishLogin(true);
					// selectAccountLogin reads sUserName and sToken from HandV3AppConfig, so those
					// must already hold the new login's values when this runs.
					selectAccountLogin();
					AppUtil.setUserid(mCurrentActivity, bundle.getString("userid"));
					SdkCache.getInstance().setUserId(bundle.getString(SdkCache.getInstance().USERID, ""));

					//如果是游戏上传实名，则直接回调登录，否则先查询健康信息再回调
					if (AppUtil.getIsGameRealname(Utils.getContext()) == 1) {
						Log.e("==============","回调CP login onSuccess: "+bundle.toString());
						mLoginSdkResultCallBack.onSuccess(bundle);
					} else {
						// The game's login callback only hears back once the health query returns.
						// On success the bundle gains second, status, gender and age. On failure
						// the login is reported as failure code 0, although the SDK token and user
						// id were already saved above.
						HealthCenter.getInstance().query(mCurrentActivity, new ICallback<HealthBody>() {
							@Override
							public void success(HealthBody healthBody) {
								bundle.putLong("second", healthBody.second);
								bundle.putInt("status", healthBody.status);
								bundle.putInt("gender", healthBody.gender);
								bundle.putInt("age", healthBody.age);

								Log.e("==============","回调CP login onSuccess: "+bundle.toString());
								mLoginSdkResultCallBack.onSuccess(bundle);
							}

							@Override
							public void fail(String msg) {
								mLoginSdkResultCallBack.onFailture(0, msg);
							}
						});
					}

					// 登录成功开启悬浮窗
					HashMap<String, String> event = new HashMap<>();
					event.put("userid", HandV3AppConfig.sUserId);
					event.put("method", "login");
					event.put("is_success", "1");

					// Action code 12 marks a login. The register branch below uses 11 with the
					// same event keys.
					AppUserActionMaster.getInstance().setUserAction(12, event);

					if (HandV3AppConfig.sIsShowFloat.equals(isShowSuspension)) {

						MultiLogUtil.e("====", "onSuccess: 开启悬浮窗");
						// Waits one second, then shows the floating view on the main thread, using
						// the context stored by gameLogin.
						Observable.timer(1, TimeUnit.SECONDS)
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Consumer<Long>() {
									@Override
									public void accept(Long aLong) throws Exception {
										SuspensionWindowUtil.getInstance().init(mContext).showSuspensionView();
									}
								});
					}

					break;
				case CALL_PAY_TYPE:
					mPaySdkResultCallBack.onSuccess(bundle);
					// Marks the pay result status only after the game's callback has returned.
					HandV3AppConfig.isResultStatus = "9000";

					MultiLogUtil.e("==============","回调CP Pay onSuccess:");

					break;
				case CALL_REALNAME_TYPE:
					MultiLogUtil.e("==============","回调CP realName onSuccess:");

					mRealNameSdkResultCallBack.onSuccess(bundle);
					break;
				// Switch-account results are ignored in both onSuccess and onFail.
				case CALL_SWITCH_ACCOUNT_TYPE:
					break;
				case CALL_BIND_PHONE_TYPE:
					//绑定手机成功
					bundle.putInt("type", sBindingType);
					mBindSdkResultCallBack.onSuccess(bundle);
					break;
				// Registration calls no game callback. It only records action 11.
				case CALL_REGISTER_TYPE:
					HashMap<String, String> registerEvent = new HashMap<>();
					registerEvent.put("userid", HandV3AppConfig.sUserId);
					registerEvent.put("method", "register");
					registerEvent.put("is_success", "1");
					AppUserActionMaster.getInstance().setUserAction(11, registerEvent);
					break;
			}
		}

		@Override
		public void onFail(int requestType, String errMsg) {
			// Failure codes differ by flow: 0 for login and pay, 1003 for real name, and the
			// stored binding type for binding. Register failures are dropped.
			switch (requestType) {
				case CALL_LOGIN_TYPE:
					MultiLogUtil.e("==============","回调CP login onFail: "+errMsg);
					mLoginSdkResultCallBack.onFailture(0, errMsg);
					break;
				case CALL_PAY_TYPE:
					MultiLogUtil.e("==============","回调CP Pay onFail: "+errMsg);
					mPaySdkResultCallBack.onFailture(0, errMsg);
					break;
				case CALL_REALNAME_TYPE:
					mRealNameSdkResultCallBack.onFailture(1003, errMsg);
					break;
				case CALL_SWITCH_ACCOUNT_TYPE:
					break;
				case CALL_BIND_PHONE_TYPE:
					mBindSdkResultCallBack.onFailture(sBindingType, errMsg);
					break;

			}
		}

	};

	/**
	 * Created lazily by getInstance.
	 */
	private static HandV3Sdk mInstance;

	/**
	 * The presenter is given this view. mPresenter is filled only when setPresenter is called.
	 */
	private HandV3Sdk() {
		new HandV3SdkPresenter(this, new HandV3SdkModel());
	}

	/**
	 * Double-checked locking, so concurrent first calls build only one instance.
	 */
	public static HandV3Sdk getInstance() {
		if (mInstance == null) {
			synchronized (HandV3Sdk.class) {
				if (mInstance == null) {
					mInstance = new HandV3Sdk();
				}
			}
		}

		return mInstance;
	}

	private HandV3SdkHandler.Presenter mPresenter;
	/**
	 * Updated by gameInit and gameLogin. sCallback and submitRoleInfo use whichever activity was
	 * stored last.
	 */
	private static Activity mCurrentActivity;

	//保存最近登录的账号，最多保留3个
	private static void selectAccountLogin() {
		Calendar calendar = Calendar.getInstance();
		// The date has month and day only, with no year or zero padding. For example, March 5
		// becomes "3-5".
		String loginDate = (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
		MultiLogUtil.e("==============", "当前日期：" + loginDate);
		SelectPhone phone = new SelectPhone();
		phone.setReName(HandV3AppConfig.sUserName);
		phone.setReToken(HandV3AppConfig.sToken);
		phone.setLoginTime(loginDate);
		phone.setLoginType(HandV3AppConfig.GAME_LOGIN_TYPE_PRESENT);
		List<SelectPhone> phones = SharedPrefUtils.getSelectBean(Utils.getContext(), SELECTPHONE);
		if (phones != null && phones.size() > 0) {
			for (int i = 0; i < phones.size(); i++) {
				// Drops any saved entry with the same user name so the account appears only once,
				// then puts it back at the front.
				if (phone.getReName().equals(phones.get(i).getReName())) {
					MultiLogUtil.e("==============", "账号已存在" + phones.get(i).getReName());
					phones.remove(phones.get(i));
				}
			}
			phones.add(0, phone);
			// Keeps at most three entries by dropping the oldest one. For example, saved [B,C,D]
			// and a login as A gives [A,B,C,D], which becomes [A,B,C]. A login as C instead gives
			// [B,D] and then [C,B,D], with nothing dropped.
			if (phones.size() > 3) {
				phones.remove(3);
			}
			SharedPrefUtils.putSelectBean(Utils.getContext(), phones, SELECTPHONE);
		} else {
			// Reached when nothing is saved, also after the account list deleted its last entry, so
			// the list starts again with this account alone.
			data.clear();
			data.add(0, phone);
			SharedPrefUtils.putSelectBean(Utils.getContext(), data, SELECTPHONE);
		}
	}

	public void gameInit(Activity activity, final SdkResultCallBack sdkResultCallBack) {
		mCurrentActivity = activity;
		// Utils gets the application context, not the activity, so the stored context outlives
		// this activity.
		Utils.init(activity.getApplicationContext());
		NetworkApi.init(new NetworkInfo());

		//初始化接入页游还是app
		if (0 != AppUtil.getGameUseSdk(activity)) {//页游
			// With no scheduler given, this chain runs on the calling thread, so inGame follows
			// HandInit.init in order.
			Observable.just(sdkResultCallBack).map(new Function<SdkResultCallBack, Object>() {
				@Override
				public Object apply(SdkResultCallBack call) throws Exception {
					HandInit.init(call);
					return 0;
				}
			}).subscribe(new Consumer<Object>() {
				@Override
				public void accept(Object o) throws Exception {
					mPresenter.inGame(mCurrentActivity);
				}
			});
		} else {//App
			AppUserActionMaster.getInstance().sdkInit(GameApplication.getContext());

			Observable.just(sdkResultCallBack).map(new Function<SdkResultCallBack, Object>() {
				@Override
				public Object apply(SdkResultCallBack call) throws Exception {
					HandInit.init(call);
					return 0;
				}
			}).subscribe(new Consumer<Object>() {
				@Override
				public void accept(Object o) throws Exception {
					mPresenter.inGame(mCurrentActivity);
				}
			});

			// Runs after the init chain above has been subscribed. It only happens in the app
			// branch.
			PhoneAuth.getInstance().init(AppUtil.getPhoneAuthAppId());
		}
	}


	//登录
	public void gameLogin(Activity activity, int gameOrientation, SdkResultCallBack sdkResultCallBack) {
		mCurrentActivity = activity;
		mLoginSdkResultCallBack = sdkResultCallBack;
		mContext = activity;
		// The account index page opens only when there is no last login account and the saved list
		// has entries. Every other case opens phone auth.
		if (new HandV3LoginModel().getLastLoginAccount() == null) {
			List<SelectPhone> phones = SharedPrefUtils.getSelectBean(Utils.getContext(), SELECTPHONE);
			if (phones != null && phones.size() > 0) {
				MultiLogUtil.e("==============", "显示主页");
				startLogin(activity, SHOW_LOGIN_INDEX);
			} else {
				MultiLogUtil.e("==============", "显示一键登录1");
				startLogin(activity, SHOW_LOGIN_PhoneAuth);
			}
		} else {
			MultiLogUtil.e("==============", "显示一键登录2");
			startLogin(activity, SHOW_LOGIN_PhoneAuth);
		}
	}


	public void startLogin(Activity activity, int showPage) {
		Intent intent = new Intent(activity, HandV3LoginActivity.class);
		// The extra key comes from a string resource, so the login activity must read the extra
		// under the same resource key.
		String extraKey = Utils.getString(Utils.getIdentifier("hand_v3_handler_start_fragment_key_show", "string"));
		intent.putExtra(extraKey, showPage);
		activity.startActivity(intent);
	}

	public void goToUserIdCardInputDialog(Activity activity, final SdkResultCallBack sdkResultCallBack) {
		mRealNameSdkResultCallBack = sdkResultCallBack;
		// Queries with zero play time. A real-named minor also gets the health dialog. Every
		// answer hands the bundle to the callback. Network failure reports code 1002.
		CommonNetworkApi.getService(CommonApi.class)
				.reportRemainPlayTime(RequestMapUtils.getInstance().remainPlayTime(0L, 0))
				.compose(CommonNetworkApi.getInstance()
						.applySchedulers(new BaseObserver<BaseResponse<ResultRemainPlayTimeBody>>() {
							@Override
							public void onSuccess(BaseResponse<ResultRemainPlayTimeBody> response) {
								MultiLogUtil.e("==============", "onSuccess:" + response.data.toString());
								Bundle bundle = new Bundle();
								bundle.putInt("age", response.data.getAge());
								bundle.putInt("gender", response.data.getGender());
								bundle.putInt("isRealName", response.data.getIsRealName());
								// The bundle always has age, gender and isRealName. For example,
								// isRealName 1 with age 16 shows the health dialog and still calls
								// back right away, because show() does not wait for the dialog to
								// close. Age 18 just calls back.
								if (response.data.getIsRealName() == 1) {
									//已经实名
									if (response.data.getAge() < 18) {
										//未成年
										RealNameHealthDialog realNameHealthDialog = new RealNameHealthDialog(activity, true, false, response.data.getRemainPlayTime());
										realNameHealthDialog.show();
										sdkResultCallBack.onSuccess(bundle);
									} else {
										//成年
										sdkResultCallBack.onSuccess(bundle);
									}
								} else {
									sdkResultCallBack.onSuccess(bundle);
								}

							}

							@Override
							public void onFailure(Throwable e) {
								sdkResultCallBack.onFailture(1002, e.getMessage());
							}
						}));
	}

	//实名回调
	public void setUserIdCardListener(final Activity activity, final String userIdCard, final String userName, final SdkResultCallBack resultCallBack) {
		CommonNetworkApi.getService(CommonApi.class)
				.realName(RequestMapUtils.getInstance().realName(userIdCard, userName))
				.compose(CommonNetworkApi.getInstance()
						.applySchedulers(new BaseObserver<BaseResponse<ResultRemaStatusBody>>() {
							@Override
							public void onSuccess(BaseResponse<ResultRemaStatusBody> response) {
								// errCode 1 means the submission was accepted. A minor then also
								// sees the dialog, and the callback gets age and gender. Any other
								// errCode only shows a toast, and the callback is not called.
								if (response.errCode == 1) {//提交成功
									// The success event is logged only for errCode 1. The other
									// errCode path sends no analytics.
									ThinkingAnalyticsUtils.getInstance().sdk_real_name("success", "1");
									if (response.data.getAge() < 18) {
										RealNameHealthDialog realNameHealthDialog = new RealNameHealthDialog(activity, true, false, response.data.getRemainPlayTime());
										realNameHealthDialog.show();
									}
									Bundle bundle = new Bundle();
									bundle.putInt("age", response.data.getAge());
									bundle.putInt("gender", response.data.getGender());
									resultCallBack.onSuccess(bundle);
								} else {
									Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
								}
							}

							@Override
							public void onFailure(Throwable e) {
								// A network failure shows a toast, reports code 101 and logs a
								// failed real-name event.
								Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
								resultCallBack.onFailture(101, e.getMessage());
								ThinkingAnalyticsUtils.getInstance().sdk_real_name("fail", "0");

							}
						}));
	}

	// 角色-上报
	public void submitRoleInfo(HashMap map) {
		// The presenter sends the role map first. The version check and notice setup follow, and
		// the notice setup uses the activity stored by the last gameInit or gameLogin.
		mPresenter.submitRoleInfo(map);
		//检测用户是否使用老版本APk
		UserApkVersion.upUserApkVersion();
		//通知初始化
		HandNoticeInit.init(mCurrentActivity, new ICallBack<String>() {
			@Override
			public void onSuccess(int requestType, String message) {

			}

			@Override
			public void onFail(int requestType, String errMsg) {

			}
		});
	}

	// 账号-切换
	public void changeAccount(Activity activity, SdkResultCallBack sdkResultCallBack) {
		//本地token清除
		mPresenter.clearAccount();
		//就登录接口返回
		sdkResultCallBack.onSuccess(new Bundle());
		//重置实名变量
		HandV3AppConfig.sIsChangeAccount = true;

		//已领取数据
		HandV3AppConfig.sThirdHeadUrl = null;
		// The game's callback has already been told of success before the third-party profile
		// fields here, and the token and user id below, are cleared.
		HandV3AppConfig.sThirdName = null;
		AppUtil.setDataTime(activity, 1);
		AppUtil.setCouponData(activity, 1);

		//清空本地token
		AppUtil.setToken(activity, "");
		// The user id is cleared along with the token, and the next login success writes both
		// again in sCallback.
		AppUtil.setUserid(activity, "");

		//隐藏悬浮窗
		SuspensionWindowUtil.getInstance().removeSuspensionView();


	}

	//切换账号回调
	public void setSwitchAccountListener(Activity activity, SdkResultCallBack sdkResultCallBack) {
		// Uses the same callback slot as setBackToGameLoginListener, so whichever of the two is
		// called last replaces the other.
		SuspensionActivityWeb.setBackToGameLoginCallBack(sdkResultCallBack);
	}

	//回登录页回调
	public void setBackToGameLoginListener(Activity activity, SdkResultCallBack sdkResultCallBack) {
		SuspensionActivityWeb.setBackToGameLoginCallBack(sdkResultCallBack);
	}

	// 启动在线客服
	public void getOnlineService(Activity activity) {
		// The explicit component alone picks ServiceActivityWeb. The action only tells it what to
		// show.
		Intent intent = new Intent();
		ComponentName component = new ComponentName(activity, ServiceActivityWeb.class);
		intent.setComponent(component); //设置将要启动的模块名和界面名
		intent.setAction(SupensionConfig.ONLINE_SERVICE); //设置启动的action
		activity.startActivity(intent);//跳转
	}


	// 显示退出登录
	public void showExitDialog(Activity activity, final SdkResultCallBack logoutListener) {
		final HandV3ExitDialog exitDialog = new HandV3ExitDialog(activity);
		exitDialog.show();
		// The listener is attached after show(). Confirming reports dokillprocess false and hides
		// the floating view. Cancelling reports code 0 with a fixed message.
		exitDialog.setListener(new ICallBack<String>() {
			@Override
			public void onSuccess(int requestType, String message) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("dokillprocess", false);
				logoutListener.onSuccess(bundle);
				//隐藏悬浮窗
				SuspensionWindowUtil.getInstance().removeSuspensionView();
			}

			@Override
			public void onFail(int requestType, String errMsg) {
				logoutListener.onFailture(0, "取消");
			}
		});
	}

	@Override
	public void setPresenter(HandV3SdkHandler.Presenter presenter) {
		// This is the only assignment of mPresenter. gameInit, submitRoleInfo and changeAccount
		// call through it.
		mPresenter = presenter;
	}

	//支付
	public void gamePay(Activity activity, String productId, String productName,
	                    double productPrice, String extrasParams, String serverId, String serverName, int gameOrientation, int loginStatus, SdkResultCallBack callback) {
		// The pay screen's result comes back through sCallback under CALL_PAY_TYPE to this
		// callback.
		mPaySdkResultCallBack = callback;
		HandPayInfo payInfo = new HandPayInfo();
		payInfo.setGoodId(productId);
		payInfo.setGoodName(productName);
		payInfo.setMoney(productPrice);
		payInfo.setObject(extrasParams);//objext字段   callbackInfo
		payInfo.setServerId(serverId);//服务器id
		payInfo.setSname(serverName);//服务器名称
		//获取当前屏幕状态 0横屏，1竖屏
		payInfo.setPayType(gameOrientation);
		//切换账号后登录过一次 loginStatus 是 0  正常是 1
		payInfo.setNoLogin(loginStatus);

		Bundle bundle = new Bundle();
		// HandPayInfo goes into the intent as a Serializable under "pay_info", so the pay activity
		// must read the same key.
		bundle.putSerializable("pay_info", payInfo);
		Intent intent = new Intent(activity,
				HandV3PayActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	public void bindingLoginType(Activity activity, Integer requestType, SdkResultCallBack callBack) {
		// Only stores state and opens no screen. The bind result must later reach sCallback as
		// CALL_BIND_PHONE_TYPE.
		sBindingType = requestType;
		mBindSdkResultCallBack = callBack;
	}

	/**
	 * Removes the floating button when the game's activity is destroyed, as changeAccount and the
	 * exit dialog also do.
	 */
	public void onDestroy(Activity activity) {
		//页面关闭时移除游戏悬浮球
		SuspensionWindowUtil.getInstance().removeSuspensionView();

	}

	private void submitData(Bundle bundle) {
	}

}
