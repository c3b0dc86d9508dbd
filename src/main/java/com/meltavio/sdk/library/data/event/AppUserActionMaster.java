/*
 * Fans out app lifecycle, account and payment events to several attribution SDKs: QiLinTrans,
 * BaiduAction, GDTAction, AppLog, TurboAgent and GismSDK. Each one is used only when its id or key
 * in CacheHandler is non-empty. init(Application) stores the app context and starts QiLinTrans,
 * BaiduAction, GDTAction and GismSDK. sdkInit then starts AppLog, which persists an on/off flag
 * through AppUtil, along with TurboAgent, the Gism launch and the Baidu permission state.
 * setUserAction and setActivityAction map numeric codes to private handlers, which re-check the
 * same configuration before each report.
 */
package com.meltavio.sdk.library.data.event;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.action.BaiduAction;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.storage.CacheHandler;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.ConfigController;
import com.meltavio.sdk.library.utils.LogUtil;
import com.iqiyi.qilin.trans.QiLinTrans;
import com.iqiyi.qilin.trans.TransParam;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class AppUserActionMaster {

    private static final String TAG = "AppUserActionMaster";
    private static volatile AppUserActionMaster instance;


    /**
     * Set once by init and read by initGdt, initKs, actionRegister and actionPay; it stays null
     * until init runs.
     */
    private Context context;
    /**
     * Keeps TurboAgent from being initialised and activated again when sdkInit is called more than
     * once.
     */
    private boolean isInitKs = false;
    /**
     * Set by baiduPermissions; baiduAction checks it so the permission state is submitted before
     * the first Baidu event, even if sdkInit has not run yet.
     */
    private boolean mIsSubmitPermissions = false;


    private AppUserActionMaster() {
    }

    public static AppUserActionMaster getInstance() {
        if (instance == null) {
            synchronized (AppUserActionMaster.class) {
                if (instance == null) {
                    instance = new AppUserActionMaster();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call stores the context, and the method returns the singleton so the call can
     * be chained.
     */
    public AppUserActionMaster init(Application application) {
        if (context == null) {
            context = application.getApplicationContext();
        }
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getAiqiyiAppid())) {
            LogUtil.i(TAG, "--" + CacheHandler.getInstance().getAiqiyiAppid());
            QiLinTrans.setDebug(TransParam.LogLevel.LOG_DEBUG, false, "");
            QiLinTrans.init(context, CacheHandler.getInstance().getAiqiyiAppid());
        }
        baiduInit(context);
        initGdt();

        initAliHuichuan(application);
        return instance;
    }

    /**
     * AppLog uses the context passed in, but initKs reads the field set by init, so init is
     * expected to run before this.
     */
    public void sdkInit(Context context) {
        Log.e(TAG, "master sdkInit");
        initDataRecord_jrtt2(context);
        initKs();
        onLaunchApp();
        baiduPermissions();
    }

    private void initGdt() {
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getGdtAppSecretKey())) {
            Log.e(TAG, "-启用广点通数据上报-");
            // Gated on the secret key alone; the action set id and channel are passed whatever
            // their values.
            GDTAction.init(context, CacheHandler.getInstance().getGdtUserActionSetID(), CacheHandler.getInstance().getGdtAppSecretKey(), CacheHandler.getInstance().getGdtChannelId());
            // Each init with a configured key reports one START_APP right after initialisation.
            GDTAction.logAction("START_APP");
        }
    }

    private void initDataRecord_jrtt2(Context context) {
        // The result is persisted as 0 or 1, and later register, pay, resume and pause handlers
        // read this flag instead of re-checking the appid.
        if (TextUtils.isEmpty(AppUtil.getJrttAppid(context))) {
            AppUtil.setIsOpenJrttData(context, 0);
        } else {
            AppUtil.setIsOpenJrttData(context, 1);
            InitConfig config = new InitConfig(AppUtil.getJrttAppid(context), "your_channel");
            config.setUriConfig(0);
            config.setEnablePlay(true);
            config.setAbEnable(true);
            config.setAutoStart(true);
            AppLog.init(context, config);
            LogUtil.i("jrtt", "appid=" + AppUtil.getJrttAppid(context));
        }
    }

    /**
     * 快手数据上报初始化
     */
    private void initKs() {
        // Both the guard flag and a non-empty Kuaishou appid are required; the flag is set only
        // after a successful init and activation.
        if (!isInitKs && !TextUtils.isEmpty(CacheHandler.getInstance().getKuaishouAppid())) {
            Log.e(TAG, "-快手初始化数据上报-");
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)
                    // 设置应用id
                    .setAppId(CacheHandler.getInstance().getKuaishouAppid())
                    .setAppName(CacheHandler.getInstance().getKuaishouAppName()) // 设置应用名称
                    .setAppChannel(CacheHandler.getInstance().getKuaishouAppChannel()) // 设置渠道
                    .setEnableDebug(true) // 开启调试
                    .build());

            TurboAgent.onAppActive();
            isInitKs = true;
        }
    }

    private void onLaunchApp() {
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getGismAppId())) {
            Log.i(TAG, "阿里汇川初始化启动");
            GismSDK.onLaunchApp();
        }
    }

    private void initAliHuichuan(Application application) {
        MultiLogUtil.i(TAG, "阿里汇川初始化 appid=" + CacheHandler.getInstance().getGismAppId());
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getGismAppId())) {
            GismSDK.init(GismConfig.newBuilder(application)
                    .appID(CacheHandler.getInstance().getGismAppId())
                    .appName(CacheHandler.getInstance().getGismAppName())
                    .appChannel(CacheHandler.getInstance().getGismAppChannel())
                    .build());
        }
    }

    /**
     * Code 11 is register, 12 is login and 13 is pay; any other code is ignored. Only pay is
     * wrapped in a try, because its number parsing can throw.
     */
    public void setUserAction(int action, HashMap<String, String> params) {

        Log.e(TAG, "setUserAction: " + action);

        // 11: 注册
        if (action == 11) {

            actionRegister(params);
        }

        // 12: 登录
        if (action == 12) {

            actionLogin(params);
        }

        // 13: 支付
        if (action == 13) {
            try {
                // A missing or non-numeric field stops the remaining reports for this payment,
                // while reports already sent before the failure stand.
                actionPay(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 113 maps to onCreate, 111 to onResume and 112 to onPause; any other code does nothing.
     */
    public void setActivityAction(Activity activity, int actionCode, HashMap<String, String> params) {

        if (actionCode == 113) {
            actionOnCreate(activity, params);
        }
        if (actionCode == 111) {
            actionOnResume(activity, params);
        }
        if (actionCode == 112) {
            actionOnPause(activity, params);
        }

    }

    /**
     * 解析注册数据上报，进行注册数据上报
     */
    private void actionRegister(HashMap<String, String> args) {
        String userId = args.get("userid");
        String method = args.get("method");
        // Only the exact string "1" counts as success; null or any other value gives false.
        Boolean isSuccess = "1".equals(args.get("is_success"));


        if (AppUtil.getIsOpenJrttData(context) == 1) {
            GameReportHelper.onEventRegister(method, isSuccess);
        }

        if (!TextUtils.isEmpty(CacheHandler.getInstance().getAiqiyiAppid())) {
            QiLinTrans.uploadTrans("register");
        }

        if (!TextUtils.isEmpty(CacheHandler.getInstance().getGdtAppSecretKey())) {
            ActionUtils.onRegister(method, isSuccess);
        }
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getKuaishouAppid())) {
            TurboAgent.onRegister();
        }
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getBaiduAppId())) {
            // The whole args map is sent to Baidu as JSON.
            baiduAction("REGISTER", new JSONObject(args));
        }
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getGismAppId())) {
            MultiLogUtil.i(TAG, "上报阿里汇川注册:" + method);
            GismSDK.onEvent(
                    GismEventBuilder.onRegisterEvent()
                            .isRegisterSuccess(isSuccess) // 注册是否成功
                            .registerType(method) // 注册方式
                            .build());
        }
    }

    /**
     * Login is reported only to Baidu.
     */
    private void actionLogin(HashMap<String, String> args) {
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getBaiduAppId())) {
            baiduAction("LOGIN", new JSONObject(args));
        }
    }

    /**
     * 解析支付数据上报，进行支付数据上报
     *
     * @param args 参数列表
     */
    private void actionPay(HashMap<String, String> args) throws Exception {
        String contentType;
        String contentId;
        String contentName;
        int contentNum;
        String channel;
        String currency;
        double amount;
        int price;


        MultiLogUtil.i(TAG, "执行支付上报数据");
        contentType = args.get("content_type");
        contentId = args.get("content_id");
        contentName = args.get("content_name");
        // content_num and pay_amount must be present and numeric, otherwise the exception
        // propagates to setUserAction.
        contentNum = Integer.parseInt(args.get("content_num"));
        channel = args.get("pay_channel");
        currency = args.get("pay_currency");
        amount = Double.parseDouble(args.get("pay_amount"));
        // The cast truncates toward zero, so "6.99" becomes 6. This whole-unit value is what
        // AppLog, TurboAgent and GismSDK receive.
        price = (int) amount;

        // AppLog and QiLinTrans purchases are reported only when ConfigController.PAY_PAYTYPE is
        // 0; the other SDKs have no such gate.
        if (AppUtil.getIsOpenJrttData(context) == 1 && ConfigController.PAY_PAYTYPE == 0) {
            MultiLogUtil.i(TAG, "执行上报头条数据");
            GameReportHelper.onEventPurchase(
                    contentType,
                    contentName,
                    contentId,
                    contentNum,
                    channel,
                    "¥", // 货币单位
                    true,
                    price
            );

        }
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getAiqiyiAppid()) && ConfigController.PAY_PAYTYPE == 0) {
            JSONObject o = new JSONObject();
            o.put("money", price);
            QiLinTrans.uploadTrans("purchase");

        }
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getGdtAppSecretKey())) {
            // Built from the full amount: "6.99" gives 699.
            int priceInFen = changeY2F(amount);
            MultiLogUtil.i(TAG, "执行上报广点通金额:" + priceInFen);
            // Unlike the AppLog call, which passes a fixed "¥", this call passes the caller's
            // pay_currency.
            ActionUtils.onPurchase(contentType, contentName, contentId, contentNum, channel, currency, priceInFen, true);
        }
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getKuaishouAppid())) {
            MultiLogUtil.i(TAG, "执行上报快手数据");
            TurboAgent.onPay(price);
        }
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getBaiduAppId())) {
            // The JSON holds every original arg plus purchase_money, which is added below.
            JSONObject jo = new JSONObject(args);
            // Uses the full amount, so "6.99" gives 699 here.
            jo.put("purchase_money", changeY2F(Double.valueOf(args.get("pay_amount"))));// 支付金额，单位为分
            baiduAction("PURCHASE", jo);
        }
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getGismAppId())) {
            MultiLogUtil.i(TAG, "执行上报阿里汇川支付:" + price);
            GismSDK.onEvent(
                    GismEventBuilder.onPayEvent()
                            .isPaySuccess(true) // 支付是否成功
                            .payAmount(price) // 支付金额
                            .build());
        }
    }

    /**
     * Activity onCreate上报
     */
    private void actionOnCreate(Activity activity, HashMap<String, String> val) {
        Log.i(TAG, "OnCreate");
    }

    /**
     * Activity onResume上报
     */
    private void actionOnResume(Activity activity, HashMap<String, String> val) {
        Log.i(TAG, "OnResume");
        // Resume and pause reports depend on the flag stored by initDataRecord_jrtt2, so they do
        // nothing until sdkInit has run with a Jrtt appid.
        if (AppUtil.getIsOpenJrttData(activity) == 1) {
            AppLog.onResume(activity);
        }
    }

    /**
     * Activity onPause上报
     */
    private void actionOnPause(Activity activity, HashMap<String, String> val) {
        if (AppUtil.getIsOpenJrttData(activity) == 1) {
            AppLog.onPause(activity);
        }
    }


    /**
     * Called from init. The Baidu app id is parsed with Long.valueOf, so a non-numeric id throws
     * NumberFormatException out of init.
     */
    public void baiduInit(Context context) {
        Log.e("baidu_action", "baiduInit1");
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getBaiduAppId())) {
            BaiduAction.enableClip(false);//关闭剪切板读取
            BaiduAction.setPrintLog(false);//关闭转化上报的日志
            BaiduAction.init(context, Long.valueOf(CacheHandler.getInstance().getBaiduAppId()), CacheHandler.getInstance().getBaiduAppKey());
            BaiduAction.setActivateInterval(context, 7);
            Log.e("baidu_action", "baiduInit: " );
        }
    }

    /**
     * The flag is set before the calls, so baiduAction does not resubmit the permission state,
     * even if one of these calls throws.
     */
    private void baiduPermissions() {
        if (!TextUtils.isEmpty(CacheHandler.getInstance().getBaiduAppId())) {
            mIsSubmitPermissions = true;
            // 告知百度READ_PHONE_STATE权限已授予
            BaiduAction.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
            //设置隐私模式，1开启、0关闭
            BaiduAction.setPrivacyStatus(1);
            Log.e("baidu_action", "baiduPermissions: " );
        }
    }


    /**
     * Rounds to two decimals, then converts to cents: 6.99 gives "6.99" and then 699, and 0.5
     * gives ".50" and then 50. The text is parsed back with Double.valueOf, so it is formatted
     * with '.' as its decimal separator, whatever the default locale.
     */
    private int changeY2F(Double amount) {
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        String amStr = df.format(amount);
        // Math.round is used rather than a cast because the product can land just off a whole
        // number in floating point.
        return (int) Math.round(Double.valueOf(amStr) * 100);
    }

    private void baiduAction(String actionName, JSONObject jo) {

        // The first Baidu event sent before sdkInit triggers the permission and privacy submission
        // here.
        if (!mIsSubmitPermissions) {
            baiduPermissions();
        }
        Log.e("baidu_action", "baiduAction: " + "actionType:" + actionName + ".jo:" + jo);
        BaiduAction.logAction(actionName, jo);

    }

}
