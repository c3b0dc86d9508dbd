/*
 * Connects the game-facing MultiSdkInterface to the UCGameSdk channel library. Values from
 * config/SDK2.properties supply the game id, signing key and debug flag. gameInit registers one
 * event receiver and starts the channel SDK, and later requests forward to it. Results come back
 * asynchronously through the receiver's subscribed handlers, which call the SdkResultCallBack
 * saved by the matching request. After channel login, the session id goes to the main thread
 * through receiverHandler and is verified by the game server, which returns the token handed to
 * the game. Payments first create a signed order on the game server and then open the channel pay
 * screen. When that screen closes, the server is asked for the order status.
 */
package com.meltavio.mutisdk.library.api.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.meltavio.mutisdk.library.api.MultiSdkInterface;
import com.meltavio.mutisdk.library.api.comm.ChannelCommonApi;
import com.meltavio.mutisdk.library.api.comm.ResultUcLoginBody;
import com.meltavio.mutisdk.library.api.comm.ResultUcOrderBody;
import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.AppUtil_OuterAccess;
import com.meltavio.sdk.v3.common.HandV3Sdk;
import com.meltavio.sdk.v3.library.network.CommonNetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.observer.BaseObserver;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one callback field per request kind, so a second request of the same kind replaces the
 * first one's callback; every instance talks to the process-wide UCGameSdk.defaultSdk() object.
 */
public class UCsdk implements MultiSdkInterface {


    private static final String TAG = "HandMutilSDK";
    private Properties readPropertites;
    /**
     * Raw ucdebug property, sent to the game server as debugmode during login verification; the
     * channel SDK itself is always started with debugMode false.
     */
    private String ucdebug;
    /**
     * Passed through Integer.parseInt in gameInit and in the real-name query, so it must hold an
     * integer when either runs.
     */
    private String gameid;
    /**
     * Appended after "sid=<sid>" before hashing, to form the real-name query signature.
     */
    private String aipKey;

    /**
     * Set by gamePay and reached later from the pay-screen-closed handler, after the request that
     * set it has returned.
     */
    private SdkResultCallBack gamePayCallback;

    private SdkResultCallBack gameInitCallback;
    private SdkResultCallBack gameLoginCallback;
    private SdkResultCallBack gameChangeAccountCallback;
    private SdkResultCallBack gameExitCallback;
    /**
     * Session id from the latest successful channel login, stored on the handler thread before
     * server verification; null until then.
     */
    private String cpSid;
    private String serverid;

    /**
     * initActivity must be assigned before initData, because both reading the properties and the
     * error toast use it.
     */
    public UCsdk(Activity activity) {
        MultiLogUtil.i(TAG,"-------UCsdk---------");
        initActivity = activity;
        initData();
    }
    /**
     * Order id the game server returned for the latest payment; the pay-exit handler queries
     * status with it, so a newer payment overwrites the one being checked.
     */
    private String changeId;
    private void initData() {
        // 读参数
        Properties pro = AppUtil_OuterAccess.readPropertites(initActivity, "config/SDK2.properties");
        // If the file cannot be read, a long toast is shown and all fields stay null; the "none"
        // defaults below apply only when the file loads but a key is missing.
        if (pro == null) {
            Toast.makeText(initActivity, "配置文件有误，请重进游戏", Toast.LENGTH_LONG).show();
            return;
        }
        ucdebug = pro.getProperty("ucdebug", "none");
        gameid = pro.getProperty("gameid", "none");
        aipKey = pro.getProperty("aipkey", "none");
        serverid = pro.getProperty("serverid", "none");
    }

    /**
     * Relative path, joined to the noUIPay() base URL when the pay screen closes.
     */
    private String queryOrderUrl = "api/pay/queryOrderChangeStatus";
    /**
     * Absolute endpoint for the real-name status query, posted as a JSON body.
     */
    private String realNameStatusUrl = "http://sdknc.9game.cn/ng/cp/account.getRealNameStatus";

    /**
     * Activity from the latest gameLogin, passed to the login-failure trace.
     */
    private Activity loginActivity;
    private Activity initActivity;

    @Override
    public void gameInit(SdkResultCallBack callBack) {
        MultiLogUtil.i(TAG,"-------gameInit isInit---------");
        // The base SDK is initialised before the relaunch check, so it also runs for a duplicate
        // instance that is finished right after.
        HandV3Sdk.getInstance().gameInit(initActivity,callBack);
        // 在onCreate中的防重启代码
        if ((initActivity.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Log.i(TAG, "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            mRepeatCreate = true;
            initActivity.finish();
            return;
        }
        // Stored before the receiver is registered and the SDK is started, so the init success and
        // failure handlers can reach it.
        this.gameInitCallback = callBack;
        // Registered before initSdk is called, so its handlers are in place when the init result
        // arrives.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(receiver);
        Intent intent = initActivity.getIntent();
        // Launch data string, possibly null, handed to the channel SDK as pullup_info.
        String pullData = intent.getDataString();

        // 获取参数处理类
        ParamInfo sdkParams = new ParamInfo();
        // 设置游戏ID
        sdkParams.setGameId(Integer.parseInt(gameid));
        // 打开切换账号
        sdkParams.setEnableUserChange(true);
        // Orientation is fixed to landscape, whatever the activity's own setting.
        sdkParams.setOrientation(UCOrientation.LANDSCAPE);

        SDKParams initParams = new SDKParams();
        initParams.put("gameParams",sdkParams);
        initParams.put("pullup_info", pullData);
        initParams.put("debugMode",false);
        MultiLogUtil.i(TAG, "===sdkParams========" + gameid);

        // A missing-activity exception is only printed; no init result then comes from this
        // method.
        try {
            // 初始化SDK
            UCGameSdk.defaultSdk().initSdk(initActivity,initParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSwitchAccountListener(Activity activity, SdkResultCallBack callBack) {
        MultiLogUtil.i(TAG,"-------setSwitchAccountListener---------");

    }

    @Override
    public void gameLogin(Activity activity, int selectType, SdkResultCallBack callBack) {
        MultiLogUtil.i(TAG,"-------gameLogin---------"+callBack);
        // Callback and activity are stored first, because the result arrives later through the
        // login success or login failure handler.
        this.gameLoginCallback = callBack;
        this.loginActivity = activity;
        // Exceptions are only printed, so gameLoginCallback gets no result from this call.
        try {
            UCGameSdk.defaultSdk().login(activity,null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order request is signed by sorting every parameter by key, joining them as key=value
     * with '&', adding '&' plus the app key and taking the MD5. For example, with only a=1 and b=2
     * and key K, the hashed string is "a=1&b=2&K". productId, productName, serverName and noLogin
     * are not sent.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void gamePay(final Activity activity, final String productId, final String productName, final double money,final String extraObject, String sid, String serverName, final int payType, int noLogin, final SdkResultCallBack sdkResultCallBack) {

        MultiLogUtil.i(TAG,"-------gamePay---------");
        // Reported with code 0 before any request; a null sdkResultCallBack here would throw
        // instead.
        if (activity==null){
            sdkResultCallBack.onFailture(0,"上下文不能为空");
            return;
        }
        gamePayCallback = sdkResultCallBack;
        HashMap<String, String> map = new HashMap<>();
        map.put("appid", AppUtil_OuterAccess.getHmAppid(activity));
        // Device ids come from initActivity, while the other values come from the activity passed
        // in.
        map.put("deviceId", AppUtil_OuterAccess.getDeviceId(initActivity));
        map.put("new_deviceId", AppUtil.getNewDeviceId(initActivity));
        map.put("money", String.valueOf(money));
        map.put("token", AppUtil_OuterAccess.getToken(activity));
        map.put("object", extraObject);
        map.put("sid", sid);
        map.put("sversion", AppUtil_OuterAccess.getSdkVersion(activity));
        map.put("nologin", "0");
        map.put("channelid", AppUtil_OuterAccess.getChannelId(activity));
        // customStr is the JSON text {"device_type":0}.
        JSONObject object = new JSONObject();
        try {
            object.put("device_type", 0);
        } catch (Exception e) {
            MultiLogUtil.i(TAG,"Dataeye参数拼接错误");
        }
        map.put("customStr", object.toString());

        try {
            // If the package lookup fails, aversion is left out of both the request and the
            // signature.
            map.put("aversion", String.valueOf(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("ptype", String.valueOf(payType));
        // sortMapByKey returns null only for an empty map, which cannot happen here because
        // entries were just added.
        Map<String, String> outmap = sortMapByKey(map);
        Set<Map.Entry<String, String>> entrySet = outmap.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
        StringBuffer sb = new StringBuffer();
        while (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            sb.append(next.getKey() + "=" + next.getValue() + "&");
        }
        // Drops the trailing '&' so the app key is preceded by exactly one separator.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("&" + AppUtil_OuterAccess.getHmAppKey(activity));

        // sign is added after the hash is computed, so it is not part of its own input.
        map.put("sign", AppUtil_OuterAccess.Md5(sb.toString()));

        // Uses the noUIPay() base URL for this service, unlike the login check, which uses the
        // default base.
        CommonNetworkApi.getService(ChannelCommonApi.class, CommonNetworkApi.getInstance().noUIPay()).payOrder(map)
                .compose(CommonNetworkApi.getInstance().applySchedulers(new BaseObserver<BaseResponse<ResultUcOrderBody>>() {

                    @Override
                    public void onSuccess(BaseResponse<ResultUcOrderBody> body) {

                        // Only errCode 1 leads to the pay screen; the pay outcome then comes from
                        // the pay-exit handler.
                        if (body.errCode == 1) {
                            MultiLogUtil.i(TAG, "gamePay: 调用UCsdk支付");


                            // Server-supplied values are forwarded unchanged, and the server's
                            // change id becomes the channel's cpOrderId.
                            final ResultUcOrderBody resultUcOrderBody = body.data;
                            SDKParams sdkParams = new SDKParams();
                            sdkParams.put("callbackInfo", resultUcOrderBody.getCallbackInfo());
                            sdkParams.put("notifyUrl", resultUcOrderBody.getNotifyUrl());
                            sdkParams.put("amount", resultUcOrderBody.getAmount());
                            sdkParams.put("cpOrderId", resultUcOrderBody.getChangeId());
                            sdkParams.put("accountId", resultUcOrderBody.getAccountId());
                            sdkParams.put("signType", resultUcOrderBody.getSignType());
                            sdkParams.put("sign", resultUcOrderBody.getSign());

                            // Saved so the pay-exit handler can query this order's status.
                            changeId = resultUcOrderBody.getChangeId();
                            try {
                                // Any exception thrown while opening the pay screen is reported as
                                // failure code 0.
                                UCGameSdk.defaultSdk().pay(activity, sdkParams);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (gamePayCallback!=null){
                                    gamePayCallback.onFailture(0, "支付出错");
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        MultiLogUtil.i(TAG, "下单失败===: " + e.getMessage());
                        sdkResultCallBack.onFailture(0, "下单失败");
                    }
                }));


    }

    /**
     * Copies the map into a TreeMap ordered by String.compareTo, which is case-sensitive:
     * uppercase letters sort before lowercase, and "sid" sorts before "sign". A null or empty
     * input returns null, not an empty map.
     */
    public Map<String, String> sortMapByKey(Map<String, String> oriMap) {
        if (oriMap == null || oriMap.isEmpty()) {
            return null;
        }
        Map<String, String> sortedMap = new TreeMap<String, String>(new Comparator<String>() {
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });
        sortedMap.putAll(oriMap);
        return sortedMap;
    }

    @Override
    public void changeAccount(Activity activity, SdkResultCallBack sdkResultCallBack) {
        MultiLogUtil.i(TAG,"-------changeAccount---------");
        this.gameChangeAccountCallback = sdkResultCallBack;
        isLogin = true;
        try {
            HandV3Sdk.getInstance().changeAccount(activity,sdkResultCallBack);
            UCGameSdk.defaultSdk().logout(activity,null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        } catch (AliNotInitException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setBackToGameLoginListener(Activity activity, SdkResultCallBack sdkResultCallBack) {
        MultiLogUtil.i(TAG,"-------setBackToGameLoginListener---------");

    }

    @Override
    public void showExitDialog(Activity activity, SdkResultCallBack sdkResultCallBack) {
        MultiLogUtil.i(TAG,"-------showExitDialog---------");
        isLogin = true;
        this.gameExitCallback = sdkResultCallBack;

        try {
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goToUserIdCardInputDialog(Activity activity, final SdkResultCallBack sdkResultCallBack) {
        MultiLogUtil.i(TAG,"-------查询实名状态---------");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = new JSONObject();
                JSONObject data = new JSONObject();
                JSONObject game = new JSONObject();

                try {
                    object.put("id",System.currentTimeMillis());
                    data.put("sid",cpSid);
                    object.put("data",data);
                    game.put("gameId",Integer.parseInt(gameid));
                    object.put("game",game);
                    object.put("sign", MintUtil.getMd5("sid="+cpSid+aipKey));
                } catch (Exception e) {
                }
                HttpTool.postJson(realNameStatusUrl, object.toString(), "", new HttpCallback() {

                    @Override
                    public void onResponse(String body) {
                        MultiLogUtil.i(TAG,"-------查询参数---------"+body);

                        try {
                            // Maps the reply as follows: not real-name gives status -1; real-name
                            // adult gives type 1, status 1, age 20; real-name minor gives type 1,
                            // status 0, age 15. A malformed body or a missing key gives failure
                            // code 0.
                            JSONObject jsonObject = new JSONObject(body);
                            JSONObject resultData = jsonObject.getJSONObject("data");
                            boolean isRealName = resultData.getBoolean("realNameStatus");
                            boolean isYoung = resultData.getBoolean("isMinor");

                            Bundle bundle = new Bundle();
                            if (!isRealName){
                                MultiLogUtil.i(TAG,"未实名：");
                                bundle.putInt("status",-1);
                                sdkResultCallBack.onSuccess(bundle);
                            }else{
                                if (!isYoung){
                                    bundle.putInt("type",1);
                                    bundle.putInt("status",1);
                                    bundle.putInt("age",20);
                                    sdkResultCallBack.onSuccess(bundle);
                                }else{
                                    bundle.putInt("type",1);
                                    bundle.putInt("status",0);
                                    bundle.putInt("age",15);
                                    sdkResultCallBack.onSuccess(bundle);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            sdkResultCallBack.onFailture(0,"实名查询失败!");
                        }
                    }

                });
            }
        });
    }

    @Override
    public void setUserIdCardListener(Activity activity, String userName, String identity, SdkResultCallBack sdkResultCallBack) {

    }

    @Override
    public void onStart(Activity activity) {
        MultiLogUtil.i(TAG,"-------onStart---------");
        if (mRepeatCreate) {
            Log.i(TAG, "onStart is repeat activity!");
            return;
        }
    }

    @Override
    public void onRestart(Activity activity) {
        MultiLogUtil.i(TAG,"-------onRestart---------");
        if (mRepeatCreate) {
            Log.i(TAG, "onRestart is repeat activity!");
            return;
        }
    }

    @Override
    public void onResume(Activity activity) {

        MultiLogUtil.i(TAG,"-------onResume---------");
        if (mRepeatCreate) {
            Log.i("onResume", "is repeat activity!");
            return;
        }
    }

    @Override
    public void onPause(Activity activity) {

        MultiLogUtil.i(TAG,"-------onPause---------");
        if (mRepeatCreate) {
            Log.i(TAG, "AppActivity:onPause is repeat activity!");
            return;
        }
    }

    @Override
    public void onStop(Activity activity) {
        MultiLogUtil.i(TAG,"-------onStop---------");
        if (mRepeatCreate) {
            Log.i(TAG, "onStop is repeat activity!");
            return;
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        MultiLogUtil.i(TAG,"-------onDestroy---------");
        if (mRepeatCreate) {
            Log.i(TAG, "onDestroy is repeat activity!");
            return;
        }
        // Unregisters and clears the receiver, then ends the whole process with System.exit(0); a
        // repeat instance returns before this, so the original keeps its receiver.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(receiver);
        receiver = null;
        System.exit(0);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MultiLogUtil.i(TAG,"-------onActivityResult---------");
        if (mRepeatCreate) {
            Log.i(TAG, "onActivityResult is repeat activity!");
            return;
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        MultiLogUtil.i(TAG,"-------onNewIntent---------");
        if (mRepeatCreate) {
            Log.i(TAG, "onNewIntent is repeat activity!");
            return;
        }
    }

    @Override
    public void onHandEvent(String eventCode, Bundle bundle) {

    }
    /**
     * Set true by changeAccount and showExitDialog, and false once a login delivers a non-null
     * sid; only its value is logged.
     */
    private boolean isLogin = true;
    /**
     * Set true by the init-success and exit handlers.
     */
    private boolean isInit = false;


    SDKEventReceiver receiver = new SDKEventReceiver() {

        @Subscribe(event = 1)
        private void onInitSucc() {
            // The init callback gets a bundle whose "gameInit" entry holds a success text.
            isInit = true;
            if (gameInitCallback!=null){
                Bundle bundle = new Bundle();
                bundle.putString("gameInit","初始化成功");
                gameInitCallback.onSuccess(bundle);
            }
            MultiLogUtil.i(TAG, "onInitSucc: ");


        }

        @Subscribe(event = 2)
        private void onInitFailed(String message) {
           // The channel's message is passed through with code 0.
           if (gameInitCallback!=null){
               gameInitCallback.onFailture(0,message);
           }
            MultiLogUtil.i(TAG, "onInitFailed: "+message);


        }

        @Subscribe(event = 4)
        private void onLoginSucc(String sid) {
            MultiLogUtil.i(TAG,isLogin+ "==onLoginSucc: " + sid);
            // A null sid only logs, so the login callback gets no result. Otherwise message what=2
            // carries the sid to receiverHandler, which runs the server check on the handler's
            // thread.
            if (sid != null) {
                isLogin = false;
                MultiLogUtil.i(TAG,"onLogin: "+isLogin);
                Message message = new Message();
                message.what = 2;
                message.obj = sid;
                receiverHandler.sendMessage(message);
            } else {
                MultiLogUtil.i(TAG,"onLogin: 请重新登录");
            }

        }

        @Subscribe(event = 5)
        private void onLoginFailed(String message) {

            // Reports failure code 101 with the channel message, then records the failure in the
            // login trace.
            gameLoginCallback.onFailture(101,message);

            MultiLogUtil.i(TAG,"onLoginFailed: ");
            channelLoginFail(loginActivity, message);


        }

        @Subscribe(event = 7)
        private void onCreateOrderSucc(OrderInfo orderInfo) {
            MultiLogUtil.i(TAG,"onCreateOrderSucc");
            if (orderInfo != null) {
                dumpOrderInfo(orderInfo);
            }
        }

        @Subscribe(event = 8)
        private void onPayUserExit(OrderInfo orderInfo) {
            // When the pay screen closes, whether paid or not, the order status is fetched for
            // changeId. An orderStatus of 4 calls onSuccess with an empty bundle, any other value
            // calls onFailture code 0, and an unparsable reply is also reported as failure.
            MultiLogUtil.i(TAG,"-----------------onPayUserExit-------------"+changeId);

            initActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("changeOrderId",changeId);
                    } catch (Exception e) {
                    }
                    HttpTool.postJson(CommonNetworkApi.getInstance().noUIPay() + queryOrderUrl, object.toString(), "", new HttpCallback() {
                        @Override
                        public void onResponse(String body) {
                            MultiLogUtil.i(TAG,"查询订单成功: "+body);
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                JSONObject resultData = jsonObject.getJSONObject("data");
                                int status = resultData.getInt("orderStatus");
                                Looper.prepare();
                                if (status==4){
                                    gamePayCallback.onSuccess(new Bundle());
                                }else{
                                    gamePayCallback.onFailture(0,"充值失败");
                                }

                                // Runs what the callback posted to this thread, then ends the loop.
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                gamePayCallback.onFailture(0,"充值失败");
                            }
                        }
                    });
                }
            });
            // Logged right after the status query is queued, not after its reply.
            if (orderInfo != null) {
                dumpOrderInfo(orderInfo);
            }
            MultiLogUtil.i(TAG,"pay exit");
        }

        @Subscribe(event = 13)
        private void onLogoutSucc() {

            // The stored token is cleared before the change-account callback learns the logout
            // succeeded.
            AppUtil_OuterAccess.setToken(initActivity, "");

            if (gameChangeAccountCallback != null){
                gameChangeAccountCallback.onSuccess(new Bundle());
            }
            MultiLogUtil.i(TAG,"onLogoutSucc: ");

        }

        @Subscribe(event = 14)
        private void onLogoutFailed() {
            MultiLogUtil.i(TAG,"onLogoutFailed: ");

            // Reported with code 0 and a fixed message, only when a changeAccount callback exists.
            if (gameChangeAccountCallback != null){
                gameChangeAccountCallback.onFailture(0,"切换账号失败");
            }

        }

        @Subscribe(event = 15)
        private void onExit(String obj) {

            isInit = true;
            if (gameExitCallback!=null){
                Bundle bundle = new Bundle();
                bundle.putString("gameExit",obj);
                gameExitCallback.onSuccess(bundle);
            }
            MultiLogUtil.i(TAG, "onExitSUCC: ");

        }

        @Subscribe(event = 16)
        private void onExitCanceled(String obj) {
            if (gameExitCallback!=null){
                gameExitCallback.onFailture(0,"继续游戏");
            }
            MultiLogUtil.i(TAG, "onExitCanceled: ");

        }

    };


    // 登录成功后在主线程校验sid
    @SuppressLint("HandlerLeak")
    Handler receiverHandler = new Handler() {
        // The handler was built with the no-argument Handler constructor, so this runs on the
        // Looper of the thread that constructed this object. cpSid is stored before verification
        // so the real-name query can use it.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                String sid = (String) msg.obj;
                cpSid = sid;
                doLoginSuccess(sid);
            }
        }
    };
    // 在onCreate中的防重启代码
    public boolean mRepeatCreate = false;

    @SuppressLint("HandlerLeak")
    private void doLoginSuccess(String sid) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appid", AppUtil_OuterAccess.getHmAppid(initActivity));
        map.put("channelid", AppUtil_OuterAccess.getChannelId(initActivity));
        map.put("deviceid", AppUtil_OuterAccess.getDeviceId(initActivity));
        map.put("new_deviceId", AppUtil.getNewDeviceId(initActivity));
        map.put("sid", sid);
        // Appending "" turns a null ucdebug into the text "null".
        map.put("debugmode", ucdebug + "");
        CommonNetworkApi.getService(ChannelCommonApi.class)
                .checkUser(map)
                .compose(CommonNetworkApi.getInstance().applySchedulers(new BaseObserver<BaseResponse<ResultUcLoginBody>>() {

                    @Override
                    public void onSuccess(BaseResponse<ResultUcLoginBody> resultBody) {

                        MultiLogUtil.i(TAG, "登陆成功===: " + resultBody.toString());

                        if (resultBody.errCode == 1) {

                            final ResultUcLoginBody resultUcLoginBody = resultBody.data;
                            Bundle tokenBundle = new Bundle();
                            tokenBundle.putString("appid", resultUcLoginBody.getAppid());
                            tokenBundle.putString("token", resultUcLoginBody.getToken());
                            tokenBundle.putString("userid", resultUcLoginBody.getUserid());
                            tokenBundle.putString("username", "");
                            // The token is saved before the game is told, so a following gamePay
                            // sends it.
                            AppUtil_OuterAccess.setToken(initActivity, resultUcLoginBody.getToken());
                            gameLoginCallback.onSuccess(tokenBundle);
                        }


                    }

                    @Override
                    public void onFailure(Throwable e) {
                        MultiLogUtil.i(TAG, "登录失败===: " + e.getMessage());
                        gameLoginCallback.onFailture(0, "登录失败");


                    }
                }));

    }

    /**
     * Writes the four order fields in a row with no separator, such as
     * 'orderId':'1''orderAmount':'6'..., which is for logging only.
     */
    private void dumpOrderInfo(OrderInfo orderInfo) {
        MultiLogUtil.i(TAG,"callback orderInfo = " + new StringBuilder()
                .append(String.format("'orderId':'%s'", orderInfo.getOrderId()))
                .append(String.format("'orderAmount':'%s'", orderInfo.getOrderAmount()))
                .append(String.format("'payWay':'%s'", orderInfo.getPayWay()))
                .append(String.format("'payWayName':'%s'", orderInfo.getPayWayName()))
        );

    }

    @Override
    public void submitRoleInfo(HashMap hashMap) {

        MultiLogUtil.i(TAG,"--------submitRoleInfo----hashMap----------"+hashMap.toString());
        SDKParams extraParams = new SDKParams();

        extraParams.put("roleId", hashMap.containsKey("roleid")?(""+hashMap.get("roleid")):"");

        extraParams.put("roleName", hashMap.containsKey("rolename")?(""+hashMap.get("rolename")):"");

        extraParams.put("roleLevel", hashMap.containsKey("rolelevel")?(Long.parseLong(""+hashMap.get("rolelevel"))):-1L);

        extraParams.put("roleCTime",hashMap.containsKey("rolectime")? (Long.parseLong(""+hashMap.get("rolectime"))):-1L);

        extraParams.put("zoneId",hashMap.containsKey("zoneid")? (""+hashMap.get("zoneid")):"");

        extraParams.put("zoneName", hashMap.containsKey("zonename")? (""+hashMap.get("zonename")):"");

        MultiLogUtil.i(TAG,"--------submitRoleInfo--SDKParams------------"+extraParams.toString());

        try {
            // Role data is always sent with initActivity, and channel exceptions are only printed.
            UCGameSdk.defaultSdk().submitRoleData(initActivity, extraParams);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands the channel's failure message to the shared login trace with the given activity.
     */
    private void channelLoginFail(Activity context, String msg) {
        AppUtil_OuterAccess.getHmLoginTrace().onAfter(context, msg);
    }
    private void runOnUiThread(Activity activity, Runnable runnable) {
        try {

            Looper.prepare();
            activity.runOnUiThread(runnable);
            Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op for this channel; the callback is never called.
     */
    @Override
    public void gameShare(int shareTo, int shareType, int orientation, Activity activity, String title, String content, String contentURL, String pictureURL, String filePath, SdkResultCallBack sdkResultCallBack) {

    }


    /**
     * No-op for this channel; the callback is never called.
     */
    @Override
    public void goToForum(Activity activity, HashMap<String, String> hashMap, SdkResultCallBack sdkResultCallBack) {

    }

}
