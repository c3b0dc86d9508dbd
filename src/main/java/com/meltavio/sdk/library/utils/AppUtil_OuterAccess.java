/*
 * A static facade that lets outer code reach SDK settings, device facts and helpers through one
 * class. Most methods forward their arguments unchanged to AppUtil, which keeps per-context values
 * such as the token, app id and channel id. A few read Build fields or system services directly.
 * Others route HTTP retries through HttpRepeatUtil, tracking data through DataRecordWorker and
 * prepay parameters through SdkRequest_prepay. The pay type is the exception: it lives in a static
 * ConfigController field that the whole process shares, rather than being stored via the context.
 */
package com.meltavio.sdk.library.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.sdk.library.asynchttp.RequestParams;
import com.meltavio.sdk.library.common.SdkRequest_prepay;
import com.meltavio.sdk.library.data.DataRecordWorker;
import com.meltavio.sdk.library.hmdatatrace.HmLoginTraceImpl;
import com.meltavio.sdk.library.hmdatatrace.IHmLoginTrace;
import com.meltavio.sdk.library.utils.repeat.http.HttpRepeatUtil;

import java.sql.Timestamp;
import java.util.Properties;

import org.json.JSONException;

public class AppUtil_OuterAccess {

	public static SdkResultCallBack singlePayOrderListener;
	
	/**
	 * Setter and getter pairs such as this token pair forward to AppUtil, which decides where the
	 * values are kept; a value set here is read back by the matching getter.
	 */
	public static void setToken(Context context,String token){
		AppUtil.setToken(context, token);
	}
	
	public static String getToken(Context context){
		return AppUtil.getToken(context);
	}
	
	public static void setHmAppid(Context context,String appid){
		AppUtil.setAppid(context, appid);
	}

	public static String getHmAppid(Context context){
		return AppUtil.getAppid(context);
	}
	
	public static void setHmAppKey(Context context,String appkey){
		AppUtil.setAppkey(context, appkey);
	}

	public static String getHmAppKey(Context context){
		return AppUtil.getAppkey(context);
	}
	
	public static void setDataeyeId(Context context,String dataeyeid){
		AppUtil.setDataeyeId(context,dataeyeid);
	}

	public static String getChannelAppid(Context context) {
		return AppUtil.getChannelAppid(context);
	}

	public static String getChannelAppKey(Context context){
		return AppUtil.getChannelAppKey(context);
	}
	 
	public static String getDeviceId(Context context) {
		return AppUtil.getDeviceId(context);
	}

	public static String getSdkVersion(Context context) {
		return AppUtil.getSdkVersion(context);
	}

	public static void setChannelId(Context context,String channelid){
		AppUtil.setChannelId(context,channelid);
	}

	public static String getChannelId(Context context){
		return AppUtil.getChannelId(context);
	}

	/**
	 * Looks a resource id up by name, type and package through Resources.getIdentifier, which
	 * returns 0 when no such resource exists; e.g. ("app_name", "string", packageName) gives the
	 * same id as R.string.app_name.
	 */
	public static int getIdByName(String classname, String classtype, String packagename, Context context){
		return context.getResources().getIdentifier(classname, classtype, packagename);
	}

	public static String getDataeyeId(Context context) {
		return AppUtil.getDataeyeId(context);
	}

	public static String getIsUseWxSdk(Context context) {
		return AppUtil.getIsUseWxSdk(context);
	}

	public static void setIsDebug(Context context, boolean debug) {
		AppUtil.setIsDebug(context, debug);
	}

	public static boolean getIsDebug(Context context) {
		return AppUtil.getIsDebug(context);
	}

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * Returns "windows" when RealPhoneUtil judges the device not to be a real phone, and "1"
	 * otherwise or when that check throws, so a failing check counts as a phone.
	 */
	public static String getOs(Activity mActivity) {
		try{
			if(!RealPhoneUtil.isRealPhone(mActivity)){
				return "windows";
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return "1";
	}
	
	/**
	 * Width in pixels of the default display as currently rotated, so it swaps with getHpi when
	 * the orientation changes.
	 */
	public static int getWpi(Context mActivity){
		return ((WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}
	
	public static int getHpi(Context mActivity){
		return ((WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}
	
	/**
	 * The API level as an int, e.g. 21 on Android 5.0.
	 */
	public static int getSysversion() {
		return Build.VERSION.SDK_INT;
	}

    /**
     * Current time as java.sql.Timestamp text in the default time zone, pattern yyyy-mm-dd
     * hh:mm:ss.f with trailing zeros of the fraction dropped; e.g. 123 ms prints ".123" and 0 ms
     * prints ".0".
     */
    public static String getTimestamp(){
    	return new Timestamp(System.currentTimeMillis()).toString();
    }

	public static String getIMEI(Context context) {
		return AppUtil.getIMEI(context);
	}

	private static String getSIM(Context context){
    	TelephonyManager mTelephonyMgr = 
    			(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
    	return mTelephonyMgr.getSimSerialNumber() != null ? mTelephonyMgr.getSimSerialNumber() : "";
    }
	
	public static String getIMSI(Context context) {
		return AppUtil.getIMSI(context);
	}

	/**
	 * The handler is handed to AppUtil unchanged; how and on which thread results reach it is
	 * decided there.
	 */
	public static void doAppHttpClientPost(String url, RequestParams param,
			Handler handler) {
		AppUtil.doAppHttpClientPost(url, param, handler);
	}

	public static String Md5(String value){
		return AppUtil.Md5(value);
	}

	public static void setYsdkUserLoginType(Context context,String loginType) {
		AppUtil.setYsdkUserLoginType(context,loginType);
	}
	public static String getYsdkUserLoginType(Context context) {
		return AppUtil.getYsdkUserLoginType(context);
	}
	
	public static void setYsdkUserNickName(Context context,String nickName) {
		AppUtil.setYsdkUserNickName(context,nickName);
	}
	public static String getYsdkUserNickName(Context context) {
		return AppUtil.getYsdkUserNickName(context);
	}
	
	public static void setYsdkUserGender(Context context,String gender) {
		AppUtil.setYsdkUserGender(context,gender);
	}
	public static String getYsdkUserGender(Context context) {
		return AppUtil.getYsdkUserGender(context);
	}
	
	public static void setYsdkUserPictureMiddle(Context context,String pictureMiddle) {
		AppUtil.setYsdkUserPictureMiddle(context,pictureMiddle);
	}
	public static String getYsdkUserPictureMiddle(Context context) {
		return AppUtil.getYsdkUserPictureMiddle(context);
	}

	public static void setIsTestdemoDebug(Context context, boolean debug) {
		AppUtil.setIsTestdemoDebug(context, debug);
	}
	public static boolean getIsTestdemoDebug(Context context) {
		return AppUtil.getIsTestdemoDebug(context);
	}

	public static void setHasAlipay(Context context, int hasAlipay) {
		AppUtil.setHasAlipay(context,hasAlipay);
	}

	public static void setDoOpenTxLive(Context context, int doOpenTxLive) {
		AppUtil.setDoOpenTxLive(context,doOpenTxLive);
	}
	
	public static int getDoOpenTxLive(Context context) {
		return AppUtil.getDoOpenTxLive(context);
	}

	/**
	 * Retry handling and the meaning of repeatNum belong to the HttpRepeatUtil singleton; repeatNum is passed
	 * through as given.
	 */
	public static void httpRepeat(String url,RequestParams params,int repeatNum){
		HttpRepeatUtil.getInstance().sendRepeat(url, params, repeatNum);
	}
	
	/**
	 * Same retry path as httpRepeat but through sendRepeat_single, with a Handler passed along as
	 * well.
	 */
	public static void httpRepeat_single(String url,RequestParams params,int repeatNum,Handler handler){
		HttpRepeatUtil.getInstance().sendRepeat_single(url, params, repeatNum,handler);
	}

	public static int getVersionCode(Context context) {
		return AppUtil.getVersionCode(context);
	}
	
	public static int getCurVersionCode(Context context) {
		return AppUtil.getCurVersionCode(context);
	}
	
	public static void setCurVersionCode(Context context,int versioncode) {
		AppUtil.setCurVersionCode(context,versioncode);
	}
	
	/**
	 * The channel is stored from an int but read back as a String; the conversion happens inside
	 * AppUtil.
	 */
	public static void setGamePublishChannel(Context mActivity,int channel){
		AppUtil.setGamePublishChannel(mActivity,channel);
	}
	public static String getGamePublishChannel(Context context) {
		return AppUtil.getGamePublishChannel(context);
	}
	
	public static void setIsLandscape(Context mActivity,int isLandscape){
		AppUtil.setIsLandscape(mActivity, isLandscape);
	}
	public static int getIsLandscape(Context context) {
		return AppUtil.getIsLandscape(context);
	}
	
	public static void setGameUseSdk(Context mActivity,int gameUseSdk){
		AppUtil.setGameUseSdk(mActivity,gameUseSdk);
	}
	public static int getGameUseSdk(Context mActivity) {
		return AppUtil.getGameUseSdk(mActivity);
	}
	
	public static void executeChannelSxpay(Activity mActivity,
			String orderid, String productname, double price,
			String productcode, String serverid, String serverName,int productCount,
			int extraNum, SdkResultCallBack chargeCallback, String extParamData) {
	}
	public static Properties readPropertites(Context context,String filename) {
		return AppUtil.readPropertites(context,filename);
	}
	public static String getZipString2Json(String zipstring) {
		return AppUtil.getZipString2Json(zipstring);
	}
	public static int getIsDoAppUpdate(Context context) {
		return AppUtil.getIsDoAppUpdate(context);
	}
	public static int getIsDoOpenDataRecord(Context context) {
		return AppUtil.getIsDoOpenDataRecord(context);
	}
	/**
	 * Both tracking getters ask the shared DataRecordWorker singleton; the _pay variant calls its
	 * own getTrackingioJSONObject_pay.
	 */
	public static String getTrackingioJSONObject(Context context) {
		return DataRecordWorker.getInstance().getTrackingioJSONObject(context);
	}
	public static String getTrackingioJSONObject_pay(Context context) {
		return DataRecordWorker.getInstance().getTrackingioJSONObject_pay(context);
	}
	/**
	 * Builds prepay request parameters through the SdkRequest_prepay singleton, passing every
	 * order field and the callback unchanged; package lookup and JSON failures propagate to the
	 * caller as checked exceptions.
	 */
	public static RequestParams getRequestParams_prepay(Activity mActivity,
			String orderid, String productname, double price,
			String productcode, String serverid, String serverName,
			int productCount, int extraNum, SdkResultCallBack chargeCallback,
			String extParamData) throws PackageManager.NameNotFoundException, JSONException {
		return SdkRequest_prepay.getInstance().getRequestParams(mActivity, orderid, productname, price, productcode, serverid, serverName, productCount, extraNum, chargeCallback, extParamData);
	}
	/**
	 * Returns the HmLoginTraceImpl singleton, so all callers share one login tracer.
	 */
	public static IHmLoginTrace getHmLoginTrace() {
		return HmLoginTraceImpl.getInstance();
	}

	/**
	 * Forwards to the LogFileUtil singleton; level takes codes such as LogFileConf.CODE_NORMAL,
	 * which getLogPath passes.
	 */
	public static void writeLog2File(String msg, int level) {
		LogFileUtil.getInstance().write2File(msg,level);
	}

	private static void initHmApplication(Application app) {
		AppUtil.initHmApplication(app);
	}
	
	public static String getMActName(Context context){
		return AppUtil.getMainActName(context);
	}

	public static void setYsdkLastLoginType(Context context, int loginType) {
		AppUtil.setYsdkLastLoginType(context,loginType);
	}
	
	public static int getYsdkLastLoginType(Context context) {
		return AppUtil.getYsdkLastLoginType(context);
	}
	
	/**
	 * The context is ignored: the value goes into the static ConfigController.PAY_PAYTYPE, which
	 * the whole process shares and which starts at 0; nothing here stores it elsewhere, so it is
	 * lost when the process restarts.
	 */
	public static void setPayType(Context context, int payType) {
		ConfigController.PAY_PAYTYPE =  payType;
	}
	
	/**
	 * Reads the same static field, so it returns 0 until setPayType runs in this process.
	 */
	public static int getPayType(Context context) {
		return ConfigController.PAY_PAYTYPE;
	}

	public static String getSelectLoginTypeNum_firstkind(Context context) {
		return AppUtil.getSelectLoginTypeNum_firstkind(context);
	}
}
