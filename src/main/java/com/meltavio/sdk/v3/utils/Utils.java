/*
 * Static helpers shared by the SDK: a process-wide application context with resource lookups
 * through it, input checks by regular expression, dialling, URL decoding, a foreground check, the
 * app version code and an age derived from an identity number. init must run before any method
 * that touches the context. getContext throws a NullPointerException with a hint if it has not,
 * while getIdentifier and getVersionCode read the field directly. The validators with fixed
 * patterns need no context.
 */
package com.meltavio.sdk.v3.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {


    /**
     * Holds the application context rather than the one passed in, so keeping it in a static field
     * does not hold on to an Activity.
     */
    private static Context sContext;

    public static void init(@NonNull Context context) {
        Utils.sContext = context.getApplicationContext();
    }
    public static Context getContext() {
        if (sContext != null) return sContext;
        throw new NullPointerException("please invoke the init method first");
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static String getString(int id) {
        return getContext().getString(id);
    }
    public static String getString(int id, Object... formatArgs) {
        return getContext().getString(id, formatArgs);
    }

    public static int getInt(int id) {
        return getContext().getResources().getInteger(id);
    }

    public static float getDimen(int id) {
        return getContext().getResources().getDimension(id);
    }



    public static int getColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    public static int getIdentifier(String name, String defType) {
        // Looks up a resource id by name and type in this app's package; Resources.getIdentifier
        // returns 0 when no such resource exists.
        return sContext.getResources().getIdentifier(name, defType, sContext.getPackageName());
    }

    /**
     * 手机号验证
     *
     * @param str string
     * @return 验证通过返回true
     */
    public static boolean isMobile(@NonNull String str) {
        boolean isMobile = false;
        if (TextUtils.isEmpty(str)) {
            return isMobile;
        }
        // Exactly eleven digits: a 1, then one of 3, 4, 5, 7, 8 or 9, then nine more;
        // String.matches requires the whole string to match, so extra characters fail.
        String regex = "[1][345789]\\d{9}";
        isMobile = str.matches(regex);
        return isMobile;
    }

    /**
     * 拨号
     *
     * @param phone 电话
     */
    public static void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // The activity is started from the application context, which has no task of its own, so
        // Android requires FLAG_ACTIVITY_NEW_TASK; ACTION_DIAL only fills in the dialler and does
        // not place the call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public static String decodeText(String codeStr) {
        String text = "";
        try {
            text = URLDecoder.decode(codeStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returns an empty string if the charset is rejected; '+' decodes to a space, and a
        // malformed % escape throws IllegalArgumentException, which is not caught.
        return text;
    }

    private String encoderText(String originStr) {
        String encodedText = "";
        try {
            encodedText = URLEncoder.encode(originStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedText;
    }

    /**
     * 应用是否在前台运行
     */
    @SuppressWarnings("deprecation")
    public static boolean isAppForeground() {
        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        String packageName = getContext().getPackageName();
        if (appProcesses == null || appProcesses.isEmpty()) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // True only if a process named exactly like the package has foreground importance;
            // other processes of the app with a suffixed name are not counted.
            if (appProcess.processName.equals(packageName) && ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND == appProcess.importance) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMatcher(String charSequence) {
        // The pattern comes from the string resource named "regex" and is compiled on every call,
        // so what passes depends on that resource.
        String regex = getString(getIdentifier("regex", "string"));
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(charSequence);
        return matcher.matches();
    }

    /**
     * 判断是否是一个合法的email地址   若是返回true
     */
    public static boolean isEmail(String email) {
        if (email == null || "".equals(email))
            return false;
        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*"; //复杂匹配
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 判断是否只由数字组成
     */
    public static boolean isNumeric(String str) {
        // The * quantifier allows zero digits, so an empty string counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 判断是不是一个合法的身份证
     */
    public static boolean isIdCard(String id) {
        // Eighteen characters: a non-zero digit and five more digits, a four-digit year not
        // starting with 0, a two-digit month up to 12, a two-digit day, three digits, then a final
        // digit or X/x.
        String regex = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(id);
        return m.matches();
    }



    public static int getVersionCode() {
        Context ctx = sContext;
        int versionCode = 0;
        try {
            PackageManager manager = ctx.getPackageManager();
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            // If the package lookup fails, the initial 0 is returned.
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    public static int getAgeByPsptNo(String psptNo)
    {
        // Characters 6 to 13 are read as the birth date in yyyyMMdd form, matching the layout
        // checked by isIdCard; a string shorter than 14 characters throws
        // StringIndexOutOfBoundsException.
        String birthDate= psptNo.substring(6, 6 + 8);
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        String nowDate=format.format(new Date());
        String nowYear=nowDate.split("-")[0];
        String nowMonth=nowDate.split("-")[1];
        String nowDay=nowDate.split("-")[2];
        String birthYear=birthDate.substring(0,4);
        String birthMonth=birthDate.substring(4,6);
        String birthDay=birthDate.substring(6);
        // Age starts as the plain year difference and drops by one if this year's birthday has not
        // come yet. In the same month, today's day 14 against a birth day of 15 gives dayDiff -1
        // and returns age-1, while day 15 returns age. A birth year in the current year or later
        // gives 0.
        int age=Integer.parseInt(nowYear)-Integer.parseInt(birthYear);
        if (age<=0){
            return 0;
        }else {
            int monthDiff=Integer.parseInt(nowMonth)-Integer.parseInt(birthMonth);
            if (monthDiff>0)return age;
            else if (monthDiff<0) return age-1;
            else {
                int dayDiff=Integer.parseInt(nowDay)-Integer.parseInt(birthDay);
                if (dayDiff>=0)return age;
                else  return age-1;
            }
        }
    }
}
