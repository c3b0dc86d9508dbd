/*
 * Formats the current system time with Android's DateFormat as year-month-day, then hour, minute
 * and second separated by dots.
 */
package com.meltavio.sdk.library.utils;

import android.annotation.SuppressLint;
import android.text.format.DateFormat;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
    @SuppressLint("SimpleDateFormat")
    public static String getCurDateTime() {
        @SuppressWarnings("deprecation")
        CharSequence df = DateFormat.format("yyyy-MM-dd kk.mm.ss",
                System.currentTimeMillis());
        return df.toString();
    }
}
