/*
 * Application subclass that loads a hot-fix dex before any app code runs, then initialises SDK
 * configuration, user-action reporting, shared utilities and, when configured, the analytics SDK.
 * attachBaseContext runs before onCreate, which is why the patch is applied there. It also stores
 * the context there, so getContext returns null only before that point.
 */
package com.meltavio.sdk.library.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.meltavio.sdk.library.config.SdkDataConfig;
import com.meltavio.sdk.library.data.event.AppUserActionMaster;
import com.meltavio.sdk.library.storage.CacheHandler;
import com.meltavio.sdk.v3.hotfix.HandV3Hotfix;
import com.meltavio.sdk.v3.hotfix.HotfixFileConfig;
import com.meltavio.sdk.v3.utils.Utils;

import java.io.File;

public class GameApplication extends Application {
    private static final String TAG = "GameApplication";
    private static Context sApplicationContext;

    //热修复方法
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sApplicationContext = this;
        // 判断补丁包是否存在-热修复
        File dexFile = new File(HotfixFileConfig.HAND_FILE_DATA + base.getPackageName() + HotfixFileConfig.HAND_FILE_DEX);
        if (dexFile.exists()) {
            Log.e("====", "upHotfix");
            HandV3Hotfix.hand_fix(getClassLoader(), getCodeCacheDir().getAbsolutePath(),
                    HotfixFileConfig.HAND_FILE_DATA + base.getPackageName() + HotfixFileConfig.HAND_FILE_DEX);
        } else {
            Log.e("====", "noHotfix");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "***********onCreate***********");
        //获取sdk参数
        SdkDataConfig.getInstance().init(this);
        //收集用户行为上报
        AppUserActionMaster.getInstance().init(this);
        // Util init
        Utils.init(this);

        // Analytics starts only when an app id is cached. Track logging is enabled only when the
        // debug-mode string reads true, ignoring case; any other value, including null, leaves it
        // off.
        if(!TextUtils.isEmpty(CacheHandler.getInstance().getTAAppid())){
            ThinkingAnalyticsSDK.sharedInstance(TDConfig.getInstance(this, CacheHandler.getInstance().getTAAppid(), CacheHandler.getInstance().getThinkingAnalytiupload()));
            ThinkingAnalyticsSDK.enableTrackLog(Boolean.parseBoolean(CacheHandler.getInstance().getTAA_debug_mode()));
            ThinkingAnalyticsSDK.calibrateTimeWithNtp(new String[] {
                    "time.apple.com"
            });
        }
    }

    public static Context getContext() {
        return sApplicationContext;
    }
}
