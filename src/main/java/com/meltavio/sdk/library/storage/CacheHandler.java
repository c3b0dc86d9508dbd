/*
 * Holds login state, device ids, display flags and per-integration configuration strings in
 * memory, shared through one eagerly created instance. Every accessor is a plain field read or
 * write with no locking, and the values last only as long as the process. The one exception is the
 * tourist unique id: setUniqueIdTourist also hands it to AppUtil, and getUniqueIdTourist falls
 * back to AppUtil when the field is empty. Several flags are set from integers, where only the
 * value 1 means true.
 */
package com.meltavio.sdk.library.storage;

import android.content.Context;
import android.text.TextUtils;

import com.meltavio.sdk.library.utils.AppUtil;

public class CacheHandler {
    private String TAG = "CacheHandler";
    /**
     * Created when the class loads, so getInstance needs no locking and always returns the same
     * object.
     */
    private static CacheHandler INSTANCE = new CacheHandler();
    /**
     * Starts false, and setLoginFailAfterChangeAccount is its only writer.
     */
    private boolean loginFailAfterChangeAccount = false;
    private String deviceId;
    private String newDeviceId;
    private boolean isChannelCloseTourist;
    private boolean downloadCloseLogin;

    /**
     * This string setting, like the others below it, stays null until its setter is called.
     */
    private String kuaishouAppid;
    private String kuaishouAppName;
    private String kuaishouAppChannel;

    private String gdtUserActionSetID;
    private String gdtAppSecretKey;
    private String gdtChannelId;

    private boolean isTouristBindPhone;

    private String wechatLoginCode;//用于微信登录code

    /**
     * These three flags are written only through int setters that map 1 to true.
     */
    private boolean wodebuyu;
    private boolean portrait;
    private boolean megnQu;
    
    /**
     * Written only by setUniqueIdTourist. Both null and empty count as unset for the getter.
     */
    private String uniqueIdTourist;

    private String aiqiyiAppid;
    private String channelSdkClass;

    private String gismAppId;
    private String gismAppName;
    private String gismAppChannel;

    /**
     * These three fields are public, so other code can read or change them directly without going
     * through their accessors.
     */
    public String TAAppid;
    public String TAA_debug_mode;
    public String ThinkingAnalytiupload;

    /**
     * The private constructor keeps INSTANCE the only object of this class.
     */
    private CacheHandler() {
    }

    public static CacheHandler getInstance() {
        return INSTANCE;
    }

    /**
     * These are ordinary instance fields even though they are declared after getInstance.
     */
    private String baiduAppId;
    private String baiduAppKey;
    private boolean isShowChannelRealNameAuth;

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public String getBaiduAppKey() {
        return baiduAppKey;
    }

    public void setBaiduAppKey(String baiduAppKey) {
        this.baiduAppKey = baiduAppKey;
    }

    public boolean isShowChannelRealNameAuth() {
        return isShowChannelRealNameAuth;
    }

    public void setShowChannelRealNameAuth(boolean showChannelRealNameAuth) {
        isShowChannelRealNameAuth = showChannelRealNameAuth;
    }

    public boolean isLoginFailAfterChangeAccount() {
        return loginFailAfterChangeAccount;
    }

    public void setLoginFailAfterChangeAccount(boolean loginFailAfterChangeAccount) {
        this.loginFailAfterChangeAccount = loginFailAfterChangeAccount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getNewDeviceId() {
        return newDeviceId;
    }

    public void setNewDeviceId(String newDeviceId) {
        this.newDeviceId = newDeviceId;
    }

    public boolean isChannelCloseTourist() {
        return isChannelCloseTourist;
    }

    public void setChannelCloseTourist(boolean channelCloseTourist) {
        isChannelCloseTourist = channelCloseTourist;
    }

    public boolean isDownloadCloseLogin() { return downloadCloseLogin; }

    public void setDownloadCloseLogin(boolean downloadCloseLogin) { this.downloadCloseLogin = downloadCloseLogin; }

    public String getKuaishouAppid() {
        return kuaishouAppid;
    }

    public void setKuaishouAppid(String kuaishouAppid) {
        this.kuaishouAppid = kuaishouAppid;
    }

    public String getKuaishouAppName() {
        return kuaishouAppName;
    }

    public void setKuaishouAppName(String kuaishouAppName) {
        this.kuaishouAppName = kuaishouAppName;
    }

    public String getKuaishouAppChannel() {
        return kuaishouAppChannel;
    }

    public void setKuaishouAppChannel(String kuaishouAppChannel) {
        this.kuaishouAppChannel = kuaishouAppChannel;
    }

    public String getGdtUserActionSetID() {
        return gdtUserActionSetID;
    }

    public void setGdtUserActionSetID(String gdtUserActionSetID) {
        this.gdtUserActionSetID = gdtUserActionSetID;
    }

    public String getGdtAppSecretKey() {
        return gdtAppSecretKey;
    }

    public void setGdtAppSecretKey(String gdtAppSecretKey) {
        this.gdtAppSecretKey = gdtAppSecretKey;
    }

    public String getGdtChannelId() {
        return gdtChannelId;
    }

    public void setGdtChannelId(String gdtChannelId) {
        this.gdtChannelId = gdtChannelId;
    }


    public boolean isWodebuyu() {
        return wodebuyu;
    }

    /**
     * Only 1 gives true. For example, 0, 2 and -1 all leave isWodebuyu returning false.
     */
    public void setWodebuyu(int wodebuyu) {
        this.wodebuyu = wodebuyu == 1;
    }

    public boolean isTouristBindPhone() {
        return isTouristBindPhone;
    }

    public void setTouristBindPhone(boolean touristBindPhone) {
        isTouristBindPhone = touristBindPhone;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setPortrait(int portrait) {
        // Same mapping as setWodebuyu: setPortrait(1) makes isPortrait true, and any other number
        // makes it false.
        this.portrait = 1 == portrait;
    }

    public boolean getMegnQu() {
        return megnQu;
    }

    public void setMegnQu(int megnQu) {
        // setMegnQu(1) makes getMegnQu true, and every other value makes it false.
        this.megnQu = 1 == megnQu;
    }

    public String getUniqueIdTourist(Context context) {
        // When the field is null or empty, the value is fetched from AppUtil on every call and not
        // stored. After setUniqueIdTourist(ctx, "") the getter therefore goes to AppUtil each
        // time.
        if (TextUtils.isEmpty(uniqueIdTourist)) {
            return AppUtil.getTouristUniqueId(context);
        } else {
            return uniqueIdTourist;
        }
    }

    public void setUniqueIdTourist(Context context,String uniqueIdTourist) throws Throwable {
        // The field is assigned before the AppUtil call. If that call throws, the in-memory value
        // is already updated and the Throwable reaches the caller.
        this.uniqueIdTourist = uniqueIdTourist;
        AppUtil.setTouristUniqueId(context,uniqueIdTourist);
    }

    public String getWechatLoginCode() {
        return wechatLoginCode;
    }

    public void setWechatLoginCode(String wechatLoginCode) {
        this.wechatLoginCode = wechatLoginCode;
    }

    public String getAiqiyiAppid() {
        return aiqiyiAppid;
    }

    public void setAiqiyiAppid(String aiqiyiAppid) {
        this.aiqiyiAppid = aiqiyiAppid;
    }

    public String getChannelSdkClass() {
        return channelSdkClass;
    }

    public void setChannelSdkClass(String channelSdkClass) {
        this.channelSdkClass = channelSdkClass;
    }

    public String getGismAppId() {
        return gismAppId;
    }

    public void setGismAppId(String gismAppId) {
        this.gismAppId = gismAppId;
    }

    public String getGismAppName() {
        return gismAppName;
    }

    public void setGismAppName(String gismAppName) {
        this.gismAppName = gismAppName;
    }

    public String getGismAppChannel() {
        return gismAppChannel;
    }

    public void setGismAppChannel(String gismAppChannel) {
        this.gismAppChannel = gismAppChannel;
    }

    public String getTAAppid() {
        return TAAppid;
    }

    public void setTAAppid(String TAAppid) {
        this.TAAppid = TAAppid;
    }

    public String getTAA_debug_mode() {
        return TAA_debug_mode;
    }

    public void setTAA_debug_mode(String TAA_debug_mode) {
        this.TAA_debug_mode = TAA_debug_mode;
    }

    public String getThinkingAnalytiupload() {
        return ThinkingAnalytiupload;
    }

    public void setThinkingAnalytiupload(String thinkingAnalytiupload) {
        ThinkingAnalytiupload = thinkingAnalytiupload;
    }
}
