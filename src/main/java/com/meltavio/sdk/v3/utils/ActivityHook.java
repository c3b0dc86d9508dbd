/*
 * Rewrites an activity's recorded orientation request through reflection on Activity's private
 * mActivityInfo field, acting only for floating or translucent themes.
 */
package com.meltavio.sdk.v3.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;

public class ActivityHook {

    /**
     * Android 8.0 上透明/浮动主题的Activity指定方向会抛出
     * "Only fullscreen opaque activities can request orientation"，需在super.onCreate之前调用，
     * 把方向改为不指定
     */
    public static void hookOrientation(Activity activity) {
        // Only API 26 exactly is touched; every other version returns at once.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return;
        }
        TypedArray ta = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        // Either theme attribute being true is enough; both default to false when the theme omits
        // them.
        boolean translucent = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        ta.recycle();
        if (!translucent) {
            return;
        }
        try {
            // Any reflection failure, such as the private field being absent, is only logged, and
            // the activity keeps its requested orientation.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            Log.e("ActivityHook", "hookOrientation: " + e);
        }
    }
}
