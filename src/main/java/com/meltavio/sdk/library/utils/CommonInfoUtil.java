/*
 * Reports the name of the topmost process or task. On API levels above KITKAT_WATCH it takes the
 * first entry of getRunningAppProcesses; otherwise it asks for the single most recent task and
 * takes its top activity's package. It returns an empty string when the list is null or empty.
 */
package com.meltavio.sdk.library.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.List;

public class CommonInfoUtil {
    private static final String TAG = "CommonInfoUtil";

    public static String getTopProcessName(Context _context) throws Exception {
         String cpn = "";
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            ActivityManager am = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> mProcess = am.getRunningAppProcesses();
            // The first entry is taken as the top one; the list order comes from the platform.
            if (mProcess != null && mProcess.size() > 0) {
                cpn = mProcess.get(0).processName;
            }
        } else {
            ActivityManager activityManager = (ActivityManager) _context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
            if (tasksInfo!= null &&!tasksInfo.isEmpty()) {
                cpn = tasksInfo.get(0).topActivity.getPackageName();
            }

        }
        return cpn;
    }

}
