/*
 * Loads the SDK settings from the properties file at MULTI_CONF_FILE and stores each value in
 * AppUtil, ConfigController statics, CacheHandler or DebugUrl, so they can be read back later. The
 * single instance is created lazily by getInstance, and init does all the work, so it must run
 * before anything reads those settings. Empty keys fall back to a fixed default or to the value
 * AppUtil already holds. The channel id is set last because it depends on the jrtt_channel value
 * stored just before.
 */
package com.meltavio.sdk.library.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.hume.readapk.HumeSDK;
import com.meltavio.sdk.library.storage.CacheHandler;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.ConfigController;
import com.meltavio.sdk.library.utils.LogUtil;

import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkDataConfig {

	private static final String TAG = "SdkDataConfig";
	public static final String MULTI_CONF_FILE = "config/multiproperty.properties";

	private volatile static SdkDataConfig instance; // 声明成 volatile

	private SdkDataConfig() {
	}

	/**
	 * Returns the one shared instance and creates it on the first call; the second null check
	 * inside the lock stops two threads that both saw null from each creating one.
	 */
	public static SdkDataConfig getInstance() {
		if (instance == null) { // 双重检测机制
			synchronized (SdkDataConfig.class) { // 同步锁
				if (instance == null) {
					instance = new SdkDataConfig(); // 创建单例实例
				}
			}
		}
		return instance;
	}

	/***
	 * 读取配置文件数据并保存
	 * 
	 * @param context
	 */
	public void init(Context context) {

		Log.i(TAG, "init");

		// A null result is the only failure handled here: nothing below runs, and every setting
		// keeps what it held before.
		Properties properties = AppUtil.readPropertites(context,MULTI_CONF_FILE);

        if(properties == null){
            Toast.makeText(context, "解析配置文件异常", Toast.LENGTH_LONG).show();
        }else{
			LogUtil.i(TAG, "开始读取配置文件数据");
            // Both settings take usesdk: empty or absent stores -1 in each, otherwise its parsed
            // value. A non-numeric value makes Integer.parseInt throw NumberFormatException, which
            // is not caught here and leaves the rest of init unrun.
            if (TextUtils.isEmpty(properties.getProperty("usesdk")))
            {
                AppUtil.setGameUseSdk(context, -1);
                AppUtil.setGamePublishChannel(context, -1);
            } else {
                AppUtil.setGameUseSdk(context, Integer.parseInt(properties.getProperty("usesdk")));
                AppUtil.setGamePublishChannel(context, Integer.parseInt(properties.getProperty("usesdk")));
            }

            // When present, these four values go through AppUtil.getZipString2Json. When empty,
            // hmappid and hmappkey re-store what AppUtil already returns, so an earlier value
            // survives, while appid and appkey are cleared to "".
            AppUtil.setAppid(context,!TextUtils.isEmpty(properties.getProperty("hmappid"))?AppUtil.getZipString2Json(properties.getProperty("hmappid")):AppUtil.getAppid(context));
            AppUtil.setAppkey(context,!TextUtils.isEmpty(properties.getProperty("hmappkey"))?AppUtil.getZipString2Json(properties.getProperty("hmappkey")):AppUtil.getAppkey(context));
            AppUtil.setChannelAppid(context,!TextUtils.isEmpty(properties.getProperty("appid"))?AppUtil.getZipString2Json(properties.getProperty("appid")):"");
            AppUtil.setChannelAppKey(context,!TextUtils.isEmpty(properties.getProperty("appkey"))?AppUtil.getZipString2Json(properties.getProperty("appkey")):"");
            // True only when the value parses to 1; empty counts as "0", giving false.
            AppUtil.setIsDebug(context, Integer.parseInt(TextUtils.isEmpty(properties.getProperty("isdebug")) ? "0" : properties.getProperty("isdebug")) == 1);
            // dataeyeid keeps the existing value when empty, like hmappid; the other string keys
            // nearby are cleared instead.
            AppUtil.setDataeyeId(context, !TextUtils.isEmpty(properties.getProperty("dataeyeid")) ? properties.getProperty("dataeyeid") : AppUtil.getDataeyeId(context));
            AppUtil.setDataeyeAd(context, !TextUtils.isEmpty(properties.getProperty("dataeyead")) ? properties.getProperty("dataeyead") : "");
            AppUtil.setWxid(context, !TextUtils.isEmpty(properties.getProperty("wxid")) ? properties.getProperty("wxid") : "");
            AppUtil.setWxKey(context, !TextUtils.isEmpty(properties.getProperty("wxkey")) ? properties.getProperty("wxkey") : "");
			AppUtil.setIsUseWxSdk(context, TextUtils.isEmpty(properties.getProperty("isusewsdk")) ? "1" : properties.getProperty("isusewsdk"));
            // hasali and islandscape default to 1 when empty, and isusewsdk to the string "1";
            // kefu, voice, baseurlmode and isysdk default to 0.
            AppUtil.setHasAlipay(context, Integer.parseInt(TextUtils.isEmpty(properties.getProperty("hasali")) ? "1" : properties.getProperty("hasali")));
            AppUtil.setIsLandscape(context, !TextUtils.isEmpty(properties.getProperty("islandscape")) ? Integer.parseInt(properties.getProperty("islandscape")) : 1);
            AppUtil.setDoOpenKefu(context, TextUtils.isEmpty(properties.getProperty("kefu")) ? 0 : Integer.parseInt(properties.getProperty("kefu")));
            AppUtil.setDoOpenVoice(context, TextUtils.isEmpty(properties.getProperty("voice")) ? 0 : Integer.parseInt(properties.getProperty("voice")));
            AppUtil.setBaseUrlMode(context, TextUtils.isEmpty(properties.getProperty("baseurlmode")) ? 0 : Integer.parseInt(properties.getProperty("baseurlmode")));
            AppUtil.setIsDoYsdkWxCallback(context, !TextUtils.isEmpty(properties.getProperty("isysdk")) ? Integer.parseInt(properties.getProperty("isysdk")) : 0);
			AppUtil.setDataRecordTrackingAppid(context, TextUtils.isEmpty(properties.getProperty("trackingid")) ? "" : properties.getProperty("trackingid"));
            // From here on getProperty(key, default) applies its default only when the key is
            // missing. A key present with an empty value yields "", and for the numeric keys
            // Integer.parseInt("") then throws NumberFormatException.
            AppUtil.setMainActName(context,properties.getProperty("mactname",""));
            // isportrait is read again below for CacheHandler, so both places hold the same parsed
            // value.
            AppUtil.setIsDoPortrait(context,Integer.parseInt(properties.getProperty("isportrait","0")));
            AppUtil.setIsNextDayLogin(context,Integer.parseInt(properties.getProperty("isnextdaylogin","0")));

            AppUtil.setJrttAppid(context,properties.getProperty("jrtt_appid",""));
            AppUtil.setJrttAppname(context,properties.getProperty("jrtt_appname",""));
            AppUtil.setJrttAppChannel(context,properties.getProperty("jrtt_channel",""));
            AppUtil.setJPUSH_Appkey(context,properties.getProperty("isjpush",""));
            AppUtil.setPush_UMENG_Appsecret(context,properties.getProperty("push_secret",""));
            DebugUrl.setUrl(properties.getProperty("localurl",""));
            AppUtil.setIsOnlineGame(context,Integer.parseInt(properties.getProperty("isonline","0")));

		//是否没登录也跳支付界面
            AppUtil.setIsNotLoginToPay(context,Integer.parseInt(properties.getProperty("isnotlogin","0")));
			//是否使用SDK自己的登录界面，默认为1
            AppUtil.setIsUseSdkLoginPage(context,Integer.parseInt(properties.getProperty("isuseloginpage","1")));


            AppUtil.setPhoneAuthAppId(properties.getProperty("phoneAuthAppId", ""));


            // These are plain static fields, so they last for the process and are overwritten by
            // each init call.
            ConfigController.PACKAGE_DONOTUPDATE = Integer.parseInt(properties.getProperty("donotupdate", "0"));

            ConfigController.GAME_ISONLYSINGLE = (Integer.parseInt(properties.getProperty("isonlysingle", "0")));
            ConfigController.GAME_ISONLYSINGLE_SIGN = (Integer.parseInt(properties.getProperty("isonlysinglesign", "0")));
            ConfigController.USE_SINGLE_SDK = (Integer.parseInt(properties.getProperty("usesinglesdk", "0")));
            AppUtil.setIsGameRealname(context,Integer.parseInt(properties.getProperty("isrealname", "0")));



            //需要记录的，通过CacheHandler记录
            CacheHandler.getInstance().setAiqiyiAppid(properties.getProperty("aiqiyiAppid",""));
            CacheHandler.getInstance().setKuaishouAppid(properties.getProperty("kuaishouAppid",""));
            CacheHandler.getInstance().setKuaishouAppName(properties.getProperty("kuaishouAppName",""));
            CacheHandler.getInstance().setKuaishouAppChannel(properties.getProperty("kuaishouAppChannel",""));
            CacheHandler.getInstance().setBaiduAppId(properties.getProperty("baiduAppId",""));
            CacheHandler.getInstance().setBaiduAppKey(properties.getProperty("baiduAppKey",""));
            AppUtil.setYtAppKey(properties.getProperty("YTAppKey",""));
            CacheHandler.getInstance().setGismAppId(properties.getProperty("gismAppid",""));
            CacheHandler.getInstance().setGismAppName(properties.getProperty("gismAppName",""));
            CacheHandler.getInstance().setGismAppChannel(properties.getProperty("gismAppChannel",""));
            CacheHandler.getInstance().setChannelSdkClass(properties.getProperty("channelSdkClass",""));
            // megnqu and isportrait are the only values in this block parsed as int; the rest are
            // stored as raw strings, "" when the key is missing.
            CacheHandler.getInstance().setMegnQu(Integer.parseInt(properties.getProperty("megnqu","0")));
            CacheHandler.getInstance().setPortrait(Integer.parseInt(properties.getProperty("isportrait","0")));
            CacheHandler.getInstance().setGdtAppSecretKey(properties.getProperty("gdt_AppSecretKey",""));
            CacheHandler.getInstance().setGdtUserActionSetID(properties.getProperty("gdt_UserActionSetID",""));
            CacheHandler.getInstance().setGdtChannelId(properties.getProperty("gdt_ChannelId",""));
			CacheHandler.getInstance().setTAAppid(properties.getProperty("thinkingAnalyticsAppId",""));
			CacheHandler.getInstance().setTAA_debug_mode(properties.getProperty("thinkingAnalytiMode",""));
			CacheHandler.getInstance().setThinkingAnalytiupload(properties.getProperty("thinkingAnalytiupload",""));


            // Must follow setJrttAppChannel above, since this reads back the value just stored
            // from jrtt_channel. When it is non-empty the channel id comes from HumeSDK, otherwise
            // from AppUtil.readChannelId.
            if(!TextUtils.isEmpty(AppUtil.getJrttAppChannel(context))){
                String channel =  HumeSDK.getChannel(context);
                String channelString = null;
                if(!TextUtils.isEmpty(channel)){
                    // 取渠道名中的第一段数字作为渠道号
                    Pattern p = Pattern.compile("\\d+");
                    Matcher m = p.matcher(channel);
                    if (m.find()) {
                        channelString = m.group();
                    }
                }
                Log.e(TAG,"头条包Channel: "+channelString);
                AppUtil.setChannelId(context,channelString);
            }else {
                AppUtil.setChannelId(context, AppUtil.readChannelId(context));
            }
            LogUtil.i(TAG, "结束读取配置文件数据");
        }
		
        
		
	}

}
