/*
 * Runs the SDK's startup sequence from one lazily created instance. startInit first wires up the
 * log server and the crash handler, then sets the shared debug flags. Next it records whether a
 * tracking app id exists and starts the AppLog tracker when its id is present. Last, it picks the
 * server base URL. Several steps write numbered markers to the log file.
 */
package com.meltavio.sdk.library.application;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.meltavio.mutisdk.library.game.SdkHandler;
import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.config.BaseUrl;
import com.meltavio.sdk.library.config.DebugUrl;
import com.meltavio.sdk.library.crash.CrashHandler;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.FunctionEffectHandlerUtil;
import com.meltavio.sdk.library.utils.LogFileUtil;
import com.meltavio.sdk.library.utils.LogServerUtil;
import com.meltavio.sdk.library.utils.LogUtil;

/**
 * 初始化类
 *
 */

public class ApplicationInitUtil {
    private static final String TAG = "ApplicationInitUtil";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ApplicationInitUtil instance;

    private ApplicationInitUtil() {

    }

    public static ApplicationInitUtil getInstance() {
        if (null == instance) {
            synchronized (ApplicationInitUtil.class) {
                if (null == instance) {
                    instance = new ApplicationInitUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 开始初始化操作
     */
    public void startInit(Context context) {
        LogServerUtil.getInstance().setApplication(context);
        // 初始化日志服务开关
        LogServerUtil.getInstance().logSwitch();

        // A failure in the game logger is caught and logged so the remaining steps still run;
        // String.valueOf turns a null message into "null".
        try {
            SdkHandler.getInstance().gameLogger("GameSdk", "GameApplication onCreate");
        } catch (Exception e) {
            Log.i(TAG, String.valueOf(e.getMessage()));
        }

        CrashHandler.getInstance().init(context);
        LogFileUtil.getInstance().write2File("hm ApplicationInitUtil  startInit  1", 0);

        // The debug flags are set before the tracking and URL steps write their own logs.
        initLogDebug(context);
        //初始化客户自己的统计分析
        initDataRecord(context);
        initDataRecord_jrtt2(context);
        initDataRecord_aiqiyi(context);
        initBaseUrl(context);

    }

    /**
     * 只写入初始化日志
     *
     * @param context
     */
    public void initDataeye(Context context) {
        LogFileUtil.getInstance().write2File("hm ApplicationInitUtil  startInit  5", 0);
    }


    /**
     * 初始化日志调试开关
     */
    private void initLogDebug(Context context) {
        LogFileUtil.getInstance().write2File("hm ApplicationInitUtil  startInit  6  " + AppUtil.getIsDebug(context), 0);
        // 设置log打印
        if (AppUtil.getIsDebug(context)) {
            MultiLogUtil.isDebug = true;
            LogUtil.isDebug = true;
        } else {
            MultiLogUtil.isDebug = false;
            LogUtil.isDebug = false;
        }
    }

    /**
     * 初始化客服开关
     *
     * @param context
     */
    private void initKefu(Context context) {
        LogFileUtil.getInstance().write2File("hm ApplicationInitUtil  startInit  7  " + AppUtil.getDoOpenKefu(context), 0);
        // Only the value 1 turns customer service on; 0 or any other value turns it off.
        if (AppUtil.getDoOpenKefu(context) == 1) {
            FunctionEffectHandlerUtil.ISEFFECT_KEFU = true;
        } else {
            FunctionEffectHandlerUtil.ISEFFECT_KEFU = false;
        }
    }

    /**
     * 初始化语音开关
     *
     * @param context
     */
    private void initVoice(Context context) {
        LogFileUtil.getInstance().write2File("hm ApplicationInitUtil  startInit  8  " + AppUtil.getDoOpenVoice(context), 0);
        if (AppUtil.getDoOpenVoice(context) == 1) {
            FunctionEffectHandlerUtil.ISEFFECT_TXVOICE = true;
        } else {
            FunctionEffectHandlerUtil.ISEFFECT_TXVOICE = false;
        }
    }

    /**
     * 初始化买点开关
     *
     * @param context
     */
    private void initDataRecord(Context context) {
        // An empty or null tracking app id stores 0 and anything else stores 1, so the flag only
        // records that an id exists.
        if (TextUtils.isEmpty(AppUtil.getDataRecordTrackingAppid(context))) {
            AppUtil.setIsDoOpenDataRecord(context, 0);
        } else {
            AppUtil.setIsDoOpenDataRecord(context, 1);
        }
    }

    private void initDataRecord_jrtt(Context context) {

    }

    private void initDataRecord_jrtt2(Context context) {
        // The open flag is stored either way, and the AppLog tracker is initialised only when an
        // app id exists.
        if (TextUtils.isEmpty(AppUtil.getJrttAppid(context))) {
            AppUtil.setIsOpenJrttData(context, 0);
        } else {
            AppUtil.setIsOpenJrttData(context, 1);
            // The channel argument is the fixed string "your_channel" for every install.
            InitConfig config = new InitConfig(AppUtil.getJrttAppid(context), "your_channel");
            config.setUriConfig(0);

            config.setEnablePlay(true);

            config.setAbEnable(true);
            AppLog.init(context, config);
            LogUtil.i("jrtt", "appid=" + AppUtil.getJrttAppid(context));
        }
    }


    private void initDataRecord_aiqiyi(Context context) {

    }

    private void initPush(Context context) {

    }

    /**
     * 初始化服务器url
     *
     * @param context
     */
    private void initBaseUrl(Context context) {
        LogUtil.i(TAG, "当前使用的url模式是：" + AppUtil.getBaseUrlMode(context));
        // A non-empty DebugUrl overrides the mode and returns early, which skips the two log lines
        // at the end of this method.
        if (!TextUtils.isEmpty(DebugUrl.getUrl())) {
            BaseUrl.setBASE_URL(DebugUrl.getUrl());
            return;
        }
        // 按url模式选择服务器地址
        if (AppUtil.getBaseUrlMode(context) == 1) {
            BaseUrl.setBASE_URL("http://192.168.1.113");
        } else if (AppUtil.getBaseUrlMode(context) == 2) {
            BaseUrl.setBASE_URL("http://203.0.113.10:10164");
        } else {
            BaseUrl.setBASE_URL("https://sdks.gamesdk.example");
        }
        LogUtil.i(TAG, "当前使用的url模式是：" + AppUtil.getBaseUrlMode(context)+"=="+BaseUrl.getBASE_URL());
        LogFileUtil.getInstance().write2File("hm ApplicationInitUtil  startInit  9  " + AppUtil.getBaseUrlMode(context), 0);
    }
}
