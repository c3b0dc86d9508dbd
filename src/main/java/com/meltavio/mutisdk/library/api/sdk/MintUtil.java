/*
 * Static helpers for reading app manifest meta-data, turning hash maps into "key:value" lines,
 * testing for all-digit strings, producing hex MD5 digests and turning null into "". The meta-data
 * and map helpers catch their own exceptions and return a fallback (0, "" or the text built so
 * far) instead of throwing.
 */
package com.meltavio.mutisdk.library.api.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;

public class MintUtil {

    /**
     * A missing key returns 0 through Bundle.getInt, so it cannot be told apart from a stored 0.
     * An app with no meta-data makes metaData null, which is caught and also gives 0.
     */
    public static int getIntMetaData(Context context, String key) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData.getInt(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * A missing key, or a value the manifest stored as a number, comes back null from
     * Bundle.getString. A failed lookup, such as no meta-data at all, returns "".
     */
    public static String getStringMetaData(Context context, String key) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            return info.metaData.getString(key);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }


    /**
     * Each entry becomes "key:value\n" in the map's iteration order, for example {a=1} gives
     * "a:1\n". A null map is caught and gives "".
     */
    public static String stringHashMapToString(HashMap<String, String> hashMap) {
        String str = "";
        try {
            Iterator iter = hashMap.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                String val = hashMap.get(key);
                str += key + ":" + val + "\n";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return str;
    }

    public static String objHashMapToString(HashMap<String, Object> hashMap) {
        String str = "";
        try {
            Iterator iter = hashMap.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                // A null value prints as "null", as in stringHashMapToString.
                String val = String.valueOf(hashMap.get(key));
                str += key + ":" + val + "\n";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return str;
    }

    public static boolean isDigitString(String input) {
        // Null or empty input gives false. Otherwise only ASCII digits count, so "007" is true
        // while "-1" and "1.5" are false.
        if (!TextUtils.isEmpty(input)) {
            return input.matches("[0-9]+");
        }
        return false;
    }

    public static String getMd5(String input) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. Only NoSuchAlgorithmException is caught,
            // so a null input throws to the caller.
            byte[] digest = messageDigest.digest(input.getBytes());
            StringBuilder stringBuilder = new StringBuilder(40);
            for (byte b : digest) {
                // Bytes below 0x10 get a leading zero so each byte yields two hex digits. For
                // example 0x0a becomes "0a" rather than "a", giving 32 characters for the 16-byte
                // digest.
                if ((b & 0xff) >> 4 == 0) {
                    stringBuilder.append("0").append(Integer.toHexString(0xff & b));
                } else {
                    stringBuilder.append(Integer.toHexString(0xff & b));
                }
            }
            result = stringBuilder.toString();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static String toValidString(String input){
        return input == null ? "" : input;
    }

}
