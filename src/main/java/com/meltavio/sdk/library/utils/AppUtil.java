/*
 * Gathers static helpers for the SDK. Most methods are get/set pairs over one private
 * SharedPreferences file named by FG_PREFS: each setter commits synchronously and each getter
 * falls back to its own per-key default. A second group derives and keeps device, tourist and
 * active identifiers. It checks the preference first, then optional external-files copies when
 * DebugController.testStroge is set, then text files in a sdk_devid directory built by
 * getLogRootPath and getSDPath. setNewDeviceId has to run before setDeviceId or getDeviceId,
 * because their last fallback, getNewDeviceId, only reads what setNewDeviceId stored and otherwise
 * yields "". The rest covers URL and multipart HTTP helpers, MD5 hashing, device and package
 * queries, and a wait dialog kept in the shared static dialog field.
 */
package com.meltavio.sdk.library.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.meltavio.sdk.library.app.AppHttpClient;
import com.meltavio.sdk.library.app.GameApplication;
import com.meltavio.sdk.library.application.ApplicationInitUtil;
import com.meltavio.sdk.library.asynchttp.RequestParams;
import com.meltavio.sdk.library.config.DeviceConfig;
import com.meltavio.sdk.library.storage.StorageHandler;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtil
{
    /**
     * Name of the private preferences file that every get/set pair in this class reads and writes,
     * except isPrivacy and isfirst, which use their own files. Renaming it leaves every value
     * saved under the old name unreachable.
     */
    private static final String FG_PREFS = "shouxin_prefs";

    /**
     * Keys inside FG_PREFS, and the same holds for the keys declared beside later pairs. Each key
     * string must stay unique within the file. The typed getters read back whatever sits under the
     * key, so getInt on a key that holds a String throws ClassCastException.
     */
    private static final String DEVICEID = "deviceid";
    private static final String UNIQUEID = "uniqueid";
    private static final String APPID = "appid";
    private static final String APPKEY = "ak";
    private static final String ADKEY = "adkey";
    private static final String TOKEN = "token";
    private static final String USERID = "userid";
    private static final String USERNICK = "usernick";
    private static final String USERNAME = "username";
    private static final String PASSWORD = "pd";
    private static final String DATAINFO = "datainfo";
    private static final String BBS_URL = "bbsurl";
    private static final String NEEDGUIDE = "guide";
    private static final String YT_APP_KEY = "yt_app_key";
    private static final String COUPONDATA = "coupondata";

    /**
     * commit writes synchronously, so the value is on disk before the call returns and a getAppid
     * right after sees it. The boolean that commit returns is ignored, so a failed write goes
     * unreported. Every setter below follows this same pattern.
     */
    public static void setAppid(Context context, String appid)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(APPID, appid);
        editor.commit();
    }

    /**
     * Returns "" until setAppid has stored a value.
     */
    public static String getAppid(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String app = preferences.getString(APPID, "");

        return app;
    }


    public static void setNeedguide(Context context, boolean isneed)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(NEEDGUIDE, isneed);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install reports the guide as needed until setNeedguide(false)
     * is stored.
     */
    public static boolean getNeedguide(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean needguide = preferences.getBoolean(NEEDGUIDE, true);
        return needguide;
    }

    /**
     * Derives the channel id from the name of a marker entry packed into the installed APK. No
     * file contents are read, so the channel can be set by adding an empty entry to the archive.
     */
    public static String readChannelId(Context context)
    {
        // sourceDir is the path of the installed APK. An APK is a zip archive, so ZipFile can list
        // its entries directly.
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;

        String ret = "";
        ZipFile zipfile = null;
        try
        {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();

            while (entries.hasMoreElements())
            {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The test is contains rather than startsWith, and the first matching entry in
                // archive order wins. For an entry named META-INF/ad_205 the replace leaves 205.
                // An entry named exactly META-INF/ad_ leaves an empty string, which falls through
                // to the default below.
                if (entryName.contains("META-INF/ad_"))
                {
                    ret = entryName.replace("META-INF/ad_", "");
                    break;
                }
            }
        }
        catch (IOException e)
        {
        }
        finally
        {
            if (zipfile != null)
            {
                try
                {
                    zipfile.close();
                }
                catch (IOException e)
                {
                }
            }
        }

        // An archive that can't be opened or read leaves ret empty, just like an archive with no
        // marker entry. Both cases return 101, the same default that setChannelId and getChannelId
        // use.
        if (ret == null || ret.length() <= 0)
        {
            ret = "101";
        }
        return ret;
    }
    /**
     * Reads a separate preferences file named isPrivacy through the Application context, not
     * FG_PREFS. The flag is kept as a string and reads "no" until something stores isagreement.
     * Every call also writes the value to the log.
     */
    public static String isPrivacy(Activity activity){
        SharedPreferences isPrivacy = activity.getApplication().getSharedPreferences("isPrivacy",Context.MODE_PRIVATE);
        String isAgreement = isPrivacy.getString("isagreement","no");

        Log.i("SdkHandler", "隐私状态 " + isAgreement);

        return isAgreement;

    }
    /**
     * Null or empty input is replaced by 101 before writing. So the stored channel is never empty,
     * and it matches the default getChannelId returns when the key is missing.
     */
    public static void setChannelId(Context context, String channelId)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        if (TextUtils.isEmpty(channelId))
            channelId = "101";
        editor.putString(ADKEY, channelId);
        editor.commit();
    }

    public static String getChannelId(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String channelId = preferences.getString(ADKEY, "101");
        return channelId;
    }

    public static void setAppkey(Context context, String appkey)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(APPKEY, appkey);
        editor.commit();
    }

    public static String getAppkey(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String appkey = preferences.getString(APPKEY, "");
        return appkey;
    }

    public static void setCouponData(Context context, int data)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(COUPONDATA, data);
        editor.commit();

    }

    /**
     * Defaults to 1, not 0, when nothing has been stored.
     */
    public static int getCouponData(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int data = preferences.getInt(COUPONDATA, 1);
        return data;
    }


    public static void setDataTime(Context context, int datainfo)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(DATAINFO, datainfo);
        editor.commit();
    }

    /**
     * Defaults to 1 when unset, like the coupon value above.
     */
    public static int getDataTime(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int datainfo = preferences.getInt(DATAINFO, 1);
        return datainfo;
    }


    public static void setUserid(Context context, String uid)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(USERID, uid);
        editor.commit();
    }

    public static String getUserid(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String userid = preferences.getString(USERID, "");
        return userid;
    }

    public static void setUniqueid(Context context, String uniqueid)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(UNIQUEID, uniqueid);
        editor.commit();
    }

    public static String getUniqueid(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String uniqueid = preferences.getString(UNIQUEID, "");
        return uniqueid;
    }


    public static void setUsername(Context context, String username)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(USERNAME, username);
        editor.commit();
    }

    public static String getUsername(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String username = preferences.getString(USERNAME, "");
        return username;
    }


    public static void setUsernick(Context context, String nick)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(USERNICK, nick);
        editor.commit();
    }

    public static String getUsernick(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String usernick = preferences.getString(USERNICK, "");
        return usernick;
    }




    /**
     * Empty or null input returns before any write, so this method can never clear a stored
     * password. The editor fetched above is simply dropped. A non-empty value is stored as given
     * under the key pd.
     */
    public static void setPassword(Context context, String ps)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        if (TextUtils.isEmpty(ps))
            return;
        editor.putString(PASSWORD, ps);
        editor.commit();
    }

    /**
     * The empty check folds a missing key and an empty stored value into the same "" result.
     */
    public static String getPassword(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String password = preferences.getString(PASSWORD, "");
        if (TextUtils.isEmpty(password))
            return "";

        return password;
    }

    public static void setToken(Context context, String token)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(TOKEN, token);
        editor.commit();
    }

    public static String getToken(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String token = preferences.getString(TOKEN, "");
        return token;
    }


    public static void setBBS(Context context, String bbsUrl)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(BBS_URL, bbsUrl);
        editor.commit();
    }

    public static String getBBS(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String bbsUrl = preferences.getString(BBS_URL, "");
        return bbsUrl;
    }

    // TOP_SETTING
    private static final String TOPSETTING = "TOPSETTING";
    public static void setSettingIsTop(Context context, boolean isTop)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(TOPSETTING, isTop);
        editor.commit();
    }

    public static boolean getSettingIsTop(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean istop = preferences.getBoolean(TOPSETTING, false);
        return istop;
    }


    // IS_PAY_WEBVIEW
    private static final String ISPAYWEBACTIVITY = "ISPAYWEBACTIVITY";
    public static void setIsPayWebActivity(Context context, boolean flag)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISPAYWEBACTIVITY, flag);
        editor.commit();
    }

    public static boolean getIsPayWebActivity(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean ispayweb = preferences.getBoolean(ISPAYWEBACTIVITY, false);
        return ispayweb;
    }


    // ISFIRST
    private static final String ISFIRST = "IsFirst";
    public static void setIsFirst(Context context, boolean flag)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISFIRST, flag);
        editor.commit();
    }

    /**
     * Defaults to false. It is separate from isfirst further down, which tracks first launch in
     * its own first_launch file and starts out true.
     */
    public static boolean getIsFirst(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isFirst = preferences.getBoolean(ISFIRST, false);
        return isFirst;
    }


    // HISTORYUSERNAME
    private static final String HISTORYUSERNAME = "HISTORYUSERNAME";
    /**
     * Replaces the whole set kept under HISTORYUSERNAME. HISUSERNAMESET, further down, is a
     * different set under its own key, and writing one leaves the other untouched.
     */
    public static void setHistoryUserName(Context context, Set<String> UserNameSet)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putStringSet(HISTORYUSERNAME, UserNameSet);
        editor.commit();
    }

    /**
     * A new empty HashSet is returned when nothing is stored. Under the SharedPreferences
     * contract, a set returned for a stored key must not be changed in place: copy it, change the
     * copy and pass that to setHistoryUserName.
     */
    public static Set<String> getHistoryUserName(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        Set<String> historyusers = preferences.getStringSet(HISTORYUSERNAME, new HashSet<String>());
        return historyusers;
    }


    // IS_ACTIVE
    private static final String ISACTIVE = "ISACTIVE";
    public static void setIsActive(Context context, boolean isActive)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISACTIVE, isActive);
        editor.commit();
    }

    public static boolean getIsActive(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isActive = preferences.getBoolean(ISACTIVE, false);
        return isActive;
    }

    // IS_AUTO_LOGIN
    private static final String ISAUTOLOGIN = "ISAUTOLOGIN";
    public static void setIsAutoLogin(Context context, boolean isAutoLogin)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISAUTOLOGIN, isAutoLogin);
        editor.commit();
    }

    public static boolean getIsAutoLogin(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isAutoLogin = preferences.getBoolean(ISAUTOLOGIN, false);
        return isAutoLogin;
    }

    // ISLEFT
    private static final String ISLEFT = "ISLEFT";
    public static void setIsLeft(Context context, int isLeft)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISLEFT, isLeft);
        editor.commit();
    }

    public static int getIsLeft(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isLeft = preferences.getInt(ISLEFT, 0);
        return isLeft;
    }

    // ISSHOWMOVEVIEW
    private static final String ISSHOWMOVEVIEW = "ISSHOWMOVEVIEW";
    public static void setIsShowMoveView(Context context, int isShowMoveView)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISSHOWMOVEVIEW, isShowMoveView);
        editor.commit();
    }
    /**
     * Defaults to 1, while most int flags in this class default to 0.
     */
    public static int getIsShowMoveView(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isShowMoveView = preferences.getInt(ISSHOWMOVEVIEW, 1);
        return isShowMoveView;
    }

    // USERWANTSHOWMOVEVIEW
    private static final String USERWANTSHOWMOVEVIEW = "USERWANTSHOWMOVEVIEW";
    public static void setUserWantShowMoveView(Context context, int userWantShowMoveView)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(USERWANTSHOWMOVEVIEW, userWantShowMoveView);
        editor.commit();
    }

    public static int getUserWantShowMoveView(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isShowMoveView = preferences.getInt(USERWANTSHOWMOVEVIEW, 0);
        return isShowMoveView;
    }

    // PAYFROMSETTINGACTIVITY
    private static final String PAYFROMSETTINGACTIVITY = "PAYFROMSETTINGACTIVITY";
    public static void setPayFromSettingActivity(Context context, int payFromSettingActivity)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(PAYFROMSETTINGACTIVITY, payFromSettingActivity);
        editor.commit();
    }
    /**
     * Defaults to 2 when unset, the only int default of 2 in this class.
     */
    public static int getPayFromSettingActivity(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int payFromSettingActivity = preferences.getInt(PAYFROMSETTINGACTIVITY, 2);
        return payFromSettingActivity;
    }


    // PAYFROMRECHARGE
    private static final String PAYFROMRECHARGE = "PAYFROMRECHARGE";
    public static void setPayFromRecharge(Context context, int payFromRecharge)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(PAYFROMRECHARGE, payFromRecharge);
        editor.commit();
    }
    public static int getPayFromrRecharge(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int payFromRecharge = preferences.getInt(PAYFROMRECHARGE, 0);
        return payFromRecharge;
    }



    // ISHELPACTIVITY
    private static final String ISHELPACTIVITY = "ISHELPACTIVITY";
    public static void setIsHelpActivity(Context context, int isHelpActivity)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISHELPACTIVITY, isHelpActivity);
        editor.commit();
    }
    public static int getIsHelpActivity(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isHelpActivity = preferences.getInt(ISHELPACTIVITY, 0);
        return isHelpActivity;
    }

    // ISHOMEFINISH
    private static final String ISHOMEFINISH = "ISHOMEFINISH";
    public static void setIsHomeFinish(Context context, int isHomeFinish)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISHOMEFINISH, isHomeFinish);
        editor.commit();
    }

    public static int getIsHomeFinish(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isHomeFinish = preferences.getInt(ISHOMEFINISH, 0);
        return isHomeFinish;
    }


    // ISHOMEPAUSESHOWVIEW
    private static final String ISHOMEPAUSESHOWVIEW = "ISHOMEPAUSESHOWVIEW";
    public static void setIsHomePauseShowView(Context context, int ishomepauseshowview)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISHOMEPAUSESHOWVIEW, ishomepauseshowview);
        editor.commit();
    }

    public static int getIsHomePauseShowView(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int ishomepauseshowview = preferences.getInt(ISHOMEPAUSESHOWVIEW, 0);
        return ishomepauseshowview;
    }

    // ISWEIXINPAUSESHOWVIEW
    private static final String ISWEIXINPAUSESHOWVIEW = "ISWEIXINPAUSESHOWVIEW";
    public static void setIsWeixinPauseShowView(Context context, int isWeixinPauseShowView)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISWEIXINPAUSESHOWVIEW, isWeixinPauseShowView);
        editor.commit();
    }

    public static int getIsWeixinPauseShowView(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isWeixinPauseShowView = preferences.getInt(ISWEIXINPAUSESHOWVIEW, 0);
        return isWeixinPauseShowView;
    }

    // RELOADPAYFROMPAYWEB
    private static final String RELOADPAYFROMPAYWEB = "RELOADPAYFROMPAYWEB";
    public static void setReloadPayFromPayWeb(Context context, int reloadPayFromPayWeb)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(RELOADPAYFROMPAYWEB, reloadPayFromPayWeb);
        editor.commit();
    }

    public static int getReloadPayFromPayWeb(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int reloadPayFromPayWeb = preferences.getInt(RELOADPAYFROMPAYWEB, 0);
        return reloadPayFromPayWeb;
    }


    // WXID
    private static final String WXID = "WXID";
    public static void setWxid(Context context, String wxid)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(WXID, wxid);
        editor.commit();
    }
    /**
     * Returns "" both when the key is absent and when an empty string was stored.
     */
    public static String getWxid(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String wxid = preferences.getString(WXID, "");
        if(TextUtils.isEmpty(wxid)){
            return "";
        }
        return wxid;
    }


    // WXKEY
    private static final String WXKEY = "WXKEY";
    public static void setWxKey(Context context, String wxKey)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(WXKEY, wxKey);
        editor.commit();
    }
    public static String getWxKey(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String wxKey = preferences.getString(WXKEY, "");
        if(TextUtils.isEmpty(wxKey)){
            return "";
        }
        return wxKey;
    }

    // WXREFRESHTOKEN
    private static final String WXREFRESHTOKEN = "WXREFRESHTOKEN";
    public static void setWxRefreshToken(Context context, String wxRefreshToken)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(WXREFRESHTOKEN, wxRefreshToken);
        editor.commit();
    }
    public static String getWxRefreshToken(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String wxRefreshToken = preferences.getString(WXREFRESHTOKEN, "");
        return wxRefreshToken;
    }


    // OTHERLOGIN
    private static final String OTHERLOGIN = "OTHERLOGIN";
    public static void setOtherLogin(Context context, String otherLogin)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(OTHERLOGIN, otherLogin);
        editor.commit();
    }
    /**
     * Defaults to the one-letter string F, not "".
     */
    public static String getOtherLogin(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String otherLogin = preferences.getString(OTHERLOGIN, "F");
        return otherLogin;
    }


    // HISUERNAMESET
    private static final String HISUSERNAMESET = "HISUSERNAMESET";
    /**
     * When DebugController.testMuMuEmulator is set, the whole set, with every stored name, is
     * logged through LogUtil before the write. The new set replaces the previous one under
     * HISUSERNAMESET.
     */
    public static void setHisUsernameSet(Context context, Set<String> hisUsernameSet)
    {
        if(DebugController.testMuMuEmulator){
            LogUtil.i("SdkInit","setHisUsernameSet:" + hisUsernameSet);
        }

        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putStringSet(HISUSERNAMESET, hisUsernameSet);
        editor.commit();
    }

    /**
     * Gives a new empty HashSet when unset. The same rule applies as for getHistoryUserName: copy
     * the returned set before changing it.
     */
    public static  Set<String> getHisUsernameSet(Context context)
    {
        if(DebugController.testMuMuEmulator){
            LogUtil.i("SdkInit","getHisUsernameSet");
        }
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        Set<String> hisUsernameSet = preferences.getStringSet(HISUSERNAMESET, new HashSet<String>());
        return hisUsernameSet;
    }


    // SETHISPASSWORD
    private static final String HISPASSWORD = "HISPASSWORD_";
    /**
     * Each remembered account has its own password entry, keyed as HISPASSWORD_ followed by the
     * username, so user alice maps to HISPASSWORD_alice. The entry is written whether the password
     * is empty or not, so an empty string replaces an earlier password for that user. Android
     * treats putString with a null value as removing the key.
     */
    public static void setHisUsernamePsw(Context context,String username, String password)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        if(TextUtils.isEmpty(password)){
            editor.putString(HISPASSWORD + username, password);
            editor.commit();
            return;
        }

        if(!TextUtils.isEmpty(password)){
            editor.putString(HISPASSWORD + username, password);
            editor.commit();
            return;
        }
    }

    /**
     * Looks up HISPASSWORD_ plus the username. An unknown user and an empty stored value both give
     * "".
     */
    public static String getHisUsernamePsw(Context context, String username)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String password = preferences.getString(HISPASSWORD + username, "");

        if(TextUtils.isEmpty(password)){
            return "";
        }
        return password;
    }



    // REMOVEHISPASSWORD
    public static void removeHisUsername(Context context, String username)
    {
        // Removes only the per-user password entry. The name itself stays in HISUSERNAMESET or
        // HISTORYUSERNAME until one of those sets is rewritten.
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.remove(HISPASSWORD + username);
        editor.commit();
    }

    // ISUSEWXSDK
    private static final String ISUSEWXSDK = "ISUSEWXSDK";
    public static void setIsUseWxSdk(Context context, String isUseWxSdk)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(ISUSEWXSDK, isUseWxSdk);
        editor.commit();
    }
    /**
     * The flag is stored as a string, and "1" is returned when the key was never written.
     */
    public static String getIsUseWxSdk(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String isUseWxSdk = preferences.getString(ISUSEWXSDK, "1");
        return isUseWxSdk;
    }

    // SELECTLOGINTYPENUM
    private static final String SELECTLOGINTYPENUM_FIRSTKIND = "SELECTLOGINTYPENUM_FIRSTKIND";
    public static void setSelectLoginTypeNum_firstkind(Context context, String selectLoginTypeNum_firstkind)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(SELECTLOGINTYPENUM_FIRSTKIND, selectLoginTypeNum_firstkind);
        editor.commit();
    }
    public static String getSelectLoginTypeNum_firstkind(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String selectLoginTypeNum_firstkind = preferences.getString(SELECTLOGINTYPENUM_FIRSTKIND, "");
        return selectLoginTypeNum_firstkind;
    }


    private static final String SELECTLOGINTYPENUM_SECONDKIND = "SELECTLOGINTYPENUM_SECONDKIND";
    public static void setSelectLoginTypeNum_secondkind(Context context, String selectLoginTypeNum_secondkind)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(SELECTLOGINTYPENUM_SECONDKIND, selectLoginTypeNum_secondkind);
        editor.commit();
    }
    public static String getSelectLoginTypeNum_secondkind(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String selectLoginTypeNum_secondkind = preferences.getString(SELECTLOGINTYPENUM_SECONDKIND, "");
        return selectLoginTypeNum_secondkind;
    }


    //ISFIRSTLAUNCHNEWVER
    private static final String ISFIRSTLAUNCHNEWVER= "ISFIRSTLAUNCHNEWVER";
    public static void setIsFirstLaunchNewVer(Context context, boolean isFirstLaunchNewVer)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISFIRSTLAUNCHNEWVER, isFirstLaunchNewVer);
        editor.commit();
    }
    /**
     * Defaults to true, so a process that has never called the setter treats itself as a first
     * launch of the new version.
     */
    public static boolean  getIsFirstLaunchNewVer(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isFirstLaunchNewVer = preferences.getBoolean(ISFIRSTLAUNCHNEWVER, true);
        return isFirstLaunchNewVer;
    }

    // OldVersionUsername
    public static void setOldVersionUsernameAndPsw(Context context, String username, String password)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        // The raw username is the key, with no prefix, so it shares the namespace of the fixed
        // keys in FG_PREFS. A username equal to one of those keys, such as token, reads and writes
        // that same entry.
        editor.putString(username, password);
        editor.commit();
    }

    /**
     * Returns the value setOldVersionUsernameAndPsw stored for that username, which is the
     * password, or "" when there is none.
     */
    public static String getOldVersionUsername(Context context, String username)
    {

        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);

        String password = preferences.getString(username, "");


        return password;
    }



    //ISDOCHANGEACCOUNT
    private static final String ISDOCHANGEACCOUNT= "ISDOCHANGEACCOUNT";
    public static void setIsDoChangeAccount(Context context, boolean isdochangeaccount)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISDOCHANGEACCOUNT, isdochangeaccount);
        editor.commit();
    }
    public static boolean  getIsDoChangeAccount(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isdochangeaccount = preferences.getBoolean(ISDOCHANGEACCOUNT, false);
        return isdochangeaccount;
    }


    //ISDOSHOWALERT
    private static final String ISDOSHOWALERT= "ISDOSHOWALERT";
    public static void setIsDoShowAlert(Context context, boolean isdoshowalert)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISDOSHOWALERT, isdoshowalert);
        editor.commit();
    }
    /**
     * Defaults to true, so the alert counts as enabled until false is stored.
     */
    public static boolean  getIsDoShowAlert(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isdoshowalert = preferences.getBoolean(ISDOSHOWALERT, true);
        return isdoshowalert;
    }


    //ISFROMSDKINIT
    private static final String ISFROMSDKINIT= "ISFROMSDKINIT";
    public static void setIsFromSdkInit(Context context, boolean isFromSdkInit)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISFROMSDKINIT, isFromSdkInit);
        editor.commit();
    }
    public static boolean  getIsFromSdkInit(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isFromSdkInit = preferences.getBoolean(ISFROMSDKINIT, false);
        return isFromSdkInit;
    }



    //DATAEYEID
    private static final String DATAEYEID= "DATAEYEID";
    public static void setDataeyeId(Context context, String dataeyeid)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(DATAEYEID, dataeyeid);
        editor.commit();
    }
    public static String  getDataeyeId(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String dataeyeid = preferences.getString(DATAEYEID, "");
        return dataeyeid;
    }



    //DATAEYEAD
    private static final String DATAEYEAD= "DATAEYEAD";
    public static void setDataeyeAd(Context context, String dataeyeAd)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(DATAEYEAD, dataeyeAd);
        editor.commit();
    }
    public static String  getDataeyeAd(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String dataeyeAd = preferences.getString(DATAEYEAD, "");
        return dataeyeAd;
    }

    /**
     * Builds an application/x-www-form-urlencoded string from a Bundle. Null gives "", and an
     * empty Bundle gives "" as well, since the loop never runs.
     */
    public static String encodeUrl(Bundle parameters)
    {
        if (parameters == null)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String key : parameters.keySet())
        {
            Object object = parameters.get(key);
            // Values that are not Strings, such as ints or byte arrays, are skipped entirely, key
            // included.
            if (!(object instanceof String))
            {
                continue;
            }

            // first puts & only between the entries actually written, so skipped values leave no
            // doubled separators. For example {a:"1 2", n:5, b:"x"} becomes a=1+2&b=x, in keySet
            // iteration order.
            if (first)
                first = false;
            else
                sb.append("&");
            // The one-argument URLEncoder.encode uses the platform default charset and encodes a
            // space as +.
            sb.append(URLEncoder.encode(key) + "=" + URLEncoder.encode(parameters.getString(key)));

        }
        return sb.toString();
    }

    /**
     * Splits on & and then on =, keeping only pieces with exactly two parts. So x=1&y=%20&z&w=a=b
     * gives x="1" and y=" ", while z and w are dropped. A piece such as k= is dropped too, because
     * split removes the trailing empty string and leaves one part. Null input gives an empty
     * Bundle, and a repeated key keeps its last value.
     */
    public static Bundle decodeUrl(String s)
    {
        Bundle params = new Bundle();
        if (s != null)
        {
            String array[] = s.split("&");
            for (String parameter : array)
            {
                String v[] = parameter.split("=");
                if (v.length == 2)
                    params.putString(URLDecoder.decode(v[0]), URLDecoder.decode(v[1]));
            }
        }
        return params;
    }

    public static Bundle parseUrl(String url)
    {
        url = url.replace("fgwanhttp", "http");
        try
        {
            URL u = new URL(url);
            Bundle b = decodeUrl(u.getQuery());
            b.putAll(decodeUrl(u.getRef()));
            return b;
        }
        catch (MalformedURLException e)
        {
            return new Bundle();
        }
    }

    // 加密
    public static String md5(String input)
    {
        // Null input returns "" instead of a hash. Anything else goes to MD5.digest, which decides
        // the output format.
        if (input == null)
            return "";

        return MD5.digest(input);
    }


    /**
     * Hashes the UTF-8 bytes of the input with the platform MessageDigest and renders them as
     * lowercase hex, two characters per byte. The 16-byte digest therefore always gives 32
     * characters. Null input throws NullPointerException. Both checked exceptions become
     * RuntimeException because every Java platform must support MD5 and UTF-8.
     */
    public static String Md5(String input)
    {
        byte[] hash;
        try
        {
            hash = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash)
        {
            // toHexString drops leading zeros, so the byte 0x0a alone would print as a. The
            // padding restores 0a and keeps every byte two characters wide. The & 0xFF turns a
            // negative byte such as -1 into 255, printed as ff rather than ffffffff.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * Boundary that separates the parts of a multipart POST body.
     */
    private static final String DEFAULT_BOUNDARY = "ArYfORhtTP3i2ndDfv2rTHiSisAbouNdEefj3q2f";

    /**
     * Sends one blocking HttpURLConnection request and returns the response body as a single
     * string. GET carries params in the query string. Any other method goes out as a multipart
     * POST, with the requested method name added as a form field. Network I/O happens on the
     * calling thread, so Android throws NetworkOnMainThreadException if this runs on the main
     * thread.
     */
    public static String openUrl(String url, String method, Bundle params) throws MalformedURLException, IOException
    {
        String strUrl;

        if (method.equalsIgnoreCase("GET"))
        {
            // The ? is always added, so null or empty params produce the url followed by a bare ?.
            strUrl =( url + "?" + encodeUrl(params));

        }
        else
        {
            strUrl =( url);

        }
        URL u = new URL(strUrl);

        // openConnection doesn't contact the server yet. For GET, the request goes out when
        // getInputStream is called further down.
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();

        Properties prop = System.getProperties();
        // If the http.agent system property is unset, the concatenation yields the text null
        // followed by the SDK suffix.
        String userAgent = prop.getProperty("http.agent") + " FGWANAndroidSDK";
        conn.setRequestProperty("User-Agent", userAgent);

        if (!method.equalsIgnoreCase("GET"))
        {

            String endline = ("--" + DEFAULT_BOUNDARY + "\r\n");
            Bundle dataparams = new Bundle();
            // params must be non-null on this path. byte[] values are gathered into dataparams for
            // file parts, String values are written later by encodePostBody, and values of any
            // other type are sent in neither.
            for (String key : params.keySet())
            {
                Object parameter = params.get(key);
                if (parameter instanceof byte[])
                {
                    dataparams.putByteArray(key, (byte[]) parameter);

                }
            }

            // This changes the caller's Bundle: after a PUT call, params holds method=PUT. A value
            // the caller had already put under method is kept as it was.
            if (!params.containsKey("method"))
            {
                params.putString("method", method);
            }

            // Whatever method was requested, the wire method becomes POST, so PUT or DELETE reach
            // the server only through the method form field.
            method = "POST";
            conn.setRequestMethod(method);

            String ct = "multipart/form-data;boundary=" + DEFAULT_BOUNDARY;
            conn.setRequestProperty("Content-Type", ct);

            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.connect();

            BufferedOutputStream out = new BufferedOutputStream(conn.getOutputStream());

            // The body is written in this order: an opening boundary line, then all text fields,
            // each closed by its own boundary line from encodePostBody. Then comes a CRLF plus
            // another boundary line, then each binary part, each followed by CRLF and a boundary
            // line. All text is converted with getBytes(), which uses the platform default
            // charset.
            String startPoint = "--" + DEFAULT_BOUNDARY + "\r\n";
            String postDataBody = encodePostBody(params, DEFAULT_BOUNDARY);
            out.write(startPoint.getBytes());
            out.write(postDataBody.getBytes());
            out.write(("\r\n" + endline).getBytes());
            if (!dataparams.isEmpty())
            {
                for (String key : dataparams.keySet())
                {
                    // Each binary part carries only a filename, set to its Bundle key, and no name
                    // attribute, with content type content/unknown.
                    String endcontent = "Content-Disposition: form-data; filename=\"" + key + "\"\r\n";
                    out.write(endcontent.getBytes());
                    String endContentType = "Content-Type: content/unknown" + "\r\n" + "\r\n";
                    out.write(endContentType.getBytes());
                    out.write(dataparams.getByteArray(key));
                    out.write(("\r\n" + endline).getBytes());
                }
            }
            // The stream is flushed but not closed. Asking for the input stream below completes
            // the request and reads the status.
            out.flush();
        }

        String response = "";
        try
        {

            // HttpURLConnection throws FileNotFoundException from getInputStream for statuses such
            // as 404 and 410. Any other IOException, such as a timeout or refused connection,
            // propagates to the caller.
            response = read(conn.getInputStream());

        }
        catch (FileNotFoundException e)
        {
            // error responses are read from the error stream
            response = read(conn.getErrorStream());
        }
        return response;
    }

    /**
     * Joins the lines with their line terminators removed, so a two-line body a and b comes back
     * as ab. Decoding uses the platform default charset and the reader buffer holds 1000
     * characters. The stream is closed only when reading ends without an exception.
     */
    private static String read(InputStream in) throws IOException
    {
        StringBuilder builder = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(in), 1000);
        for (String line = r.readLine(); line != null; line = r.readLine())
        {
            builder.append(line);
        }
        in.close();
        return builder.toString();
    }

    /**
     * Builds the text part of the multipart body. Each String value becomes a Content-Disposition
     * header naming the key, a blank line, the value, then CRLF and a boundary line. For example,
     * {user:"a"} with boundary B gives the header with name="user", CRLF CRLF, a, CRLF, --B, CRLF.
     * Non-String values are skipped and null parameters give "". No opening boundary is written
     * here, so openUrl writes it first.
     */
    public static String encodePostBody(Bundle parameters, String boundary)
    {

        if (parameters == null)
            return "";
        StringBuilder sb = new StringBuilder();

        for (String key : parameters.keySet())
        {
            Object parameter = parameters.get(key);

            if (!(parameter instanceof String))
                continue;
            else
            {
                sb.append("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n" + parameter);
                sb.append("\r\n" + "--" + boundary + "\r\n");
            }

        }

        return sb.toString();
    }

    public static String getModel()
    {
        return Build.MODEL;
    }

    /**
     * Reads the deprecated Display width and height in the current orientation, joined by x.
     * Rotating the device swaps the two numbers, so 1080x1920 becomes 1920x1080.
     */
    public static String getWH(Activity activity)
    {
        Display display = activity.getWindowManager().getDefaultDisplay();
        String wh = display.getWidth() + "x" + display.getHeight();
        return wh;
    }

    public static String getIMEI(Context context)
    {
        return DeviceConfig.getIMEI(context);
    }

    /**
     * Lint's permission check is suppressed, so no build warning flags the phone-state permission
     * this call needs. Without that permission the platform throws SecurityException at run time.
     * A null serial is returned as "".
     */
    @SuppressLint("MissingPermission")
    private static String getSIM(Context context)
    {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getSimSerialNumber() != null)
        {
            return (tm.getSimSerialNumber());
        }
        else
        {
            return "";
        }

    }

    public static String getIMSI(Context context)
    {
        return DeviceConfig.getIMSI(context);
    }

    private static String getMac(Context context)
    {
        String mac = "";

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();

        // The character class includes the colon and the space, among ASCII and full-width
        // punctuation, so 02:00:00:00:00:00 becomes 020000000000.
        Pattern p = Pattern
                .compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？]");

        String macAddress = info.getMacAddress();
        if (macAddress != null)
            mac = (info.getMacAddress());

        Matcher matcher = p.matcher(mac);
        if (matcher != null)
            mac = matcher.replaceAll("").trim();
        return mac;
    }

    /**
     * Appends to the IMEI the first non-empty value among IMSI, MAC and SIM serial, reusing the
     * imsi variable for each fallback in turn. IMEI A, IMSI "" and MAC B give AB. If all three
     * fallbacks are empty the result is "", even when the IMEI is not. getIMSI must return
     * non-null, since equals is called on its result.
     */
    private static String getSerial(Context context)
    {
        String imei = getIMEI(context);
        String imsi = getIMSI(context);

        if (!imsi.equals(""))
        {
            return (imei + imsi);
        }

        imsi = getMac(context);

        if (!imsi.equals(""))
        {
            return (imei + imsi);
        }

        imsi = getSIM(context);
        if (!imsi.equals(""))
        {
            return (imei + imsi);
        }
        else
        {
            return "";
        }
    }

    /**
     * Build.VERSION.SDK is the API level as a string, such as 29 on Android 10.
     */
    public static String getOsVersion()
    {
        return Build.VERSION.SDK;
    }

    /**
     * Returns "" when there is no active network, and wifi for a Wi-Fi connection. A mobile
     * connection gives its extra info lowercased, so an APN name Internet becomes internet. Every
     * other connection type gives "", as does a mobile connection with no extra info. Any
     * exception, such as a SecurityException when the network-state permission is missing, is
     * logged and also gives "".
     */
    public static String getNetworkType(Context context)
    {
        String networkType = "";
        try
        {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

            if (activeNetworkInfo == null)
            {
                return "";
            }
            else
            {
                int netType = activeNetworkInfo.getType();
                final int NETWORKYPE_NONE = -1;
                final int NETWORKYPE_MOBILE = ConnectivityManager.TYPE_MOBILE;
                final int NETWORKYPE_WIFI = ConnectivityManager.TYPE_WIFI;

                if (netType == NETWORKYPE_NONE)
                {
                }
                else if (netType == NETWORKYPE_MOBILE)
                {
                    // For mobile connections, getExtraInfo typically carries the APN name. It can
                    // be null, which the check below turns into an empty result.
                    String netTypeName = activeNetworkInfo.getExtraInfo();
                    if (netTypeName != null && !netTypeName.equals(""))
                    {
                        networkType = netTypeName.toLowerCase();
                    }
                }
                else if (netType == NETWORKYPE_WIFI)
                {
                    networkType = "wifi";
                }
                else
                {
                }

            }
        }
        catch (Exception e)
        {
            AppUtil_OuterAccess.writeLog2File("Apputil   getNetworkType=" + e.getMessage(), 0);
            e.printStackTrace();
        }

        return networkType;
    }

    /**
     * 判断是否第一次开启该程序
     *
     * @参数 context
     * @return
     */
    public static boolean isfirst(Context context)
    {
        boolean isFirst = false;
        // Uses its own first_launch file, so it is independent of setIsFirst and getIsFirst in
        // FG_PREFS. Clearing FG_PREFS doesn't make this return true again.
        SharedPreferences preferences = context.getSharedPreferences("first_launch", Context.MODE_PRIVATE);
        isFirst = preferences.getBoolean("first", true);
        // 判断程序与第几次运行，如果是第一次运行则将first_launch字段置为false
        if (isFirst)
        {
            Editor editor = preferences.edit();
            editor.putBoolean("first", false);
            editor.commit();// 提交修改
        }
        return isFirst;
    }

    /**
     * 返回资源文件中的id， type为资源类型，name为名字，pkgName为包名
     *
     * @param name
     * @param type
     * @param pkgName
     * @return
     */
    public static int getIdByName(String name, String type, String pkgName, Context context)
    {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource matches, and that 0 is passed on unchanged. The
        // lookup by name is much slower than a compiled R constant.
        return resources.getIdentifier(name, type, pkgName);
    }


    /**
     * Compares full process names exactly, so a secondary process such as pkg:remote doesn't match
     * pkg. The loop keeps going after a hit. On current Android versions getRunningAppProcesses
     * reports only the caller's own processes.
     */
    public static boolean isProessRunning(Context context, String proessName)
    {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> lists = activityManager.getRunningAppProcesses();
        for (RunningAppProcessInfo info : lists)
        {
            if (info.processName.equals(proessName))
            {
                isRunning = true;

            }
        }
        return isRunning;
    }


    /**
     * Scans every installed package for the exact package name in the literal below. On Android 11
     * and later, getInstalledPackages lists only packages visible to this app under its manifest
     * queries, so an installed but invisible client counts as absent.
     */
    public static boolean isWeixinClientAvilible(Context context)
    {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null)
        {
            for (int i = 0; i < pinfo.size(); i++)
            {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm"))
                    return true;
            }
        }

        return false;
    }

    /**
     * Same scan as the method above, looking for a different package name.
     */
    public static boolean isQQClientAvilible(Context context)
    {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null)
        {
            for (int i = 0; i < pinfo.size(); i++)
            {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq"))
                    return true;
            }
        }

        return false;
    }

    /**
     * Returns the int versionCode of this app's own package, or 0 when the lookup throws
     * NameNotFoundException. getAppVersion turns that number into text.
     */
    public static int getVersionCode(Context context)
    {
        int versionCode = 0;

        try
        {
            // ---get the package info---
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;

        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Shared, static reference to the most recent dialog from showWaitDialog, so that
     * dismissWaitDialog can reach it from any caller.
     */
    public static Dialog dialog;

    /**
     * Each call builds and shows a new dialog with a fixed message and overwrites the static
     * reference. After two calls, dismissWaitDialog closes only the second dialog. The context
     * must be able to host a window, such as an Activity: an application context makes show throw
     * BadTokenException.
     */
    public static void showWaitDialog(Context context)
    {

        Dialog dialog = new AlertDialog.Builder(context).setMessage("对话框的内容")
                .create();

        dialog.show();

        AppUtil.dialog = dialog;
    }

    public static void dismissWaitDialog()
    {
        // The reference isn't cleared after dismissing, so a later call dismisses the same closed
        // dialog again, which has no further effect.
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    /**
     * 通过获取当前应用和后台运行的app的优先级来判断是否是处于前台运行
     *
     * @return
     */
    public static boolean isAppOnForeground(Context context)
    {

        ActivityManager activityManager = (ActivityManager) context.getApplicationContext()

                .getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = context.getApplicationContext().getPackageName();

        // Only the process whose name equals the package name counts, and only at
        // IMPORTANCE_FOREGROUND. A visible but unfocused app, or a service running in a separately
        // named process, reports false. A null list from the system also gives false.
        List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

        if (appProcesses == null)

            return false;

        for (RunningAppProcessInfo appProcess : appProcesses)
        {

            // The name of the process that this object is associated with.

            if (appProcess.processName.equals(packageName) && appProcess.importance

                    == RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {

                return true;

            }

        }

        return false;

    }


    /**
     * Returns the input unchanged, except that null becomes "". No compression takes place.
     */
    public static String getJson2ZipString(String data)
    {
        if (TextUtils.isEmpty(data)) return "";

        return data;
    }

    /**
     * Also returns its input unchanged, with null turned into "", so the two methods round-trip
     * trivially.
     */
    public static String getZipString2Json(String data)
    {
        if (TextUtils.isEmpty(data)) return "";

        return data;
    }

    //isDebug
    private static final String ISDEBUG= "ISDEBUG";
    public static void setIsDebug(Context context, boolean aBoolean)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISDEBUG, aBoolean);
        editor.commit();
    }
    /**
     * Defaults to false when the key was never written.
     */
    public static boolean getIsDebug(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isdebug = preferences.getBoolean(ISDEBUG, false);
        return isdebug;
    }




    /**
     * 读取assets下的properties文件
     * @param context
     * @param fileName
     * @return
     */
    public static Properties readPropertites(Context context,String fileName) {
        Properties properties =null;
        try {
            // Opens the named file from the APK assets. A missing file throws IOException, so the
            // method returns null rather than an empty Properties, and callers have to check for
            // null. The inner finally closes the stream even when load fails.
            InputStream inputStream = context.getResources().getAssets().open(fileName);
            properties = new Properties();
            try {
                properties.load(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            properties =null;
        }
        return properties;
    }


    /**
     * 获取SDK版本号
     *
     * @return SDK的版本号
     */
    public static String getSdkVersion(Context context) {
        // The context argument isn't used; the version comes from DeviceConfig alone.
        return DeviceConfig.getSdkVersion();
    }


    /**
     * Gives the version code as decimal text, or "0" when the package lookup fails.
     */
    public static String getAppVersion(Context context){
        return getVersionCode(context) + "";
    }

    public static void doAppHttpClientPost(String url, RequestParams params, Handler handler){
        AppHttpClient.loginpost(url, params, handler);
    }


    // IsOtherSdkDoShowTouristAlert
    private static final String ISOTHERSDKDOSHOWTOURISTALERT = "ISOTHERSDKDOSHOWTOURISTALERT";
    public static void setIsOtherSdkDoShowTouristAlert(Context context, boolean isOtherSdkDoShowTouristAlert)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISOTHERSDKDOSHOWTOURISTALERT, isOtherSdkDoShowTouristAlert);
        editor.commit();
    }

    /**
     * Defaults to true, so the tourist alert counts as enabled until false is stored.
     */
    public static boolean getIsOtherSdkDoShowTouristAlert(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isOtherSdkDoShowTouristAlert = preferences.getBoolean(ISOTHERSDKDOSHOWTOURISTALERT, true);
        return isOtherSdkDoShowTouristAlert;
    }

    // YSDKUSERSETLOGINTYPE
    private static final String YSDKUSERLOGINTYPE = "YSDKUSERLOGINTYPE";
    public static void setYsdkUserLoginType(Context context, String ysdkUserLoginType)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(YSDKUSERLOGINTYPE, ysdkUserLoginType);
        editor.commit();
    }
    public static String getYsdkUserLoginType(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String ysdkUserLoginType = preferences.getString(YSDKUSERLOGINTYPE, "");
        return ysdkUserLoginType;
    }


    // YSDKUSERNICKNAME
    private static final String YSDKUSERNICKNAME = "YSDKUSERNICKNAME";
    public static void setYsdkUserNickName(Context context, String ysdkUserNickName)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(YSDKUSERNICKNAME, ysdkUserNickName);
        editor.commit();
    }
    public static String getYsdkUserNickName(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String ysdkUserNickName = preferences.getString(YSDKUSERNICKNAME, "");
        return ysdkUserNickName;
    }


    // YSDKUSERGENDER
    private static final String YSDKUSERGENDER = "YSDKUSERGENDER";
    public static void setYsdkUserGender(Context context, String ysdkUserGender)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(YSDKUSERGENDER, ysdkUserGender);
        editor.commit();
    }
    public static String getYsdkUserGender(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String ysdkUserGender = preferences.getString(YSDKUSERGENDER, "");
        return ysdkUserGender;
    }


    // YSDKUSERPICTUREMIDDLE
    private static final String YSDKUSERPICTUREMIDDLE = "YSDKUSERPICTUREMIDDLE";
    public static void setYsdkUserPictureMiddle(Context context, String ysdkUserPictureMiddle)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(YSDKUSERPICTUREMIDDLE, ysdkUserPictureMiddle);
        editor.commit();
    }
    public static String getYsdkUserPictureMiddle(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String ysdkUserPictureMiddle = preferences.getString(YSDKUSERPICTUREMIDDLE, "");
        return ysdkUserPictureMiddle;
    }


    // ISTESTDEMODEBUG
    private static final String ISTESTDEMODEBUG = "ISTESTDEMODEBUG";
    public static void setIsTestdemoDebug(Context context, boolean aBoolean)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISTESTDEMODEBUG, aBoolean);
        editor.commit();
    }
    public static boolean getIsTestdemoDebug(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isTestdemodebug = preferences.getBoolean(ISTESTDEMODEBUG, false);
        return isTestdemodebug;
    }



    /**
     * 根据手机的分辨率从px(像素)的单位转成为dp
     */
    public static int px2dp(Context context , float px) {
        // Divides by the display density and rounds to the nearest whole number by adding 0.5
        // before the int cast. 300 px at density 2.75 is 109.09, plus 0.5 is 109.59, cast to 109.
        // For negative px the cast truncates toward zero, so -3 px at density 2 gives -1.5 + 0.5 =
        // -1.
        final float scale = context.getResources().getDisplayMetrics().density;
        int dip= (int) (px / scale + 0.5f);
        return dip;

    }



    // ISSETTINGACTIVITYFROMMOVEVIEW
    private static final String ISSETTINGACTIVITYFROMMOVEVIEW = "ISSETTINGACTIVITYFROMMOVEVIEW";
    public static void setIsSettingActivityFromMoveView(Context context, boolean isSettingActivityFromMoveView){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISSETTINGACTIVITYFROMMOVEVIEW, isSettingActivityFromMoveView);
        editor.commit();

    }

    public static boolean getIsSettingActivityFromMoveView(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isSettingActivityFromMoveView = preferences.getBoolean(ISSETTINGACTIVITYFROMMOVEVIEW, false);
        return isSettingActivityFromMoveView;

    }


    //ISSETRECOMMENDVISIBLEONSETTINGPAGE
    private static final String ISSETRECOMMENDVISIBLEONSETTINGPAGE = "ISSETRECOMMENDVISIBLEONSETTINGPAGE";
    public static void setIsSetRecommendVisibleOnSettingPage(Context context, int isSetRecommendVisibleOnSettingPage){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISSETRECOMMENDVISIBLEONSETTINGPAGE, isSetRecommendVisibleOnSettingPage);
        editor.commit();
    }

    public static int getIsSetRecommendVisibleOnSettingPage(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isSetRecommendVisibleOnSettingPage = preferences.getInt(ISSETRECOMMENDVISIBLEONSETTINGPAGE, 0);
        return isSetRecommendVisibleOnSettingPage;
    }



    // HASALIPAY
    private static final String HASALIPAY = "HASALIPAY";
    public static void setHasAlipay(Context context, int hasApliPay){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(HASALIPAY, hasApliPay);
        editor.commit();
    }

    /**
     * Defaults to 1, so this option counts as present until 0 is stored.
     */
    public static int getHasAlipay(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int hasAlipay = preferences.getInt(HASALIPAY, 1);
        return hasAlipay;
    }

    //DOOPENTXLIVE
    private static final String DOOPENTXLIVE = "DOOPENTXLIVE";
    public static void setDoOpenTxLive(Context context, int doOpenTxLive){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(DOOPENTXLIVE, doOpenTxLive);
        editor.commit();
    }

    public static int getDoOpenTxLive(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int doOpenTxLive = preferences.getInt(DOOPENTXLIVE, 0);
        return doOpenTxLive;
    }


    //FLOATVIEWDOSHOW
    private static final String FLOATVIEWDOSHOW = "FLOATVIEWDOSHOW";
    public static void setFloatViewDoShow(Context context, boolean isFloatViewDoShow){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(FLOATVIEWDOSHOW, isFloatViewDoShow);
        editor.commit();
    }

    /**
     * Defaults to true, so the floating view shows until false is stored.
     */
    public static boolean getFloatViewDoShow(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean isFloatViewDoShow = preferences.getBoolean(FLOATVIEWDOSHOW, true);
        return isFloatViewDoShow;
    }


    /**
     * Makes sure a device id exists. It checks, in order, DEVICEID in FG_PREFS, the external
     * device.txt when DebugController.testStroge is set, and device.txt under getLogRootPath. The
     * first non-empty hit ends the call without being copied anywhere else. Only when all three
     * are empty does it take getNewDeviceId and save that value to the preference, the optional
     * external copy and the sdk_devid file. Since getNewDeviceId returns "" until setNewDeviceId
     * has stored a value, calling this first saves an empty id, and the next call repeats the
     * whole lookup.
     */
    public static void setDeviceId(Context context) throws Exception{

        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String deviceIdTmp = preferences.getString(DEVICEID, "");
        if(!TextUtils.isEmpty(deviceIdTmp)){
            return;
        }else{
            if(DebugController.testStroge){
                String deviceId =  StorageHandler.getInstance().readFromExternalFilesDir(context, "device.txt");

                if(!TextUtils.isEmpty(deviceId)){
                    return;
                }
            }

            String deviceId = "";

            FileOutputStream fout = null ;
            File file = null;


            try {
                String logfileRootPath = getLogRootPath(context);
                StringBuffer stringBuffer = new StringBuffer()
                        .append(logfileRootPath).append(File.separator)
                        .append("device.txt");
                file = new File(stringBuffer.toString());

                if(file.exists() == true){

                    // The whole file is read as one string sized by available() and decoded with
                    // the platform default charset. Whitespace and newlines in the file stay part
                    // of the id.
                    FileInputStream in = new FileInputStream(file);
                    int length = in.available();
                    byte[] content = new byte[length];
                    in.read(content, 0, length);
                    deviceId = new String(content);
                    in.close();
                }

                if(!TextUtils.isEmpty(deviceId)){
                    return;
                }

            } catch (Exception e) {
                AppUtil_OuterAccess.writeLog2File("读取SD卡设备文件：" + e.getMessage(), 0);
                e.printStackTrace();
            }

            // Reached both when no file held a value and when the read threw, for example when
            // getSDPath couldn't cast the context to Activity. In the second case file is still
            // null.
            deviceId = getNewDeviceId(context);
            Editor editor = preferences.edit();
            editor.putString(DEVICEID, deviceId);
            editor.commit();

            if(DebugController.testStroge){
                StorageHandler.getInstance().saveToExternalFilesDir(context, "device.txt", deviceId);

            }


            // When file is null, new FileOutputStream throws NullPointerException, which the catch
            // below logs, so only the preference copy remains. Otherwise the file is overwritten.
            // An exception from close in the finally propagates as the declared Exception.
            try {
                fout = new FileOutputStream(file);
                fout.write(deviceId.getBytes());
                fout.flush();

            } catch (Exception e) {
                AppUtil_OuterAccess.writeLog2File("保存SD卡设备文件：" + e.getMessage(), 0);
                e.printStackTrace();
            }finally{
                if(fout != null){
                    fout.close();
                }
            }

        }
    }


    /**
     * Read-only counterpart of setDeviceId: it never writes anything. It checks the DEVICEID
     * preference, then log.txt when DebugController.testDeviceIdLogTxt is set, then the external
     * device.txt when testStroge is set, then device.txt under getLogRootPath, and finally
     * getNewDeviceId. An exception in a debug step falls through to the next step, and the final
     * file step falls back to getNewDeviceId, which can be "".
     */
    public static String getDeviceId(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String deviceIdTmp = preferences.getString(DEVICEID, "");
        if(!TextUtils.isEmpty(deviceIdTmp)){
            return preferences.getString(DEVICEID, "");
        }else {

            // This debug step returns the whole content of log.txt, from the same sdk_devid
            // directory, as the id.
            if (DebugController.testDeviceIdLogTxt) {
                FileInputStream fin2 = null;

                try {
                    String logfileRootPath = getLogRootPath(context);
                    StringBuffer stringBuffer = new StringBuffer()
                            .append(logfileRootPath).append(File.separator)
                            .append("log.txt");
                    File file = new File(stringBuffer.toString());

                    if (file.exists() == true) {
                        fin2 = new FileInputStream(file);
                        int length = fin2.available();
                        byte[] buffer2 = new byte[length];
                        fin2.read(buffer2, 0, length);
                        String deviceId = new String(buffer2);
                        if (!TextUtils.isEmpty(deviceId)) {
                            return deviceId;
                        }

                    }


                } catch (Exception ex) {
                    ex.printStackTrace();


                } finally {
                    if (fin2 != null) {
                        try {
                            fin2.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }


            if (DebugController.testStroge) {
                try {

                    String s = StorageHandler.getInstance().readFromExternalFilesDir(context, "device.txt");


                    if (!TextUtils.isEmpty(s)) {
                        return s;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            FileInputStream fin = null;


            try {


                String logfileRootPath = getLogRootPath(context);
                StringBuffer stringBuffer = new StringBuffer()
                        .append(logfileRootPath).append(File.separator)
                        .append("device.txt");
                File file = new File(stringBuffer.toString());


                // A missing or empty device.txt, or any exception in this block, including a
                // failed cast in getSDPath, ends in getNewDeviceId.
                if (file.exists() == false) {
                    return getNewDeviceId(context);
                } else {
                    fin = new FileInputStream(file);
                    int length = fin.available();
                    byte[] buffer2 = new byte[length];
                    fin.read(buffer2, 0, length);
                    String deviceId = new String(buffer2);
                    if (TextUtils.isEmpty(deviceId)) {
                        return getNewDeviceId(context);
                    } else {
                        return deviceId;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return getNewDeviceId(context);
            } finally {
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }

            }
        }

    }



    /**
     * True when external storage is mounted. When it isn't mounted, it is still true if the
     * primary external storage is built in rather than removable. Only a removable, unmounted card
     * gives false.
     */
    private static boolean isSDCardAvaiable() {
        String sDCardStatus = Environment.getExternalStorageState();
        boolean status = false;
        if (sDCardStatus.equals(Environment.MEDIA_MOUNTED)) {
            status = true;
        }
        else {
            if(!Environment.isExternalStorageRemovable()){
                status = true;
            }
        }
        return status;
    }


    /**
     * Builds storage root, package name and sdk_devid into one path, for example
     * /storage/emulated/0/com.example.game/sdk_devid, and creates the directories when absent. The
     * result of mkdirs is ignored, so a failed create shows up later as a file-open error in the
     * caller. Every id file in this class lives in this directory.
     */
    private static String getLogRootPath(Context context) throws Exception{
            String logRootPath = getSDPath(context);
            StringBuffer stringBuffer = new StringBuffer();

            stringBuffer.append(logRootPath);
            stringBuffer.append(File.separator);

            String packagename = context.getPackageName();

            stringBuffer.append(packagename);
            stringBuffer.append(File.separator);
            stringBuffer.append("sdk_devid");


            logRootPath = stringBuffer.toString();

            File rootDir = new File(stringBuffer.toString());


            if(rootDir.exists() == false || rootDir.getAbsoluteFile() == null){
               rootDir.mkdirs();

            }
        return logRootPath;



    }


    /**
     * Uses the public external storage root when isSDCardAvaiable reports it. Otherwise it casts
     * the context to Activity for its private files directory, which throws ClassCastException for
     * any other context; that exception passes out through the declared Exception. A null or empty
     * path falls back to the literal /sdcard.
     */
    private static String getSDPath(Context context) throws Exception{
        String sdPath = "";

        File sdDir = null;

        boolean sdCardExist = isSDCardAvaiable();

        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();

        }else{
            sdDir = ((Activity)context).getFilesDir();

        }

        if(sdDir == null || TextUtils.isEmpty(sdDir.getPath())){
            sdPath = "/sdcard";
        }else{
            sdPath = sdDir.getPath();
        }

        return sdPath;
    }



    // IsBalanceRecharge
    private static final String ISBALANCERECHARGE = "ISBALANCERECHARGE";
    public static void setIsBalanceRecharge(Context context, int isBalanceRecharge)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISBALANCERECHARGE, isBalanceRecharge);
        editor.commit();
    }

    public static int  getIsBalanceRecharge(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isBalanceRecharge = preferences.getInt(ISBALANCERECHARGE, 0);
        return isBalanceRecharge;
    }


    // CurVersionCode
    private static final String CURVERSIONCODE = "CURVERSIONCODE";
    public static void setCurVersionCode(Context context, int curVersionCode)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(CURVERSIONCODE, curVersionCode);
        editor.commit();
    }

    public static int  getCurVersionCode(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        // Reads the literal CURVERSIONCODE, which has the same text as the constant, so it matches
        // what setCurVersionCode stored. Defaults to 0.
        int curVersionCode = preferences.getInt("CURVERSIONCODE", 0);
        return curVersionCode;
    }



    // GamePublishChannel
    private static final String GAMEPUBLISHCHANNEL = "GAMEPUBLISHCHANNEL";
    public static void setGamePublishChannel(Context context, int gamePublishChannel){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(GAMEPUBLISHCHANNEL, gamePublishChannel);
        editor.commit();
    }

    /**
     * Stored as an int but returned as the String that GamePublishChannelUtil maps it to. When
     * nothing is stored, -1 is what gets mapped.
     */
    public static String getGamePublishChannel(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int gamePublishChannel = preferences.getInt(GAMEPUBLISHCHANNEL, -1);
        return GamePublishChannelUtil.getGamePublishChannel(gamePublishChannel);
    }



    // GameUseSdk
    private static final String GAMEUSESDK = "GAMEUSESDK";
    public static void setGameUseSdk(Context context, int gameUseSdk){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(GAMEUSESDK, gameUseSdk);
        editor.commit();
    }


    /**
     * Defaults to -1, so an unset value can be told apart from an explicit 0.
     */
    public static int getGameUseSdk(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int gameUseSdk = preferences.getInt(GAMEUSESDK, -1);
        return gameUseSdk;
    }


    // ChannelAppid
    private static final String CHANNELAPPID = "CHANNELAPPID";
    public static void setChannelAppid(Context context, String channelAppid){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(CHANNELAPPID, channelAppid);
        editor.commit();
    }


    public static String getChannelAppid(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String ChannelAppid = preferences.getString(CHANNELAPPID, "");
        return ChannelAppid;

    }



    // ChannelAppKey
    private static final String CHANNELAPPKEY = "CHANNELAPPKEY";
    public static void setChannelAppKey(Context context, String channelAppKey){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(CHANNELAPPKEY, channelAppKey);
        editor.commit();
    }


    public static String getChannelAppKey(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String ChannelAppKey = preferences.getString(CHANNELAPPKEY, "");
        return ChannelAppKey;
    }


    // ISLANDSCAPE
    private static final String ISLANDSCAPE = "ISLANDSCAPE";
    public static void setIsLandscape(Context context, int isLandscape){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISLANDSCAPE, isLandscape);
        editor.commit();
    }

    /**
     * Defaults to 1 when unset.
     */
    public static int getIsLandscape(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isLandscape = preferences.getInt(ISLANDSCAPE, 1);
        return isLandscape;
    }


    // DOOPENKEFU
    private static final String DOOPENKEFU = "DOOPENKEFU";
    public static void setDoOpenKefu(Context context, int doOpenKefu){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(DOOPENKEFU, doOpenKefu);
        editor.commit();
    }

    public static int getDoOpenKefu(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int doOpenKefu = preferences.getInt(DOOPENKEFU, 0);
        return doOpenKefu;
    }


    // DOOPENVOICE
    private static final String DOOPENVOICE = "DOOPENVOICE";
    public static void setDoOpenVoice(Context context, int doOpenVoice){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(DOOPENVOICE, doOpenVoice);
        editor.commit();
    }

    public static int getDoOpenVoice(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int doOpenVoice = preferences.getInt(DOOPENVOICE, 0);
        return doOpenVoice;
    }


    // BASEURLMODE
    private static final String BASEURLMODE = "BASEURLMODE";
    public static void setBaseUrlMode(Context context, int baseurlMode){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(BASEURLMODE, baseurlMode);
        editor.commit();
    }

    public static int getBaseUrlMode(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int baseurlMode = preferences.getInt(BASEURLMODE, 0);
        return baseurlMode;
    }


    // ISDOAPPUPDATE
    private static final String ISDOAPPUPDATE = "ISDOAPPUPDATE";
    public static void setIsDoAppUpdate(Context context, int isDoAppUpdate){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISDOAPPUPDATE, isDoAppUpdate);
        editor.commit();
    }

    public static int getIsDoAppUpdate(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isDoAppUpdate = preferences.getInt(ISDOAPPUPDATE, 0);
        return isDoAppUpdate;
    }


    // ISDOYSDKWXCALLBACK
    private static final String ISDOYSDKWXCALLBACK = "ISDOYSDKWXCALLBACK";
    public static void setIsDoYsdkWxCallback(Context context, int isDoYsdkWxCallback){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISDOYSDKWXCALLBACK, isDoYsdkWxCallback);
        editor.commit();
    }

    public static int getIsDoYsdkWxCallback(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isDoYsdkWxCallback = preferences.getInt(ISDOYSDKWXCALLBACK, 0);
        return isDoYsdkWxCallback;
    }


    // ISDOOPENDATARECORD
    private static final String ISDOOPENDATARECORD = "ISDOOPENDATARECORD";
    public static void setIsDoOpenDataRecord(Context context, int isDoOpenDataRecord){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISDOOPENDATARECORD, isDoOpenDataRecord);
        editor.commit();
    }

    public static int getIsDoOpenDataRecord(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isDoOpenDataRecord = preferences.getInt(ISDOOPENDATARECORD, 0);
        return isDoOpenDataRecord;
    }

    // TRACKINGID
    private static final String TRACKINGID = "TRACKINGID";
    public static void  setDataRecordTrackingAppid(Context context, String iDataRecordTrackingAppid){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(TRACKINGID, iDataRecordTrackingAppid);
        editor.commit();
    }

    public static String getDataRecordTrackingAppid(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String dataRecordTrackingAppid = preferences.getString(TRACKINGID, "");
        return dataRecordTrackingAppid;
    }


    // ISDOOPENLOGUPLOAD
    private static final String ISDOOPENLOGUPLOAD = "ISDOOPENLOGUPLOAD";
    public static void setIsDoOpenLogUpload(Context context, int isDoOpenLogUpload){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISDOOPENLOGUPLOAD, isDoOpenLogUpload);
        editor.commit();
    }

    public static int getIsDoOpenLogUpload(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isDoOpenLogUpload = preferences.getInt(ISDOOPENLOGUPLOAD, 0);
        return isDoOpenLogUpload;
    }


    /**
     * Passes the application context, not the Application object itself, to the
     * ApplicationInitUtil singleton.
     */
    public static void  initHmApplication(Application aApplication) {
        ApplicationInitUtil.getInstance().startInit(aApplication.getApplicationContext());

    }


    /**
     * 获取主Activity 名称
     * @param activity
     * @return
     */
    public static String getLauncherActName(Activity activity) {

        //获取当前进程pid
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process's name by matching the current pid against the running processes. If
        // no entry matches, processName stays null, and the comparison further down needs it to be
        // set.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processName = appProcess.processName;
            }
        }

        // Lists launcher activities across installed apps and returns the first whose package
        // equals this process name. A secondary process such as pkg:push never matches, so it logs
        // and returns "". If the app has several launcher activities, the first in the returned
        // list wins.
        Intent intent = new Intent(Intent.ACTION_MAIN,null);//设置启动action
        intent.addCategory(Intent.CATEGORY_LAUNCHER);//设置启动category
        List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(intent,0);


        String packageName = null;
        String launcherActivityName = null;
        for (int i = 0; i < resolveInfos.size(); i++) {
            ResolveInfo resolveInfo = resolveInfos.get(i);
            launcherActivityName = resolveInfo.activityInfo.name;
            // 获得包名
            packageName = resolveInfo.activityInfo.packageName;
            if (processName.equals(packageName)) {
                AppUtil_OuterAccess.writeLog2File("getLauncherActivityName  packageName2=" + packageName + "==launcherActivityName=" + launcherActivityName, 0);

                return launcherActivityName;
            }
        }
        AppUtil_OuterAccess.writeLog2File("getLauncherActivityName 解析主activity为空     packageName=" + processName, 0);

        return "";
    }



    // MAINACTNAME
    private static final String MAINACTNAME = "MAINACTNAME";
    public static void setMainActName(Context context, String mainActName){
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(MAINACTNAME, mainActName);
        editor.commit();
    }


    public static String getMainActName(Context context){
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String mainActivityName = preferences.getString(MAINACTNAME, "");
        return mainActivityName;
    }


    // ISDOPORTRAIT
    private static final String ISDOPORTRAIT= "ISDOPORTRAIT";
    public static void setIsDoPortrait(Context context, int doPortrait)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISDOPORTRAIT, doPortrait);
        editor.commit();
    }


    public static int  getIsDoPortrait(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int doPortrait = preferences.getInt(ISDOPORTRAIT, 0);
        return doPortrait;
    }


    // YSDKLASTLOGINTYPE
    private static final String YSDKLASTLOGINTYPE = "YSDKLASTLOGINTYPE";
    public static void setYsdkLastLoginType(Context context, int ysdkLastLoginType)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(YSDKLASTLOGINTYPE, ysdkLastLoginType);
        editor.commit();
    }
    public static int getYsdkLastLoginType(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int ysdkLastLoginType = preferences.getInt(YSDKLASTLOGINTYPE, 0);
        return ysdkLastLoginType;
    }


    // ISNEXTDAYLOGIN
    private static final String ISNEXTDAYLOGIN = "ISNEXTDAYLOGIN";
    public static void setIsNextDayLogin(Context context, int isNextDayLogin)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISNEXTDAYLOGIN, isNextDayLogin);
        editor.commit();
    }
    public static int getIsNextDayLogin(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isNextDayLogin = preferences.getInt(ISNEXTDAYLOGIN, 0);
        return isNextDayLogin;
    }


    // ISOPENJRTTDATA
    private static final String ISOPENJRTTDATA = "ISOPENJRTTDATA";
    public static void setIsOpenJrttData(Context context, int isOpenJrttData)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISOPENJRTTDATA, isOpenJrttData);
        editor.commit();
    }


    public static int getIsOpenJrttData(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isOpenJrttData = preferences.getInt(ISOPENJRTTDATA, 0);
        return isOpenJrttData;
    }

    // JRTTAPPID
    private static final String JRTTAPPID = "JRTT_APPID";
    public static void setJrttAppid(Context context, String jrttAppid)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(JRTTAPPID, jrttAppid);
        editor.commit();
    }


    public static String getJrttAppid(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String jrttAppid = preferences.getString(JRTTAPPID, "");
        return jrttAppid;
    }




    //JRTTAPPNAME
    private static final String JRTTAPPNAME = "JRTT_APPNAME";
    public static void setJrttAppname(Context context, String jrttAppname)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(JRTTAPPNAME, jrttAppname);
        editor.commit();
    }


    /**
     * Defaults to the literal demo rather than "".
     */
    public static String getJrttAppname(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String ajrttAppname = preferences.getString(JRTTAPPNAME, "demo");
        return ajrttAppname;
    }


    // JRTTAPPCHANNEL
    private static final String JRTTAPPCHANNEL = "JRTT_APPCHANNEL";
    public static void setJrttAppChannel(Context context, String jrttAppChannel)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(JRTTAPPCHANNEL, jrttAppChannel);
        editor.commit();
    }

    public static String getJrttAppChannel(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String jrttAppChannel = preferences.getString(JRTTAPPCHANNEL, "");
        return jrttAppChannel;
    }

    // ISOPENCHANNELGAMETOURISTLOGIN
    private static final String ISOPENCHANNELGAMETOURISTLOGIN = "ISOPENCHANNELGAMETOURISTLOGIN";
    public static void setIsOpenChannelGameTouristLogin(Context context, int isOpenChannelGameTouristLogin)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISOPENCHANNELGAMETOURISTLOGIN, isOpenChannelGameTouristLogin);
        editor.commit();
    }
    public static int getIsOpenChannelGameTouristLogin(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isOpenChannelGameTouristLogin = preferences.getInt(ISOPENCHANNELGAMETOURISTLOGIN, 0);
        return isOpenChannelGameTouristLogin;
    }



    //PHONEAUTHAPPID
    private static final String PHONEAUTHAPPID = "phoneAuthAppId";
    /**
     * Unlike the pairs above, takes no Context and uses GameApplication.getContext() instead.
     * GameApplication must therefore have its context in place before this or getPhoneAuthAppId is
     * called.
     */
    public static void setPhoneAuthAppId(String phoneAuthAppId)
    {
        Editor editor = GameApplication.getContext().getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(PHONEAUTHAPPID, phoneAuthAppId);
        editor.commit();
    }
    public static String getPhoneAuthAppId()
    {
        SharedPreferences preferences = GameApplication.getContext().getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String phoneAuthAppId = preferences.getString(PHONEAUTHAPPID, "");
        return phoneAuthAppId;
    }


    // JPUSH_APPKEY
    private static final String JPUSH_APPKEY = "PUSH_JPUSH_APPKEY";
    public static void setJPUSH_Appkey(Context context, String jpush_appkey)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(JPUSH_APPKEY, jpush_appkey);
        editor.commit();
    }


    public static String getJPUSH_Appkey(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String jPushAppkey = preferences.getString(JPUSH_APPKEY, "");
        return jPushAppkey;
    }


    // PUSH_UMENG_APPSECRET
    private static final String PUSH_UMENG_APPSECRET = "PUSH_UMENG_APPSECRET";
    public static void setPush_UMENG_Appsecret(Context context, String push_UMENG_Appsecret)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(PUSH_UMENG_APPSECRET, push_UMENG_Appsecret);
        editor.commit();
    }


    public static String getPush_UMENG_Appsecret(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String pushUmengAppsecret = preferences.getString(PUSH_UMENG_APPSECRET, "");
        return pushUmengAppsecret;
    }




    // ISONLINEGAME
    private static final String ISONLINEGAME = "ISONLINEGAME";
    public static void setIsOnlineGame(Context context, int isOnlineGame)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISONLINEGAME, isOnlineGame);
        editor.commit();
    }

    public static int getIsOnlineGame(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isOnlineGame = preferences.getInt(ISONLINEGAME, 0);
        return isOnlineGame;
    }

    // SHOWONLINELOGINACCOUNT
    private static final String SHOWONLINELOGINACCOUNT = "SHOWONLINELOGINACCOUNT";
    public static void setShowOnlineLogin_Account(Context context, boolean showLogin_Account)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SHOWONLINELOGINACCOUNT, showLogin_Account);
        editor.commit();
    }

    /**
     * Defaults to true, like the quick, WX and phone flags below, so each login option shows until
     * false is stored.
     */
    public static boolean getShowOnlineLogin_Account(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean showlogin_account = preferences.getBoolean(SHOWONLINELOGINACCOUNT, true);
        return showlogin_account;
    }


    // SHOWONLINELOGINQUICK
    private static final String SHOWONLINELOGINQUICK = "SHOWONLINELOGINQUICK";
    public static void setShowOnlineLogin_Quick(Context context, boolean showLogin_Quick)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SHOWONLINELOGINQUICK, showLogin_Quick);
        editor.commit();
    }

    public static boolean getShowOnlineLogin_Quick(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean showLogin_Quick = preferences.getBoolean(SHOWONLINELOGINQUICK, true);
        return showLogin_Quick;
    }


    // SHOWONLINELOGINWX
    private static final String SHOWONLINELOGINWX = "SHOWONLINELOGINWX";
    public static void setShowOnlineLogin_WX(Context context, boolean showLogin_WX)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SHOWONLINELOGINWX, showLogin_WX);
        editor.commit();
    }

    public static boolean getShowOnlineLogin_WX(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean showLogin_WX = preferences.getBoolean(SHOWONLINELOGINWX, true);
        return showLogin_WX;
    }


    // SHOWONLINELOGINPHONE
    private static final String SHOWONLINELOGINPHONE = "SHOWONLINELOGINPHONE";
    public static void setShowOnlineLogin_Phone(Context context, boolean showLogin_Phone)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SHOWONLINELOGINPHONE, showLogin_Phone);
        editor.commit();
    }

    public static boolean getShowOnlineLogin_Phone(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean showLogin_Phone = preferences.getBoolean(SHOWONLINELOGINPHONE, true);
        return showLogin_Phone;
    }


    // SHOWONLINEFLOATVIEW
    private static final String SHOWONLINEFLOATVIEW = "SHOWONLINEFLOATVIEW";
    public static void setShowOnline_FloatView(Context context, boolean showFloatView)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(SHOWONLINEFLOATVIEW, showFloatView);
        editor.commit();
    }

    /**
     * Defaults to false, unlike the login option flags above.
     */
    public static boolean getShowOnline_FloatView(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean showFloatView = preferences.getBoolean(SHOWONLINEFLOATVIEW, false);
        return showFloatView;
    }





    // GETDATAFROMSERVER
    private static final String GETDATAFROMSERVER = "GETDATAFROMSERVER";
    public static void setGetDataFromServer(Context context, boolean getDataFromServer)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(GETDATAFROMSERVER, getDataFromServer);
        editor.commit();
    }

    public static boolean getGetDataFromServer(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean getDataFromServer = preferences.getBoolean(GETDATAFROMSERVER, false);
        return getDataFromServer;
    }



    // ONLINEREFRESHTOKEN
    private static final String ONLINEREFRESHTOKEN = "ONLINEREFRESHTOKEN";
    public static void setOnline_login_refreshToken(Context context, String refreshToken)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(ONLINEREFRESHTOKEN, refreshToken);
        editor.commit();
    }


    public static String getOnline_login_refreshToken(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String refreshToken = preferences.getString(ONLINEREFRESHTOKEN, "");
        return refreshToken;
    }


    // ONLINELOGINTYPE
    private static final String ONLINELOGINTYPE = "ONLINELOGINTYPE";
    public static void setOnline_login_type(Context context, String loginType)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(ONLINELOGINTYPE, loginType);
        editor.commit();
    }

    public static String getOnline_login_type(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String loginType = preferences.getString(ONLINELOGINTYPE, "");
        return loginType;
    }

    // USERISFIRSTLOGIN
    private static final String USERISFIRSTLOGIN = "USERISFIRSTLOGIN";
    public static void setUserIsFirstLogin(Context context, boolean userIsFirstLogin)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putBoolean(USERISFIRSTLOGIN, userIsFirstLogin);
        editor.commit();
    }

    public static boolean getUserIsFirstLogin(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        boolean userIsFirstLogin = preferences.getBoolean(USERISFIRSTLOGIN, true);
        return userIsFirstLogin;
    }

    // ISNOTLOGINTOPAY
    private static final String ISNOTLOGINTOPAY= "ISNOTLOGINTOPAY";
    public static void setIsNotLoginToPay(Context context, int isNotLoginToPay)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISNOTLOGINTOPAY, isNotLoginToPay);
        editor.commit();
    }
    public static int  getIsNotLoginToPay(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isNotLoginToPay = preferences.getInt(ISNOTLOGINTOPAY, 0);
        return isNotLoginToPay;
    }

    // ISGAMEREALNAME
    private static final String ISGAMEREALNAME= "ISGAMEREALNAME";
    public static void setIsGameRealname(Context context, int isGameRealname)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISGAMEREALNAME, isGameRealname);
        editor.commit();
    }
    public static int  getIsGameRealname(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isGameRealname = preferences.getInt(ISGAMEREALNAME, 0);
        return isGameRealname;
    }


    // LASTSELECTLOGINTYPE
    private static final String LASTSELECTLOGINTYPE = "LASTSELECTLOGINTYPE";
    public static void setLastSelectLoginType(Context context, int lastSelectLoginType)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(LASTSELECTLOGINTYPE, lastSelectLoginType);
        editor.commit();
    }

    public static int getLastSelectLoginType(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int lastSelectLoginType = preferences.getInt(LASTSELECTLOGINTYPE, 0);
        return lastSelectLoginType;
    }


    // ISUSESDKLOGINPAGE
    private static final String ISUSESDKLOGINPAGE = "ISUSESDKLOGINPAGE";
    public static void setIsUseSdkLoginPage(Context context, int isUseSdkLoginPage)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISUSESDKLOGINPAGE, isUseSdkLoginPage);
        editor.commit();
    }

    /**
     * Defaults to 1, so the SDK login page counts as in use until 0 is stored.
     */
    public static int getIsUseSdkLoginPage(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isUseSdkLoginPage = preferences.getInt(ISUSESDKLOGINPAGE, 1);
        return isUseSdkLoginPage;
    }





    // ISUSEDATAEYESDK
    private static final String ISUSEDATAEYESDK = "ISUSEDATAEYESDK";
    public static void setIsUseDataeyeSdk(Context context, int isUseDataeyeSdk)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(ISUSEDATAEYESDK, isUseDataeyeSdk);
        editor.commit();
    }

    public static int getIsUseDataeyeSdk(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int isUseDataeyeSdk = preferences.getInt(ISUSEDATAEYESDK, 0);
        return isUseDataeyeSdk;
    }



    // PAYTYPE
    private static final String PAYTYPE = "PAYTYPE";
    public static void setPayType(Context context, int payType)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putInt(PAYTYPE, payType);
        editor.commit();
    }



    public static int getPayType(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        int payType = preferences.getInt(PAYTYPE, 0);
        return payType;
    }




    // QUERYPAYORDER
    private static final String QUERYPAYORDER = "QUERYPAYORDER";
    public static void setQueryPayOrder(Context context, Set<String> queryPayOrder)
    {
        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putStringSet(QUERYPAYORDER, queryPayOrder);
        editor.commit();
    }



    /**
     * Returns null, not an empty set, when nothing is stored, and as a raw Set, so callers have to
     * check for null. A returned set must not be changed in place; write a changed copy back
     * through setQueryPayOrder.
     */
    public static Set getQueryPayOrder(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        Set<String> queryPayOrder = preferences.getStringSet(QUERYPAYORDER, null);
        return queryPayOrder;
    }








    /**
     * Writes the id to up to three places in order: the touristId preference, the external copy
     * when DebugController.testStroge is set, and touristId.txt under getLogRootPath, overwriting
     * any earlier file. Errors in the file step are logged and swallowed. A failure in the
     * external copy or in close propagates to the caller.
     */
    public static void setTouristUniqueId(Context context, String touristUniqueId) throws Exception{

        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        // TOURISTID is declared further down. Because it is a compile-time constant, using it here
        // before its declaration is legal.
        editor.putString(TOURISTID, touristUniqueId);
        editor.commit();


        if(DebugController.testStroge){
            StorageHandler.getInstance().saveToExternalFilesDir(context, "touristId.txt", touristUniqueId);

        }


        FileOutputStream fout = null;


        try {
            String logfileRootPath = getLogRootPath(context);
            StringBuffer stringBuffer = new StringBuffer()
                    .append(logfileRootPath).append(File.separator)
                    .append("touristId.txt");
            File file = new File(stringBuffer.toString());
            fout = new FileOutputStream(file);
            fout.write(touristUniqueId.getBytes());
            fout.flush();

        } catch (Exception e) {
            AppUtil_OuterAccess.writeLog2File("保存SD卡设备文件：" + e.getMessage(), 0);
            e.printStackTrace();
        }finally{
            if(fout != null){
                fout.close();
            }
        }

    }




    // TOURISTID
    private static final String TOURISTID= "touristId";

    /**
     * Reads in the same order the setter writes: preference, then the external copy when
     * testStroge is set, then touristId.txt. Returns "" when none holds a value or a file read
     * throws. A value found only in a file isn't written back to the preference.
     */
    public static String getTouristUniqueId(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String touristId = preferences.getString(TOURISTID , "");
        if(!TextUtils.isEmpty(touristId)){
            return touristId;
        }

        if (DebugController.testStroge) {
            try {

                String s = StorageHandler.getInstance().readFromExternalFilesDir(context, "touristId.txt");


                if (!TextUtils.isEmpty(s)) {
                    return s;
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        FileInputStream fin = null;


        try {


            String logfileRootPath = getLogRootPath(context);
            StringBuffer stringBuffer = new StringBuffer()
                    .append(logfileRootPath).append(File.separator)
                    .append("touristId.txt");
            File file = new File(stringBuffer.toString());


            if (file.exists() == false) {
                return "";
            } else {
                fin = new FileInputStream(file);
                int length = fin.available();
                byte[] buffer2 = new byte[length];
                fin.read(buffer2, 0, length);
                String deviceId = new String(buffer2);
                if (TextUtils.isEmpty(deviceId)) {
                    return "";
                } else {
                    return deviceId;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

        }


    }




    /**
     * Same three-place write as setTouristUniqueId, using the activeUniqueId key and
     * activeUniqueId.txt. Here too, only errors in the file step are swallowed.
     */
    public static void setActiveUniqueId(Context context, String activeUniqueId) throws Exception{

        Editor editor = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(ACTIVEUNIQUEID, activeUniqueId);
        editor.commit();


        if(DebugController.testStroge){
            StorageHandler.getInstance().saveToExternalFilesDir(context, "activeUniqueId.txt", activeUniqueId);

        }


        FileOutputStream fout = null;


        try {
            String logfileRootPath = getLogRootPath(context);
            StringBuffer stringBuffer = new StringBuffer()
                    .append(logfileRootPath).append(File.separator)
                    .append("activeUniqueId.txt");
            File file = new File(stringBuffer.toString());
            fout = new FileOutputStream(file);
            fout.write(activeUniqueId.getBytes());
            fout.flush();

        } catch (Exception e) {
            AppUtil_OuterAccess.writeLog2File("保存SD卡设备文件：" + e.getMessage(), 0);
            e.printStackTrace();
        }finally{
            if(fout != null){
                fout.close();
            }
        }

    }




    // ACTIVEUNIQUEID
    private static final String ACTIVEUNIQUEID= "activeUniqueId";

    /**
     * Same lookup order as getTouristUniqueId, using the activeUniqueId key and
     * activeUniqueId.txt, with "" as the final result.
     */
    public static String getActiveUniqueId(Context context) {

        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String activeUniqueId = preferences.getString(ACTIVEUNIQUEID , "");
        if(!TextUtils.isEmpty(activeUniqueId)){
            return activeUniqueId;
        }

        if (DebugController.testStroge) {
            try {

                String s = StorageHandler.getInstance().readFromExternalFilesDir(context, "activeUniqueId.txt");


                if (!TextUtils.isEmpty(s)) {
                    return s;
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        FileInputStream fin = null;


        try {


            String logfileRootPath = getLogRootPath(context);
            StringBuffer stringBuffer = new StringBuffer()
                    .append(logfileRootPath).append(File.separator)
                    .append("activeUniqueId.txt");
            File file = new File(stringBuffer.toString());


            if (file.exists() == false) {
                return "";
            } else {
                fin = new FileInputStream(file);
                int length = fin.available();
                byte[] buffer2 = new byte[length];
                fin.read(buffer2, 0, length);
                String deviceId = new String(buffer2);
                if (TextUtils.isEmpty(deviceId)) {
                    return "";
                } else {
                    return deviceId;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

        }


    }







    /**
     * Makes sure newdeviceid has a value. It returns at once if the preference is set or
     * newdeviceid.txt under getLogRootPath has content. Otherwise it takes
     * DeviceConfig.getActiveUnique, stores it in the preference and writes the file. Unlike
     * setDeviceId it has no external-files step. getNewDeviceId, and through it the device id
     * methods, depend on this having run.
     */
    public static void setNewDeviceId(Context context) throws Exception{

        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String deviceIdTmp = preferences.getString(NEWDEVICEID, "");
        if(!TextUtils.isEmpty(deviceIdTmp)){
            return;
        }else{

            String deviceId = "";

            FileOutputStream fout = null ;
            File file = null;


            try {
                String logfileRootPath = getLogRootPath(context);
                StringBuffer stringBuffer = new StringBuffer()
                        .append(logfileRootPath).append(File.separator)
                        .append("newdeviceid.txt");
                file = new File(stringBuffer.toString());

                if(file.exists() == true){

                    FileInputStream in = new FileInputStream(file);
                    int length = in.available();
                    byte[] content = new byte[length];
                    in.read(content, 0, length);
                    deviceId = new String(content);
                    in.close();
                }

                // A value found only in the file stays there and isn't copied into the preference,
                // so getNewDeviceId reads the file on every call in that case.
                if(!TextUtils.isEmpty(deviceId)){
                    return;
                }

            } catch (Exception e) {
                AppUtil_OuterAccess.writeLog2File("读取SD卡设备文件：" + e.getMessage(), 0);
                e.printStackTrace();
            }




            deviceId = DeviceConfig.getActiveUnique(context);
            Editor editor = preferences.edit();
            editor.putString(NEWDEVICEID, deviceId);
            editor.commit();


            // As in setDeviceId, a null file here throws inside the try and is only logged,
            // leaving the preference as the sole copy.
            try {
                fout = new FileOutputStream(file);
                fout.write(deviceId.getBytes());
                fout.flush();

            } catch (Exception e) {
                AppUtil_OuterAccess.writeLog2File("保存SD卡设备文件：" + e.getMessage(), 0);
                e.printStackTrace();
            }finally{
                if(fout != null){
                    fout.close();
                }
            }

        }
    }

    // NEWDEVICEID
    private static final String NEWDEVICEID= "newdeviceid";

    /**
     * Returns null for a null context. Otherwise it returns the newdeviceid preference when set,
     * else the content of newdeviceid.txt, else "" when that file is missing, empty or unreadable.
     * It never generates an id; setNewDeviceId does that.
     */
    public static String getNewDeviceId(Context context) {

        if(context == null){
            Log.e("====", "getNewDeviceId context null");
            return null;
        }

        SharedPreferences preferences = context.getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(NEWDEVICEID, "");
        if (!TextUtils.isEmpty(deviceId)) {
            return preferences.getString(NEWDEVICEID, "");
        }

        FileInputStream fin = null;


        try {


            String logfileRootPath = getLogRootPath(context);
            StringBuffer stringBuffer = new StringBuffer()
                    .append(logfileRootPath).append(File.separator)
                    .append("newdeviceid.txt");
            File file = new File(stringBuffer.toString());


            if (file.exists() == false) {
                return "";
            } else {
                fin = new FileInputStream(file);
                int length = fin.available();
                byte[] buffer2 = new byte[length];
                fin.read(buffer2, 0, length);
                deviceId = new String(buffer2);
                if (TextUtils.isEmpty(deviceId)) {
                    return "";
                } else {
                    return deviceId;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

        }


    }


    // YTAPPKEY
    public static void setYtAppKey(String ytAppKey)
    {
        // Like setPhoneAuthAppId, this method and getYtAppKey depend on
        // GameApplication.getContext() being available when called.
        Editor editor = GameApplication.getContext().getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString(YT_APP_KEY, ytAppKey);
        editor.commit();
    }
    public static String getYtAppKey()
    {
        SharedPreferences preferences = GameApplication.getContext().getSharedPreferences(FG_PREFS, Context.MODE_PRIVATE);
        String ytAppKey = preferences.getString(YT_APP_KEY, "");
        return ytAppKey;
    }


    /**
     * 获取今天的年、月、日之和
     *
     * @return
     */
    public static int getThisDataTime(){
        // 获取当前系统时间
        Calendar c = Calendar.getInstance();
        // Adds the year, month and day as plain numbers, so the result is not unique per day:
        // month 3 day 15 and month 4 day 14 both give the year plus 18. Within one year the value
        // runs from the year plus 2 to the year plus 43. Calendar.getInstance uses the default
        // time zone.
        int y = c.get(Calendar.YEAR);
        // 日历表的起始月份是0月，所以要加1
        int m = 1 + c.get(Calendar.MONTH);
        // 获取日
        int d = c.get(Calendar.DATE);

        return y + m +d;
    }


    /**
     * 判断服务是否开启，始终返回true
     *
     * @return
     */
    public static boolean isServiceWork(Context mContext, String serviceName) {
        // Neither the context nor the service name is read.
        return true;
    }



}
