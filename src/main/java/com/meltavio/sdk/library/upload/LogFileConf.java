/*
 * Supplies the log file name, the level codes passed with each log line, and the directory logs
 * are saved to. That directory is the app's external files directory, or internal app storage when
 * the external lookup throws.
 */
package com.meltavio.sdk.library.upload;

import android.content.Context;

import com.meltavio.sdk.library.utils.AppUtil_OuterAccess;

public class LogFileConf {
	public static final String LOGFILENAME = "hmlog.txt";

	public static final int CODE_NORMAL = 0;
	public static final int CODE_SUBMIT = 1;
	public static final int CODE_CLEAR = 2;


	/**
	 * 
	 * desc : 获取日志保存路径<br>
	 * 
	 * @param context
	 * @return
	 */
	public static String getLogPath(Context context) {
		// getExternalFilesDir returns null when external storage is unavailable, so getPath throws
		// and the catch falls through to internal app storage.
		try {
			return context.getExternalFilesDir("").getPath();
		} catch (Exception e) {
			AppUtil_OuterAccess.writeLog2File("日志保存路径         获取SD卡的路径:"+e.getMessage(), LogFileConf.CODE_NORMAL);
			e.printStackTrace();
		}
		return context.getFilesDir().getAbsolutePath();
	}
}
