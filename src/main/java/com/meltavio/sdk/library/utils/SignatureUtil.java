/*
 * Checks the running app's signing certificate. Each signature is hashed with MD5 and written as
 * uppercase hex. Three slices of that hex are compared with strings that AppUtil.getZipString2Json
 * decodes from the constants, and any mismatch ends the process. The check runs only for an
 * Activity context and only when the config flags allow it.
 */
package com.meltavio.sdk.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;

import java.security.MessageDigest;

public class SignatureUtil {
    /**
     * The encoded reference slices are decoded on every comparison, not once when the class loads.
     */
    private static final String PARAM = "UEsDBBQACAgIANxcH08AAAAAAAAAAAAAAAABAAAAMHMztjR2AQBQSwcIHTNvXQcAAAAFAAAA";
    private static final String PARAM2 = "UEsDBBQACAgIAPNcH08AAAAAAAAAAAAAAAABAAAAMLN0MXF0cjJycTM0tDAwN3AyMnC2tAQAUEsHCIcojYoXAAAAFQAAAA==";
    private static final String PARAM3 = "UEsDBBQACAgIAPxcH08AAAAAAAAAAAAAAAABAAAAMDN3NTdycQYAUEsHCEIqfQkIAAAABgAAAA==";
    private static final String PARAM4 = "UEsDBBQACAgIANxcH08AAAAAAAAAAAAAAAABAAAAMHMztjR2AQBQSwcIHTNvXQcAAAAFAAAAUEsDBBQACAgIAPNcH08AAAAAAAAAAAAAAAABAAAAMLN0MXF0cjJycTM0tDAwN3AyMnC2tAQAUEsHCIcojYoXAAAAFQAAAA==UEsDBBQACAgIAPxcH08AAAAAAAAAAAAAAAABAAAAMDN3NTdycQYAUEsHCEIqfQkIAAAABgAAAA==";
    private static final boolean isCheck = true;

    public static void doCheck(Context context) {
        // The check runs only when GAME_ISONLYSINGLE is not 0 and GAME_ISONLYSINGLE_SIGN is not 1;
        // otherwise the method does nothing.
        if (!(ConfigController.GAME_ISONLYSINGLE == 0 || 1 == ConfigController.GAME_ISONLYSINGLE_SIGN)) {
            try {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // 64 is the value of PackageManager.GET_SIGNATURES, which fills
                    // packageInfo.signatures for the loop below.
                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 64);
                    if (packageInfo.signatures != null) {
                        for (Signature signature : packageInfo.signatures) {
                            // MD5 yields 16 bytes, or 32 hex characters, so the slices 0–5, 5–26
                            // and 26–32 (5, 21 and 6 characters) cover the whole digest.
                            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                            messageDigest.update(signature.toByteArray());
                            String sign = bytesToHexString(messageDigest.digest()).toUpperCase();
                            MultiLogUtil.i("signatue", sign);
                            MultiLogUtil.i("signatue", (!AppUtil.getZipString2Json(PARAM).equalsIgnoreCase(sign.substring(0, 5))) + "");
                            MultiLogUtil.i("signatue", (!AppUtil.getZipString2Json(PARAM2).equalsIgnoreCase(sign.substring(5, 26))) + "");
                            // All three slices must match, ignoring case. With several signatures,
                            // each one must pass, because the first failure calls System.exit(0).
                            if (!(AppUtil.getZipString2Json(PARAM).equalsIgnoreCase(sign.substring(0, 5)) && AppUtil.getZipString2Json(PARAM2).equalsIgnoreCase(sign.substring(5, 26)) && AppUtil.getZipString2Json(PARAM3).equalsIgnoreCase(sign.substring(26, 32)))) {
                                System.exit(0);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions such as a missing package are only printed, and the process goes on
                // running.
                e.printStackTrace();
            }
        }
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null or empty input gives an empty string.
        if (src == null || src.length <= 0) {
            return "";
        }
        for (byte needbyte : src) {
            // The mask turns signed bytes into 0–255, so -1 becomes 255 and then "ff"; a value of
            // 10 gives "a" and is padded to "0a".
            int v = needbyte & 255;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
