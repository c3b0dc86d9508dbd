/*
 * Builds the flat string-to-string parameter maps that the SDK sends with its server requests.
 * Each public method fills a request bean with values from app config, device info and the token
 * and user id held in HandV3AppConfig. It then turns the bean into a HashMap by serialising it to
 * JSON with Gson and parsing that JSON back. Some builders also attach extra JSON blobs: tracking
 * data under "track_data" when data recording is switched on, and data from YiTianUtils under
 * "yitian_data" when that upload is enabled. Every builder that uses a device id first refreshes
 * the shared static NEW_DEVICEID through verdictDevice().
 */
package com.meltavio.sdk.v3.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import android.support.v4.content.ContextCompat;

import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.library.config.DeviceConfig;
import com.meltavio.sdk.library.data.YiTianUtils;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.AppUtil_OuterAccess;
import com.meltavio.sdk.v3.bean.pay.HandPayInfo;
import com.meltavio.sdk.v3.bean.request.BaseRequest;
import com.meltavio.sdk.v3.bean.request.RequestActiveBody;
import com.meltavio.sdk.v3.bean.request.RequestBindPhoneBody;
import com.meltavio.sdk.v3.bean.request.RequestBindStatusBody;
import com.meltavio.sdk.v3.bean.request.RequestForgetPasswrodBody;
import com.meltavio.sdk.v3.bean.request.RequestGetPayParamsBody;
import com.meltavio.sdk.v3.bean.request.RequestInGameBody;
import com.meltavio.sdk.v3.bean.request.RequestIsJustRealNameBody;
import com.meltavio.sdk.v3.bean.request.RequestLoginPasswordBody;
import com.meltavio.sdk.v3.bean.request.RequestNoticeStatusBody;
import com.meltavio.sdk.v3.bean.request.RequestPhoneAuthBody;
import com.meltavio.sdk.v3.bean.request.RequestPhoneLoginBody;
import com.meltavio.sdk.v3.bean.request.RequestRealNameBody;
import com.meltavio.sdk.v3.bean.request.RequestRemainPlayTimeBody;
import com.meltavio.sdk.v3.bean.request.RequestRoleInfoBody;
import com.meltavio.sdk.v3.bean.request.RequestTokenLoginBody;
import com.meltavio.sdk.v3.bean.request.RequestUpApkVsersionBody;
import com.meltavio.sdk.v3.bean.request.RequestVificationCodeBody;
import com.meltavio.sdk.v3.bean.request.RequestWxLoginBody;
import com.meltavio.sdk.v3.bean.request.TrackData;
import com.meltavio.sdk.v3.config.HandV3AppConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Singleton with no per-call state of its own beyond NEW_DEVICEID, which every device-aware
 * builder overwrites before reading.
 */
public class RequestMapUtils {
    /**
     * Created eagerly when the class loads, so getInstance() never returns null and needs no
     * locking.
     */
    private static RequestMapUtils mInstance = new RequestMapUtils();
    public static RequestMapUtils getInstance() {
        return mInstance;
    }
    private static String TRACK_DATA = "track_data";
    private static String YITIAN_DATA = "yitian_data";
    /**
     * Shared across all builders and instances. It holds whatever the most recent verdictDevice()
     * call returned, so each builder assigns it just before copying it into its bean.
     */
    private static String NEW_DEVICEID;
    private RequestMapUtils() {}

    /**
     * Collects the device and app profile sent on activation, then applies the same optional
     * track/yitian merge used by the login and pay builders.
     */
    public HashMap<String, String> getInitParams(){
        NEW_DEVICEID = verdictDevice();
        RequestActiveBody body = new RequestActiveBody();
        body.setDeviceId(NEW_DEVICEID);
        body.setVersion(DeviceConfig.getSdkVersion());
        body.setAppid(AppUtil.getAppid(Utils.getContext()));
        body.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        body.setBrand(DeviceUtils.getBrand());
        body.setModel(DeviceUtils.getModel());
        // The OS label is a string resource looked up by name at runtime rather than a literal.
        body.setOs(Utils.getString(
                Utils.getIdentifier("hand_v3_key_request_params_key_android","string")));
        // Screen size and system version are stored as decimal strings because every map value
        // must be a String.
        body.setWpi(String.valueOf(DeviceUtils.getScreenWidth()));
        body.setHpi(String.valueOf(DeviceUtils.getScreenHeight()));
        body.setImei(DeviceConfig.getIMEI(Utils.getContext()));
        body.setImsi(DeviceConfig.getIMSI(Utils.getContext()));
        body.setSysversion(String.valueOf(DeviceConfig.getSysversion()));
        // Client timestamp in epoch milliseconds, for example 1700000000000 becomes
        // "1700000000000".
        body.setTime(System.currentTimeMillis() + "");
        body.setAndroidId(DeviceConfig.getAndroidId(Utils.getContext()));
        body.setOaid(DeviceConfig.getUnionDeviceId());

        // Stays null unless the data-record flag is exactly 1; the null check below decides which
        // map comes back.
        HashMap<String,String> trackDataMap = null;
        if (AppUtil.getIsDoOpenDataRecord(Utils.getContext()) == 1) {
            trackDataMap = jsonToMap(body,TRACK_DATA,getTrackData());
        }
        // Four outcomes: flag 1 and upload on gives body keys plus both track_data and
        // yitian_data; flag 1 only gives body plus track_data; upload only gives body plus
        // yitian_data; neither gives the plain body map.
        if (YiTianUtils.isUpload()){
            //数据合并
            if (trackDataMap!=null){
                // In this branch the track map already exists, so the yitian value is added to it
                // directly instead of building a second map.
                trackDataMap.put(YITIAN_DATA,YiTianUtils.ytData());
            }else {
                trackDataMap = jsonToMap(body,YITIAN_DATA, YiTianUtils.ytData());
            }
            return trackDataMap;
        }else {
            if (trackDataMap!=null){
                return trackDataMap;
            }else {
                return jsonToMap(body);
            }
        }
    }

    /**
     * Reads role fields from the caller's loose map by fixed keys. The zone id and zone name are
     * sent as the realm fields.
     */
    public HashMap<String,String> submitRoleInfo(HashMap<String, Object> params){
        RequestRoleInfoBody roleInfoBody = new RequestRoleInfoBody();
        roleInfoBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        // Marks the request as not logged in ("1") when the token is null or empty, otherwise "0".
        roleInfoBody.setNoLogin(TextUtils.isEmpty(HandV3AppConfig.sToken) ? "1" : "0");
        roleInfoBody.setToken(HandV3AppConfig.sToken);
        // String.valueOf on a missing key yields the text "null", so an absent "roleid" is sent as
        // "null" rather than left out.
        roleInfoBody.setRoleId(String.valueOf(params.get("roleid")));
        roleInfoBody.setRoleLevel(String.valueOf(params.get("rolelevel")));
        roleInfoBody.setRoleName(String.valueOf(params.get("rolename")));
        roleInfoBody.setRealmId(String.valueOf(params.get("zoneid")));
        roleInfoBody.setRealmName(String.valueOf(params.get("zonename")));

        return jsonToMap(roleInfoBody);
    }

    /**
     * Builds the WeChat login request from the app credentials, the auth code and the refresh
     * token passed in, plus device and channel info.
     */
    public HashMap<String,String> wxLoginParams(String wxAppId,String wxAppSecret,String code,String refToken){
        NEW_DEVICEID = verdictDevice();
        RequestWxLoginBody requestWxLoginBody = new RequestWxLoginBody();
        requestWxLoginBody.setAppid(AppUtil.getAppid(Utils.getContext()));
        requestWxLoginBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        requestWxLoginBody.setDeviceId(NEW_DEVICEID);
        requestWxLoginBody.setSversion(DeviceConfig.getSdkVersion());
        requestWxLoginBody.setWxAppId(wxAppId);
        requestWxLoginBody.setWxAppSecret(wxAppSecret);
        requestWxLoginBody.setCode(code);
        requestWxLoginBody.setRefToken(refToken);


        // Same track/yitian merge as getInitParams, applied to the WeChat login body.
        HashMap<String,String> trackDataMap = null;
        if (AppUtil.getIsDoOpenDataRecord(Utils.getContext()) == 1) {
            trackDataMap = jsonToMap(requestWxLoginBody,TRACK_DATA,getTrackData());
        }
        if (YiTianUtils.isUpload()){
            //数据合并
            if (trackDataMap!=null){
                trackDataMap.put(YITIAN_DATA,YiTianUtils.ytData());
            }else {
                trackDataMap = jsonToMap(requestWxLoginBody,YITIAN_DATA, YiTianUtils.ytData());
            }
            return trackDataMap;
        }else {
            if (trackDataMap!=null){
                return trackDataMap;
            }else {
                return jsonToMap(requestWxLoginBody);
            }
        }
    }

    /**
     * Phone-number login carrying the verification code and login type, along with whether the
     * WeChat SDK is integrated.
     */
    public HashMap<String,String> phoneLoginParams(String phone,String verCode,int loginType){
        NEW_DEVICEID = verdictDevice();
        RequestPhoneLoginBody requestPhoneLoginBody = new RequestPhoneLoginBody();
        requestPhoneLoginBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        requestPhoneLoginBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        requestPhoneLoginBody.setDeviceId(NEW_DEVICEID);
        requestPhoneLoginBody.setSversion(DeviceConfig.getSdkVersion());
        requestPhoneLoginBody.setIntegrateWx(AppUtil.getIsUseWxSdk(Utils.getContext()));
        requestPhoneLoginBody.setMobile(phone);
        requestPhoneLoginBody.setCode(verCode);
        // loginType is an int on the bean, and the Gson round trip turns it into its decimal text,
        // for example 2 becomes "2".
        requestPhoneLoginBody.setLoginType(loginType);

        HashMap<String,String> trackDataMap = null;
        if (AppUtil.getIsDoOpenDataRecord(Utils.getContext()) == 1) {
            trackDataMap = jsonToMap(requestPhoneLoginBody,TRACK_DATA,getTrackData());
        }
        if (YiTianUtils.isUpload()){
            //数据合并
            if (trackDataMap!=null){
                trackDataMap.put(YITIAN_DATA,YiTianUtils.ytData());
            }else {
                trackDataMap = jsonToMap(requestPhoneLoginBody,YITIAN_DATA, YiTianUtils.ytData());
            }
            return trackDataMap;
        }else {
            if (trackDataMap!=null){
                return trackDataMap;
            }else {
                return jsonToMap(requestPhoneLoginBody);
            }
        }
    }

    /**
     * Only the app id and token are sent: no device id, and no track or yitian data.
     */
    public HashMap<String,String> tokenLoginParams(String appId, String token){
        return jsonToMap(new RequestTokenLoginBody(appId,token));
    }

    /**
     * Reports remaining play time for the current token; reqType is passed through unchanged for
     * the server to interpret.
     */
    public HashMap<String, String> remainPlayTime(long remainTime, int reqType){
        NEW_DEVICEID = verdictDevice();
        RequestRemainPlayTimeBody requestRemainPlayTimeBody = new RequestRemainPlayTimeBody();
        // App id and channel id here come from the GameApplication context, not
        // Utils.getContext().
        requestRemainPlayTimeBody.setAppId(AppUtil.getAppid(GameApplication.getContext()));
        requestRemainPlayTimeBody.setChannelId(AppUtil.getChannelId(GameApplication.getContext()));
        requestRemainPlayTimeBody.setDeviceId(NEW_DEVICEID);
        requestRemainPlayTimeBody.setRemainPlayTime(remainTime);
        requestRemainPlayTimeBody.setSdkVersion(DeviceConfig.getSdkVersion());
        requestRemainPlayTimeBody.setToken(HandV3AppConfig.sToken);
        requestRemainPlayTimeBody.setReqType(reqType);
        return jsonToMap(requestRemainPlayTimeBody);
    }

    /**
     * One-tap phone auth login. It carries both the checked device id and a separate new device id
     * read from AppUtil.
     */
    public HashMap<String,String> phoneAuthLoginParams(String token){
        NEW_DEVICEID = verdictDevice();
        RequestPhoneAuthBody requestPhoneAuthBody = new RequestPhoneAuthBody(token);
        requestPhoneAuthBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        requestPhoneAuthBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        requestPhoneAuthBody.setDeviceId(NEW_DEVICEID);
        requestPhoneAuthBody.setSversion(DeviceConfig.getSdkVersion());
        requestPhoneAuthBody.setIntegrateWx(AppUtil.getIsUseWxSdk(Utils.getContext()));
        // Taken straight from AppUtil, not through verdictDevice(), so no zero-placeholder
        // fallback is applied to this field.
        requestPhoneAuthBody.setNew_deviceId(AppUtil.getNewDeviceId(Utils.getContext()));

        HashMap<String,String> trackDataMap = null;
        if (AppUtil.getIsDoOpenDataRecord(Utils.getContext()) == 1) {
            trackDataMap = jsonToMap(requestPhoneAuthBody,TRACK_DATA,getTrackData());
        }
        if (YiTianUtils.isUpload()){
            //数据合并
            if (trackDataMap!=null){
                trackDataMap.put(YITIAN_DATA,YiTianUtils.ytData());
            }else {
                trackDataMap = jsonToMap(requestPhoneAuthBody,YITIAN_DATA, YiTianUtils.ytData());
            }
            return trackDataMap;
        }else {
            if (trackDataMap!=null){
                return trackDataMap;
            }else {
                return jsonToMap(requestPhoneAuthBody);
            }
        }
    }

    /**
     * Requests a verification code for the phone number; codeType is passed through unchanged.
     */
    public HashMap<String,String> getVificationParams(String phone,String codeType){
        RequestVificationCodeBody vificationCodeBody = new RequestVificationCodeBody();
        vificationCodeBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        vificationCodeBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        vificationCodeBody.setSversion(DeviceConfig.getSdkVersion());
        vificationCodeBody.setMobile(phone);
        vificationCodeBody.setCodeType(codeType);
        // Gson leaves out null fields by default, so a null token means no token key in the map;
        // an empty token is sent as "".
        vificationCodeBody.setToken(HandV3AppConfig.sToken);
        return jsonToMap(vificationCodeBody);
    }

    /**
     * Binds the phone number to the current token's account using the code the user received.
     */
    public HashMap<String,String> getBindPhone(String phone,String vificationCode){
        RequestBindPhoneBody bindPhoneBody = new RequestBindPhoneBody();
        bindPhoneBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        bindPhoneBody.setSversion(DeviceConfig.getSdkVersion());
        bindPhoneBody.setMobile(phone);
        bindPhoneBody.setCode(vificationCode);
        bindPhoneBody.setToken(HandV3AppConfig.sToken);
        return jsonToMap(bindPhoneBody);
    }

    /**
     * Submits an ID card number and name for real-name verification. The bean's sysVersion field
     * is filled with the SDK version.
     */
    public HashMap<String,String> realName(String idCard,String realName){
        NEW_DEVICEID = verdictDevice();
        RequestRealNameBody realNameBody = new RequestRealNameBody();
        realNameBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        realNameBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        realNameBody.setSysVersion(DeviceConfig.getSdkVersion());
        realNameBody.setIdCard(idCard);
        realNameBody.setName(realName);
        realNameBody.setToken(HandV3AppConfig.sToken);
        realNameBody.setDeviceId(NEW_DEVICEID);

        return jsonToMap(realNameBody);
    }

    /**
     * Builds the order request from HandPayInfo. It adds the session token, a signature, and the
     * optional track/yitian data.
     */
    public HashMap<String,String> getPayParams(HandPayInfo payInfo){
        NEW_DEVICEID = verdictDevice();
        RequestGetPayParamsBody payParamsBody = new RequestGetPayParamsBody();
        payParamsBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        payParamsBody.setDeviceId(NEW_DEVICEID);
        payParamsBody.setToken(HandV3AppConfig.sToken);
        payParamsBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        payParamsBody.setSversion(DeviceConfig.getSdkVersion());
        payParamsBody.setSid(payInfo.getServerId());
        // Money, noLogin and payType are numeric or other non-string values in HandPayInfo and are
        // converted to text here.
        payParamsBody.setMoney(String.valueOf(payInfo.getMoney()));
        payParamsBody.setNoLogin(String.valueOf(payInfo.getNoLogin()));
        payParamsBody.setProName(payInfo.getGoodName());
        payParamsBody.setPayType(String.valueOf(payInfo.getPayType()));
        payParamsBody.setObject(payInfo.getObject());
        // The signature is the Md5 helper applied to the app key and app id from
        // AppUtil_OuterAccess, joined by an underscore.
        payParamsBody.setSign(AppUtil_OuterAccess.Md5(AppUtil_OuterAccess.getHmAppKey(Utils.getContext()) + "_" + AppUtil_OuterAccess.getHmAppid(Utils.getContext())));

        // Same track/yitian merge as getInitParams, applied to the pay body.
        HashMap<String,String> trackDataMap = null;
        if (AppUtil.getIsDoOpenDataRecord(Utils.getContext()) == 1) {
            trackDataMap = jsonToMap(payParamsBody,TRACK_DATA,getTrackData());
        }
        if (YiTianUtils.isUpload()){
            //数据合并
            if (trackDataMap!=null){
                trackDataMap.put(YITIAN_DATA,YiTianUtils.ytData());
            }else {
                trackDataMap = jsonToMap(payParamsBody,YITIAN_DATA, YiTianUtils.ytData());
            }
            return trackDataMap;
        }else {
            if (trackDataMap!=null){
                return trackDataMap;
            }else {
                return jsonToMap(payParamsBody);
            }
        }
    }

    /**
     * Entry-into-game report. The package version code is sent as pver.
     */
    public HashMap<String,String> inGame(){
        NEW_DEVICEID = verdictDevice();
        RequestInGameBody inGameBody = new RequestInGameBody();
        inGameBody.setAppid(AppUtil.getAppid(Utils.getContext()));
        inGameBody.setDeviceId(NEW_DEVICEID);
        inGameBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        inGameBody.setSversion(DeviceConfig.getSdkVersion());
        // Version code as decimal text, for example 105 becomes "105".
        inGameBody.setPver(String.valueOf(AppUtil.getVersionCode(Utils.getContext())));

        HashMap<String,String> trackDataMap = null;
        if (AppUtil.getIsDoOpenDataRecord(Utils.getContext()) == 1) {
            trackDataMap = jsonToMap(inGameBody,TRACK_DATA,getTrackData());
        }
        if (YiTianUtils.isUpload()){
            //数据合并
            if (trackDataMap!=null){
                trackDataMap.put(YITIAN_DATA,YiTianUtils.ytData());
            }else {
                trackDataMap = jsonToMap(inGameBody,YITIAN_DATA, YiTianUtils.ytData());
            }
            return trackDataMap;
        }else {
            if (trackDataMap!=null){
                return trackDataMap;
            }else {
                return jsonToMap(inGameBody);
            }
        }
    }

    /**
     * Asks whether the given user id has completed real-name verification. The token and device id
     * are not included.
     */
    public HashMap<String,String> isRealName(String uid){
        RequestIsJustRealNameBody isRealNameBody = new RequestIsJustRealNameBody();
        isRealNameBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        isRealNameBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        isRealNameBody.setSysVersion(DeviceConfig.getSdkVersion());
        isRealNameBody.setUserId(uid);
        return jsonToMap(isRealNameBody);
    }

    /**
     * Queries bind status for the current token's account.
     */
    public HashMap<String,String> queryBindStatus(){
        RequestBindStatusBody statusBody = new RequestBindStatusBody();
        statusBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        statusBody.setSversion(DeviceConfig.getSdkVersion());
        statusBody.setToken(HandV3AppConfig.sToken);
        statusBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        return jsonToMap(statusBody);
    }

    /**
     * Resets a password using the phone number, the new password and the verification code. No
     * token is sent.
     */
    public HashMap<String,String> setPasswrod(String phone,String newPassword,String code){
        RequestForgetPasswrodBody forgetPasswrodBody = new RequestForgetPasswrodBody();
        forgetPasswrodBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        forgetPasswrodBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        forgetPasswrodBody.setSversion(DeviceConfig.getSdkVersion());
        forgetPasswrodBody.setMobile(phone);
        forgetPasswrodBody.setNewPassword(newPassword);
        forgetPasswrodBody.setCode(code);
        return jsonToMap(forgetPasswrodBody);
    }

    /**
     * Sets a login password for the account identified by both the current token and sUserId.
     */
    public HashMap<String,String> setLoginPasswrod(String password){
        NEW_DEVICEID = verdictDevice();
        RequestLoginPasswordBody loginPasswordBody = new RequestLoginPasswordBody();
        loginPasswordBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        loginPasswordBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        loginPasswordBody.setSversion(DeviceConfig.getSdkVersion());
        loginPasswordBody.setDeviceId(NEW_DEVICEID);
        loginPasswordBody.setToken(HandV3AppConfig.sToken);
        loginPasswordBody.setUserId(HandV3AppConfig.sUserId);
        loginPasswordBody.setPassword(password);
        return jsonToMap(loginPasswordBody);
    }

    /**
     * Reports the installed APK version code for the current user and device.
     */
    public HashMap<String,String> userapkversionMap(){
        NEW_DEVICEID = verdictDevice();
        RequestUpApkVsersionBody upApkVsersionBody = new RequestUpApkVsersionBody();
        upApkVsersionBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        upApkVsersionBody.setApkVersion(String.valueOf(AppUtil.getVersionCode(Utils.getContext())));
        upApkVsersionBody.setChannelId(AppUtil.getChannelId(Utils.getContext()));
        upApkVsersionBody.setDeviceId(NEW_DEVICEID);
        upApkVsersionBody.setUserId(HandV3AppConfig.sUserId);
        upApkVsersionBody.setSdkVersion(DeviceConfig.getSdkVersion());
        return jsonToMap(upApkVsersionBody);
    }
    /**
     * Queries notice status for the current user. Only app id, SDK version and user id are sent.
     */
    public HashMap<String,String> queryNotice(){
        RequestNoticeStatusBody noticeStatusBody = new RequestNoticeStatusBody();
        noticeStatusBody.setAppId(AppUtil.getAppid(Utils.getContext()));
        noticeStatusBody.setSversion(DeviceConfig.getSdkVersion());
        noticeStatusBody.setUserId(HandV3AppConfig.sUserId);
        return jsonToMap(noticeStatusBody);
    }

    /**
     * Assembles the tracking blob that jsonToMap serialises into the "track_data" entry.
     */
    private TrackData getTrackData(){
        // Uses verdictImei(), so the tracked IMEI falls back to the Android ID when the
        // phone-state permission is missing or the value is one of the listed placeholders.
        String imei = verdictImei();
         TrackData trackData = new TrackData();
         trackData.setTrack_appid(AppUtil.getDataRecordTrackingAppid(Utils.getContext()));
         // The IDFA slot has no Android value, so it is filled from a named string resource.
         trackData.setTrack_idfa(Utils.getString(Utils.getIdentifier("hand_v3_key_request_params_key_unknown","string")));
         trackData.setTrack_imei(imei);
         trackData.setTrack_androidid(DeviceConfig.getAndroidId(Utils.getContext()));
         trackData.setTrack_network(DeviceUtils.getNetworkType());
         trackData.setTrack_op(DeviceUtils.getSubscriptionOperatorType());
         trackData.setTrack_ryos(Utils.getString(Utils.getIdentifier("hand_v3_key_request_params_key_android","string")));
         return trackData;
    }

    /**
     * Round-trips the bean through JSON so that each non-null field becomes one map entry keyed by
     * its serialised name. Numbers and booleans come back as their text form.
     */
    private HashMap<String, String> jsonToMap(BaseRequest body) {
        Gson gson = new Gson();
        String json = gson.toJson(body);

        // The anonymous TypeToken subclass keeps the generic HashMap<String, String> type
        // available at runtime, so Gson builds a HashMap rather than a generic map.
        return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
    }

    /**
     * Same conversion as the one-argument version, plus one extra entry holding data serialised as
     * a JSON string.
     */
    private <T>HashMap<String, String> jsonToMap(BaseRequest body, String key, T data) {
        Gson gson = new Gson();
        String json = gson.toJson(body);
        HashMap<String, String> result = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
        // The value is the whole object as JSON text, for example track data becomes one string
        // entry like {"track_appid":...}, not separate top-level keys.
        result.put(key, gson.toJson(data));
        return result;
    }
    /**
     * Returns AppUtil's device id unless it equals one of the listed constants, in which case the
     * Android ID is returned instead. Static, so it can be called without the singleton.
     */
    public static String verdictDevice(){
        String deviceId = AppUtil.getDeviceId(Utils.getContext());
        // A switch on a String throws NullPointerException when the value is null, so
        // AppUtil.getDeviceId must return non-null here.
        switch (deviceId){
            case "00000000-0000-0000-0000-000000000000":
            case "00000000000000000000000000000000":
            case "0000000000000000":
            case "000000000000000":
            case "00000000000000":
            case "000000000000":
            case "00000000":
                // The Android ID is returned as is, with no second check against the listed
                // constants.
                deviceId = DeviceConfig.getAndroidId(Utils.getContext());
                break;
        }
        return deviceId;
    }

    /**
     * Picks the value used as the tracked IMEI: the Android ID without READ_PHONE_STATE, otherwise
     * the IMEI, then the same placeholder fallback as verdictDevice().
     */
    public String verdictImei(){
        String imei;
        // Checks the runtime permission first, so getIMEI is called only when READ_PHONE_STATE is
        // granted.
        if (ContextCompat.checkSelfPermission(Utils.getContext(),
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            imei = DeviceConfig.getAndroidId(Utils.getContext());
        } else {
            imei = DeviceConfig.getIMEI(Utils.getContext());
        }

        // As in verdictDevice(), a null imei would make this switch throw.
        switch (imei){
            case "00000000-0000-0000-0000-000000000000":
            case "00000000000000000000000000000000":
            case "0000000000000000":
            case "000000000000000":
            case "00000000000000":
            case "000000000000":
            case "00000000":
                imei = DeviceConfig.getAndroidId(Utils.getContext());
                break;
        }
        return imei;
    }


}
