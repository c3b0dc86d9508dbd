/*
 * Gathers device identifiers and environment values for requests: telephony IDs, the Android ID,
 * Build fields, screen size, a carrier name, timestamps and generated keys. Most lookups fall back
 * along a chain when a value is empty or an exception is thrown, ending in IDs derived from Build
 * fields or stored through AppUtil. The static devOaid, set by setUnionDeviceId(), is shared with
 * getUnionDeviceId() and getActiveUnique(), which prefers it to the Android ID.
 */
package com.meltavio.sdk.library.config;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.AppUtil_OuterAccess;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.UUID;

public class DeviceConfig {

    /**
     * Starts empty, so getUnionDeviceId() returns "" and getActiveUnique() skips this value until
     * setUnionDeviceId() stores one.
     */
    static String devOaid = "";

    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // An empty telephony ID or the fifteen-zero string both fall back to the Build-derived
            // pseudo ID, and so does any exception, for example when the phone service is absent
            // or access is refused.
            if (!TextUtils.isEmpty(tm.getDeviceId()) && !tm.getDeviceId().equals("000000000000000")) {
                return tm.getDeviceId();
            } else {
                return getUniquePseudoID();
            }
        } catch (Exception e) {
            MultiLogUtil.i("DeviceConfig", "getDeviceId:hell");
            e.printStackTrace();
            return getUniquePseudoID();
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getWpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static int getHpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 获得设备识别码，手机的IMEI，如果失败则用其他设备码代替
     *
     * @param context
     * @return String
     */
    public static String getIMEI(Context context) {
        // At API level Q or lower this returns AppUtil.getNewDeviceId() without touching the
        // telephony service. Only newer levels query it, using AppUtil.getDeviceId() when the
        // result is null and getNewDeviceId() on an exception.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
            return AppUtil.getNewDeviceId(context);
        }
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getDeviceId() != null) {
                return tm.getDeviceId();
            } else {
                return AppUtil.getDeviceId(context);
            }
        } catch (Exception e) {
            AppUtil_OuterAccess.writeLog2File("DeviceConfig   getIMEI:"+e.getMessage(),0);
            e.printStackTrace();
            return AppUtil.getNewDeviceId(context);
        }
    }

    /**
     * 获得sim卡唯一标识码，如果失败则用设备识别码代替
     *
     * @param context
     * @return String
     */
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm.getSubscriberId() != null) {
                return tm.getSubscriberId();
            } else {
                return AppUtil.getDeviceId(context);
            }
        } catch (Exception e) {
            AppUtil_OuterAccess.writeLog2File("DeviceConfig   getIMSI:"+e.getMessage(),0);
            e.printStackTrace();
            return AppUtil.getDeviceId(context);
        }
    }

    public static String getProvidersName(Context context) {
        String providersName;
        String imsi;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = telephonyManager.getSubscriberId();
        } catch (Exception e) {
            AppUtil_OuterAccess.writeLog2File("DeviceConfig   获取手机运营商名称不被允许:" + e.getMessage(), 0);
            return "unknown";
        }
        // A null or refused subscriber ID returns "unknown" at once, without the URL encoding
        // applied below.
        if (imsi == null) {
            return "unknown";
        }
        // Matching is by subscriber ID prefix: four prefixes map to three fixed carrier names, and
        // anything else is "unknown".
        if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
            providersName = "中国移动";
        } else if (imsi.startsWith("46001")) {
            providersName = "中国联通";
        } else if (imsi.startsWith("46003")) {
            providersName = "中国电信";
        } else {
            providersName = "unknown";
        }
        try {
            // Encoding as UTF-8 percent-escapes the non-ASCII names and leaves "unknown"
            // unchanged; if encoding throws, the unencoded name is kept.
            providersName = URLEncoder.encode(providersName + "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return providersName;
    }

    // 1: 安卓
    public static int getOs() {
        return 1;
    }

    public static int getSysversion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 获得时间戳
     *
     * @return 时间戳
     */
    public static String getTimestamp() {
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        return ts.toString();
    }

    /**
     * android_id
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), "android_id");
    }

    /**
     * 获取唯一号 前缀10+当前毫秒时间+随机数
     */
    public static String getUniqueKey() {
        // (Math.random() × 9 + 1) × 1000 lies in [1000, 10000), so the cast always gives four
        // digits, 1000 to 9999, after "10" and the millisecond clock.
        return new StringBuilder().append("10")
                .append(String.valueOf(System.currentTimeMillis())).append((int) ((Math.random() * 9 + 1) * 1000)).toString();
    }

    /**
     * 获取设备唯一码
     */
    public static String getUniquePseudoID() {
        // Each Build string adds one digit, its length mod 10, after the fixed prefix, giving 15
        // characters; for example, a 7-character MODEL adds 7 and a 12-character one adds 2.
        String devIdShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); //13 digits
        String serial = null;
        try {
            // SERIAL is read by reflection. Any failure, including a null value, switches to the
            // fixed text "serial", and the ID then depends only on the Build lengths.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            // The two int hash codes become the UUID's high and low 64-bit halves, sign-extended.
            // Removing the four dashes leaves 32 hex characters, and the same inputs always give
            // the same ID.
            return new UUID(devIdShort.hashCode(), serial.hashCode()).toString().replace("-", "");
        } catch (Exception e) {
            serial = "serial"; // 随便一个初始化
            return new UUID(devIdShort.hashCode(), serial.hashCode()).toString().replace("-", "");
        }

    }

    public static String getUnionDeviceId(){
        return devOaid;
    }

    public static void setUnionDeviceId(String idStr) {
        devOaid = idStr;
    }


    public static String getActiveUnique(Context context) {
        String imei = "";
        // The telephony service is fetched before the try, so a failure there goes to the caller
        // instead of into the fallback chain.
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Order of preference: a non-empty telephony ID other than the fifteen-zero string,
            // then devOaid, then the Android ID, then the stored random-prefixed ID.
            if (!TextUtils.isEmpty(tm.getDeviceId()) && !tm.getDeviceId().equals("000000000000000")) {
                imei = tm.getDeviceId();
            } else if (!TextUtils.isEmpty(DeviceConfig.devOaid)) {
                imei = DeviceConfig.devOaid;
            } else if (!TextUtils.isEmpty(getAndroidId(context))){
                imei = getAndroidId(context);
            } else {
                imei = getUniquePseudoIDFixRandom6(context);
            }
            MultiLogUtil.e("====", "getActiveUnique: " + imei);
            return imei;
        }
        catch (Exception e) {
            e.printStackTrace();
            MultiLogUtil.e("====", "getActiveUnique Exception: " + e.getMessage());
            // After an exception the same chain is retried without the telephony step. If that
            // also fails, the raw Android ID is returned, and it may be null.
            try {
                if (!TextUtils.isEmpty(DeviceConfig.devOaid)) {
                    imei = DeviceConfig.devOaid;
                } else if (!TextUtils.isEmpty(getAndroidId(context))){
                    imei = getAndroidId(context);
                } else {
                    imei = getUniquePseudoIDFixRandom6(context);
                }
                MultiLogUtil.e("====", "getActiveUnique1: " + imei);
                return imei;
            } catch (Exception e1) {
                e1.printStackTrace();
                MultiLogUtil.e("====", "getActiveUnique1 Exception: " + e1.getMessage());
                MultiLogUtil.e("====", "getActiveUnique AndroidId: " + getAndroidId(context));
                return getAndroidId(context);
            }
        }
    }


    public static String getUniquePseudoIDFixRandom6(Context context) {
        // A non-empty stored ID is reused, so the random part is chosen once and stays until
        // AppUtil's stored value is cleared.
        String uniqueID = AppUtil.getActiveUniqueId(context);
        if (!TextUtils.isEmpty(uniqueID)) {
            return uniqueID;
        }
        try {
            // Six random digits (100000 to 999999) replace the first six characters of the
            // 32-character pseudo ID, giving 6 + 26 = 32 characters.
            uniqueID = (int) ((Math.random() * 9 + 1) * 100000) + getUniquePseudoID().substring(6);
            AppUtil.setActiveUniqueId(context, uniqueID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning the stored value rather than uniqueID means that a failed generation returns
        // whatever AppUtil already holds.
        return AppUtil.getActiveUniqueId(context);
    }

    public static String getDeviceIdNew(Context context) {

        return "";
    }

    /**
     * @Description: 获取sdk版本
     * @return java.lang.String
     */
    public static String getSdkVersion() {
        // This fixed value is sent as sversion by SdkRequest_Login and SdkRequest_prepay.
        return "213";
    }
}
