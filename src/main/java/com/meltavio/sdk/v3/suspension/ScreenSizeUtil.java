/*
 * Converts dp values to pixels and reports the screen size, all from one DisplayMetrics snapshot
 * of the default display. The snapshot is taken when the class first loads, so GameApplication's
 * context must exist by then, and later rotation or display changes are not reflected.
 */
package com.meltavio.sdk.v3.suspension;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.meltavio.sdk.library.app.GameApplication;

public class ScreenSizeUtil {
    private static DisplayMetrics displayMetrics = getDisplayMetrics();

    /**
     * The result is truncated, not rounded: 45 dp at density 2.75 gives 123.75, which is returned
     * as 123.
     */
    public static int dp2px(final int dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }
    public static  int dp2px(final float dpValue) {
        return (int)  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }
    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics() {
        WindowManager windowManager = (WindowManager) GameApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }
}
