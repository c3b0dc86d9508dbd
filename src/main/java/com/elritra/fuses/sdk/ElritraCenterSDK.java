/*
 * Connects a game's calls for init, login, pay, account switch, role reporting and exit to the
 * channel's SdkHandler, and reports outcomes back through ElritraZzSDK. One shared instance holds
 * an SDKState that gates calls: login starts initialization if state is below StateInited, and pay
 * requires StateLogined. Channel callbacks move the state forward asynchronously. Init success
 * sets StateInited and may run a deferred login, and login success sets StateLogined. Activity
 * lifecycle events are forwarded to SdkHandler through an adapter that initSDK registers.
 */
package com.elritra.fuses.sdk;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.meltavio.mutisdk.library.game.SdkGameParam;
import com.meltavio.mutisdk.library.game.SdkHandler;
import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.sdk.library.utils.AppUtil;
import com.elritra.elritra.sdk.ElritraZzSDK;
import com.elritra.elritra.sdk.bean.UserExtraBean;
import com.elritra.elritra.sdk.bean.ElritraPayParamsBean;
import com.elritra.elritra.sdk.facilitators.ActivityCallbackAdapter;
import com.elritra.elritra.sdk.inter.IPayStateByGone;
import com.elritra.elritra.sdk.utils.LogUtils;
import com.elritra.elritra.sdk.utils.TestLog;
import com.elritra.elritra.sdk.verify.CHSYSParams;
import com.elritra.elritra.sdk.verify.CHSYSTools;
import com.elritra.elritra.sdk.view.GameExitDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the Elritra SDK to the channel's SdkHandler. Results go to ElritraZzSDK.onResult with
 * these codes: 0 network unavailable, 1 init success, 2 init failure or pay before login, 4 login
 * success, 5 login failure, 10 pay success, 11 pay failure.
 */
public class ElritraCenterSDK {
	
	// 屏幕方向参数
	public static String n_Orientation = "1";
	protected static String nLoginUID = "";
	protected static String GAMENAME = "";


	public static class ChSysTwoSDKInstance {
		/**
		 * Created when getInstance first touches the holder class; the JVM's class initialization
		 * makes this lazy and single.
		 */
		private final static ElritraCenterSDK INSTANCE = new ElritraCenterSDK();
	}
	
	public static ElritraCenterSDK getInstance() {
		return ChSysTwoSDKInstance.INSTANCE;
	}
	
	/**
	 * Written from channel callbacks as well as from public calls, so its value depends on which
	 * asynchronous result arrived last.
	 */
	private SDKState state = SDKState.StateDefault;
	/**
	 * Set when login is called before init has finished; the init success callback clears it and
	 * replays login.
	 */
	private boolean loginAfterInit = false;
	// SDK是否是DEBUG模式
	private boolean DEBUG_MODES = false;
	//渠道相关参数
	private String nAppSSAPPID = "";
	private String nAppSSAPPKEY = "";
	
	////初始化的状态机
	enum SDKState {
		/**
		 * Declaration order is relied on: login and pay compare ordinals, so any new state must
		 * sit at its place in the init-to-login progression.
		 */
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}

	/**
	 * <p>
	 * 初始化
	 * 
	 * <p/>
	 * 
	 * @param params
	 *            CHSYSParams类型，渠道获取到指尖配置参数
	 */
	public void initSDK(CHSYSParams params) {
		// Params are parsed first because initSDK reads DEBUG_MODES to configure logging.
		parseSDKParams(params);
		initSDK();
	}
	
	/**
	 * 解析指尖分发数据
	 * 
	 * @param params
	 *            CHSYSParams类型，渠道获取到指尖配置参数
	 */
	public void parseSDKParams(CHSYSParams params) {
		DEBUG_MODES = params.getBoolean("DEBUG_MODES");
		// If reading the channel strings throws, the error is only logged and the fields keep
		// their earlier values, which start out as empty strings.
		try {
			//需要传递渠道相关参数
			nAppSSAPPID = params.getString("shouxin_czappid");
			nAppSSAPPKEY = params.getString("shouxin_czappkey");
		} catch (Exception e) {
			Log.e("elritra", "error 系统解析参数错误");
		}
	}

	/**
	 * SDK内部去执行完整性的操作（仅渠道SDK+指尖）
	 */
	private void initSDK() {
		Log.e("test", "DEBUG_MODES==" + DEBUG_MODES);
		// Copies the flag into the global LogUtils and TestLog switches, so it affects all logging
		// that goes through them.
		if (DEBUG_MODES) {
			LogUtils.DEBUG_MODES = true;
			TestLog.TESTLOGPRINT = true;
		} else {
			LogUtils.DEBUG_MODES = false;
			TestLog.TESTLOGPRINT = false;
		}
		LogUtils.getInstance().d("--initSDK()--");
		// If anything in the outer try throws, the catch puts the state back to StateDefault so
		// that a later login starts init again.
		state = SDKState.StateIniting;
		try {
			// 游戏生命周期回调
			ElritraZzSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

				@Override
				public void onCreate() {
				}

				@Override
				public void onStart() {
					super.onStart();
					// 渠道启动监听。
					SdkHandler.getInstance().onStart(ElritraZzSDK.getInstance().getActivity());
				}

				@Override
				public void onPause() {
					super.onPause();
					// 渠道暂停监听。
					SdkHandler.getInstance().onPause(ElritraZzSDK.getInstance().getActivity());
				}

				@Override
				public void onRestart() {
					super.onRestart();
					// 渠道重启监听。
					SdkHandler.getInstance().onRestart(ElritraZzSDK.getInstance().getActivity());
				}

				@Override
				public void onResume() {
					super.onResume();
					// 渠道继续监听。
					SdkHandler.getInstance().onResume(ElritraZzSDK.getInstance().getActivity());
				}

				@Override
				public void onStop() {
					super.onStop();
					// 渠道停止监听。
					SdkHandler.getInstance().onStop(ElritraZzSDK.getInstance().getActivity());
				}

				@Override
				public void onDestroy() {
					super.onDestroy();
					// 渠道销毁监听。
					SdkHandler.getInstance().onDestroy(ElritraZzSDK.getInstance().getActivity());
				}

				@Override
				public void onNewIntent(Intent intent) {
					super.onNewIntent(intent);
					SdkHandler.getInstance().onNewIntent(ElritraZzSDK.getInstance().getActivity(), intent);
				}

				@Override
				public void onConfigurationChanged(Configuration newConfig) {
					super.onConfigurationChanged(newConfig);
				}

				@Override
				public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
					super.onRequestPermissionsResult(requestCode, permissions, grantResults);
					Log.i("test", "onRequestPermissionsResult code=>" + requestCode);
					// Zero is PackageManager.PERMISSION_GRANTED, but both branches only log, so
					// the permission result never changes SDK state.
					if (grantResults.length > 0 && grantResults[0] == 0) {
						Log.i("test", "SDK自己申请的权限，和指尖SDK无关##");
					} else {
						Log.i("test", "SDK自己申请的权限，和指尖SDK无关##");
					}
				}

				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					super.onActivityResult(requestCode, resultCode, data);
					// 渠道回调处理。
					SdkHandler.getInstance().onActivityResult(ElritraZzSDK.getInstance().getActivity(), requestCode,
							resultCode, data);
				}

				@Override
				public void onBackPressed() {
					super.onBackPressed();
				}
			});

			// 支付状态回调
			ElritraZzSDK.getInstance().setGoPay(new IPayStateByGone() {
				@Override
				public void getPayResultBySuc(ElritraPayParamsBean mPayParams) {
					LogUtils.getInstance().d("----支付状态--2--支付成功");
				}

				@Override
				public void getPayResultByFailed(Object object_content) {
					LogUtils.getInstance().d("----支付状态--2--支付失败");
				}

				@Override
				public void getPayResultByErrCatch(Exception e) {
					LogUtils.getInstance().d("----支付状态--2--支付失败");
				}
			});

			// 初始化渠道自己的
			state = SDKState.StateIniting;
			// The state was just set to StateIniting, so this branch runs on every initSDK call.
			if (state != SDKState.StateInited) {
				LogUtils.getInstance().e("======初始化Go======");
				try {
					// ------渠道初始化-----
					initQuDaoSDK();
				} catch (Exception e) {
					// 初始化异常时申请权限
					ActivityCompat.requestPermissions(ElritraZzSDK.getInstance().getActivity(),
							new String[] { 
									Manifest.permission.READ_PHONE_STATE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE },
							1);
				}
			}
		} catch (Exception e) {
			state = SDKState.StateDefault;
			LogUtils.getInstance().d("初始化失败=>" + e.getMessage());
		}
	}

	/**
	 * <p>
	 * 登录 （SDK内部去执行完整性的操作）
	 * <p/>
	 * 
	 */
	public void login() {
		//若在initSDK()之前直接调用login()
		if (state.ordinal() < SDKState.StateInited.ordinal()) { // 需要初始化
			// The deferred login is replayed from the init success callback. Example: from
			// StateDefault, login() sets the flag, init succeeds with StateInited, and login()
			// runs again past this gate.
			loginAfterInit = true;
			initSDK();
			return; 
		}

		// Only reached once initialized, so a missing network yields code 0 only after init.
		if (!CHSYSTools.isNetworkAvailable(ElritraZzSDK.getInstance().getActivity())) {
			ElritraZzSDK.getInstance().onResult(0,
					"The network now is unavailable");
			return;
		}

			// 调用登录
			try {
				// StateLogin marks a login in flight. A synchronous throw puts the state back to
				// StateInited and reports code 5; asynchronous results are handled in
				// loginQuDaoSDK.
				state = SDKState.StateLogin;	
				Log.d("test", "=>login");
				loginQuDaoSDK();
			} catch (Exception e) { // 上报Login发生异常
				state = SDKState.StateInited;
				LogUtils.getInstance().i("Login Exception..." + e.getMessage());
				ElritraZzSDK.getInstance().onResult(5,
						e.getMessage() + "Login onError...");
			}
	}

	/**
	 * 外部退出 客户单调用
	 */
	public void logout() {
		try {
			// Shows the channel's exit dialog rather than logging out an account; confirming it
			// ends the process.
			exitSDK();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * elritra <p>
	 * SDK内部去执行完整性的操作 <p/>
	 * 
	 *
	 * @param params
	 *            指尖支付类型，玩家在进行支付时需要的各种信息
	 */
	public void pay(ElritraPayParamsBean params) {
		// Any state before StateLogined gets code 2, including StateLogin while a login is still
		// pending.
		if (state.ordinal() < SDKState.StateLogined.ordinal()) { // 如果还没登录
			ElritraZzSDK.getInstance().onResult(2, "The sdk is not inited.");
			return;
		}
		//网络不可用检查
		if (!CHSYSTools.isNetworkAvailable(ElritraZzSDK.getInstance().getActivity())) {
			ElritraZzSDK.getInstance().onResult(0,
					"The network now is unavailable");
			return;
		}
		//支付信息打印
		try {
			LogUtils.getInstance().e("CpOrderID=" + params.getOrderID());//CP订单号
			LogUtils.getInstance().e("Extension=" + params.getExtension()); //支付的时候CP额外信息
			LogUtils.getInstance().e("Price=" + params.getPrice()); //价格-单位元(RMB)
			LogUtils.getInstance().e("ProductName=" + params.getProductName()); // 商品名称
			LogUtils.getInstance().e("ProductDesc=" + params.getProductDesc()); // 商品描述
			LogUtils.getInstance().e("ServerId=" + params.getServerId()); // 区服ID
			LogUtils.getInstance().e("ServerName=" + params.getServerName()); // 区服名称
			LogUtils.getInstance().e("RoleId=" + params.getRoleId()); // 角色ID
			LogUtils.getInstance().e("RoleName=" + params.getRoleName()); // 角色名
			LogUtils.getInstance().e("getProductId=" + params.getProductId()); // 商品ID

			LogUtils.getInstance().e("=======支付测试========");

			// ------仅仅渠道支付调用-----
			String money = params.getPrice() + "";
			if (TextUtils.isEmpty(money)) {
				Toast.makeText(ElritraZzSDK.getInstance().getActivity(), "金额错误，请联系客服", Toast.LENGTH_SHORT).show();
				return;
			}
			Log.i("test", "描述：" + params.getProductDesc());
			Map<String, String> payInfo = new HashMap<String, String>();
			payInfo.put("productId", params.getProductId());// 商品id
			payInfo.put("productName", params.getProductName());//商品名称
			payInfo.put("productDesc", params.getProductName());//商品描述
			payInfo.put("productPrice", params.getPrice() + "");//商品价格，单位元
			payInfo.put("productCount", "1");//购买数量
			payInfo.put("productType", "0");
			payInfo.put("coinName", "元宝"); //虚拟币名称
			payInfo.put("coinRate", "10");	//虚拟币比例
			payInfo.put("extendInfo", params.getOrderID());

			payInfo.put("roleId", params.getRoleId() + "");
			payInfo.put("roleName", params.getRoleName());
			payInfo.put("zoneId", params.getServerId() + "");
			payInfo.put("zoneName", params.getServerName());
			payInfo.put("partyName", "无");
			payInfo.put("roleLevel", params.getRoleLevel() + "");
			payInfo.put("roleVipLevel", "1");
			payInfo.put("balance", "100");
			String goodsIdA = params.getProductId(); //商品id
			String goodsNameA = params.getProductName(); //商品名称
			double moneyA = params.getPrice();//商品价格 单位元
			String extenInfoA = params.getOrderID();//CP订单号


			String serverIDA = params.getServerId();
			String serNameA = params.getServerName();
			int payTypeA = 0;  //支付方式
			int noLoginA = 0; //是否无登录界面直接支付
            // The pay state is left unchanged. The channel's asynchronous result maps to code 10
            // or 11. A synchronous exception anywhere in the try also gives code 11, with the
            // exception message.
            SdkHandler.getInstance().gamePay(ElritraZzSDK.getInstance().getActivity(),
					goodsIdA, goodsNameA, moneyA, extenInfoA, serverIDA,
					serNameA, payTypeA, noLoginA, new SdkResultCallBack() {
						@Override
						public void onSuccess(Bundle bundle) {
							ElritraZzSDK.getInstance().onResult(10, "PAY SUC");
							LogUtils.getInstance().i("渠道的支付成功");
						}

						@Override
						public void onFailture(int code, String msg) {
							ElritraZzSDK.getInstance().onResult(11, "PAY FAIL");
							LogUtils.getInstance().i("渠道的支付失败");
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			ElritraZzSDK.getInstance().onResult(11, e.getMessage() + "--pay error");
		}
	}

	/**
	 * 切换账号
	 */
	public void switchLogin() {
		// 网络判断
		if (!CHSYSTools.isNetworkAvailable(ElritraZzSDK.getInstance().getActivity())) {
			ElritraZzSDK.getInstance().onResult(0,
					"WARNING:The network now is unavailable");
			return;
		}
		// Captured so that onFailture can restore it. On success the state is forced to
		// StateInited, so login() passes the init gate and calls the channel login again.
		final SDKState stateBefore = state;
		try {
			// ------渠道的账号切换-----
			SdkHandler.getInstance().changeAcount(ElritraZzSDK.getInstance().getActivity(), new SdkResultCallBack() {//切换账户
				@Override
				public void onSuccess(Bundle bundle) {
					state = SDKState.StateInited;
					// The game is told about the switch before the new login starts; login() then
					// moves the state to StateLogin.
					ElritraZzSDK.getInstance().onSwitchAccount();
					// 切换之后重新登录
					ElritraCenterSDK.this.login();
				}
				@Override
				public void onFailture(int code, String msg) {
					// On failure the state the switch found is kept: logged in only if it was.
					state = stateBefore;
				}
			});
		} catch (Exception e) {
			LogUtils.getInstance().e("切换账号失败" + e.getMessage());
		}
	}

	/**
	 * 提交扩展信息接口
	 * 
	 * @param data
	 *            指尖扩展信息
	 */
	public void submitExtraData(UserExtraBean data) {
		try {
			Log.i("test", "data 1->" + data.getDataType());
			LogUtils.getInstance().e("getDataType=" + data.getDataType());//扩展类型
			LogUtils.getInstance().e("getGameName=" + data.getGameName());
			LogUtils.getInstance().e("getMroleCTime=" + data.getMroleCTime());
			LogUtils.getInstance().e("getRoleGameName=" + data.getRoleGameName());
			LogUtils.getInstance().e("getRoleID=" + data.getRoleID());
			LogUtils.getInstance().e("getRoleLevel=" + data.getRoleLevel());
			LogUtils.getInstance().e("getRoleName=" + data.getRoleName());
			LogUtils.getInstance().e("getRoleVIP=" + data.getRoleVIP());
			LogUtils.getInstance().e("getServerName=" + data.getServerName());
			LogUtils.getInstance().e("getMoneyNum=" + data.getMoneyNum());
			LogUtils.getInstance().e("getOthers=" + data.getOthers());
			LogUtils.getInstance().e("getServerID=" + data.getServerID());
			//根据传入的扩展信息类型向渠道上报角色信息
			Map<String, String> roleData = new HashMap<String, String>();
			HashMap<String, String> gameData = new HashMap<String, String>();
			gameData.put("roleid", data.getRoleID());//玩家游戏内角色ID
			gameData.put("rolename", data.getRoleName());//玩家游戏内角色名称
			gameData.put("rolelevel", data.getRoleLevel());//玩家游戏内角色等级
			// The creation time sent is the current clock, not the value the bean carries.
			gameData.put("rolectime", System.currentTimeMillis() + "");//玩家角色创建时间
			gameData.put("zoneid", data.getServerID() + "");//玩家游戏内的区服id
			gameData.put("zonename", data.getServerName());//玩家游戏内的区服名

			// Data type 3 maps to enterServer and also fires a GAME_START event, 4 maps to levelUp
			// and 2 maps to createRole. Any other type is still submitted, just without a "type"
			// key.
			if (data.getDataType() == 3) {
				gameData.put("type", "enterServer");//角色进入游戏：enterServer
				Bundle b = new Bundle();
				b.putString("start", "enter");
				SdkHandler.getInstance().onHandEvent("GAME_START", b);
			} else if (data.getDataType() == 4) {
				gameData.put("type", "levelUp"); //角色升级：levelUp
			} else if(data.getDataType() == 2) {
				gameData.put("type", "createRole"); //创建角色 createRole
			}
			SdkHandler.getInstance().submitRoleInfo(gameData);
		} catch (Exception e) {
			LogUtils.getInstance().e("扩展参数提交失败" + e.getMessage());
		}
	}

	/**
	 * 退出游戏，确认后结束应用程序
	 */
	public void exitSDK() {
		try {
			//渠道退出
			Log.e("test", "---exitSDK---");
			// On confirm, the game is notified, the activity finishes and System.exit(0) ends the
			// process. Cancel does nothing, so unlike onExitFromGame the game gets no
			// onCancelQuit.
			SdkHandler.getInstance().showExitDialog(ElritraZzSDK.getInstance().getActivity(), new SdkResultCallBack() {  //退出游戏的监听
                @Override
				public void onSuccess(Bundle bundle) {
					ElritraZzSDK.getInstance().onAffirmQuit();
					ElritraZzSDK.getInstance().getActivity().finish();
					System.exit(0);
				}

				@Override
				public void onFailture(int code, String msg) {
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 游戏内退出
	 */
	protected void onExitFromGame() {
		// Same confirm sequence as exitSDK, but built on the Elritra GameExitDialog.
		final GameExitDialog mGameExitDialog = new GameExitDialog(ElritraZzSDK.getInstance().getActivity());
		// The dialog is dismissed before finish and System.exit, after the game's quit callback
		// has run.
		mGameExitDialog.setPositiveOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGameExitDialog.dismiss();
				ElritraZzSDK.getInstance().onAffirmQuit(); // 游戏退出的回调函数
				ElritraZzSDK.getInstance().getActivity().finish(); //游戏finish
				System.exit(0);
			}
		});

		// Cancel only closes the dialog and notifies the game; the process keeps running.
		mGameExitDialog.setNegativeOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mGameExitDialog.dismiss();
				ElritraZzSDK.getInstance().onCancelQuit(); //游戏退出取消回调函数
			}
		});
		mGameExitDialog.show();
	}


	// ------------------------仅仅渠道内容-----------------------

	// 初始化
	private void initQuDaoSDK() {
		// Replaces any app id parsed from CHSYSParams with the one AppUtil reads from the
		// activity; the key still comes from params.
		nAppSSAPPID = AppUtil.getAppid(ElritraZzSDK.getInstance().getActivity());
		SdkHandler.getInstance().gameInit(ElritraZzSDK.getInstance().getActivity(), nAppSSAPPID, nAppSSAPPKEY,new SdkResultCallBack() {
			@Override
			public void onSuccess(Bundle data) {
				LogUtils.getInstance().i("==初始化onSuccess==>");
				// StateInited must be set before the deferred login below, or login() would see a
				// lower state and start init again.
				state = SDKState.StateInited;
				ElritraZzSDK.getInstance().onResult(1, "INIT SUC...");
				// Registers the back-to-login listener on every successful init.
				backToGameLogin(); //返回登录界面
				if (loginAfterInit) {
					// Cleared before calling login so that a later init success does not log in
					// again.
					loginAfterInit = false;
					login();
				}
			}

			@Override
			public void onFailture(int code, String msg) {
				LogUtils.getInstance().e("==支付测试==>" + code + " - " + msg);
				// Staying below StateInited means the next login() call restarts initSDK.
				state = SDKState.StateIniting;
				ElritraZzSDK.getInstance().onResult(2, "INIT FAIL...");

			}
		});
		//渠道名称获取
		SdkHandler.getInstance().getGamePublishChannel(ElritraZzSDK.getInstance().getActivity());
	}

    /**
     * When the channel asks to go back to the game's login, the state drops to StateInited and
     * switchLogin runs. If that switch succeeds, it logs in again.
     */
    void backToGameLogin(){
        SdkHandler.getInstance().setBackToGameLoginListener(ElritraZzSDK.getInstance().getActivity(),new SdkResultCallBack() {
            @Override
            public void onSuccess(Bundle bundle) {
                state = SDKState.StateInited;
                switchLogin();
            }
            @Override
            public void onFailture(int code, String msg) {
                Toast.makeText(ElritraZzSDK.getInstance().getActivity(), "注销失败", Toast.LENGTH_LONG).show();
            }
        });
    }

	/**
	 * 登录回调等等
	 */
	private void loginQuDaoSDK() {
		// Only the success callback sets StateLogined, and it does so after the login JSON has
		// been delivered.
		SdkHandler.getInstance().gameLogin(ElritraZzSDK.getInstance().getActivity(), SdkGameParam.LOGIN_DEFAULT, new SdkResultCallBack() {
				@Override
		        public void onSuccess(Bundle data) {
	                String token = data.getString("token");
	                String userid = data.getString("userid");
	                String username = data.getString("username");
	                String thirdName = data.getString("thirdName");
	                String thirdHeadUrl = data.getString("thirdHeadUrl");
	                int loginWay = data.getInt("loginWay");
					// Code 4 is sent while the state is still StateLogin. A pay started
					// synchronously from that callback would therefore get code 2.
					ElritraZzSDK.getInstance().onResult(4, "LOGIN IS SUCCESS");
					JSONObject obj = new JSONObject();
					// If any put throws, only the token is retried. The finally block always
					// delivers the object, so the login JSON may be partial.
					try {
						obj.put("thirdName", thirdName);
						obj.put("loginWay", loginWay);
						obj.put("thirdHeadUrl", thirdHeadUrl);
						obj.put("loginWay", loginWay);
						obj.put("username", username);
						obj.put("userid", userid);
						obj.put("token", token);
						obj.put("ShouXinAppId", nAppSSAPPID);
						obj.put("ShouXinCName", SdkHandler.getInstance().getGamePublishChannel(ElritraZzSDK.getInstance().getActivity()));
					} catch (JSONException e) {
						e.printStackTrace();
						try {
							obj.put("token", token);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					} finally {
						ElritraZzSDK.getInstance().onLoginResult(obj.toString());
					}
					//登录接口回调
					state = SDKState.StateLogined;
				}

				@Override
				public void onFailture(int code, String msg) {
					// Back to StateInited, so a retry of login() skips init and goes straight to
					// the channel login.
					state = SDKState.StateInited;
					ElritraZzSDK.getInstance().onResult(5, "LOGIN IS FAIL." + msg);
				}
			});
	}

}
