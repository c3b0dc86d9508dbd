/*
 * Installs itself as the default handler for uncaught exceptions. For each crash it writes the
 * timestamp and stack traces through LogFileUtil, then passes the crash on to the handler it
 * replaced. init must be called early in the process, and the eager static instance is the only
 * one.
 */
package com.meltavio.sdk.library.crash;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meltavio.sdk.library.utils.LogFileUtil;
import com.meltavio.sdk.library.utils.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK crash异常捕获
 */
@SuppressLint("SimpleDateFormat")
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static String TAG = "CrashHandler";

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private static CrashHandler instance = new CrashHandler();
	private Context mContext;
	private Map<String, String> infos = new HashMap<String, String>();

	private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		LogUtil.i(TAG, "init");
		mContext = context;
		// The previous default handler is kept so it can be chained to. It must be read before
		// this one replaces it; a later init finds this one there and keeps the first.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		LogUtil.i(TAG, "uncaughtException");
		// The crash is saved, then handed on to the previous handler, which ends the process.
		handleException(ex);
		// With no previous handler, saving the log is all that happens.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * Returns false only for a null throwable. Any exception while saving is printed and
	 * swallowed, so uncaughtException still goes on to the previous handler.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		try {
			saveCrashInfoFile(ex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Builds a header, the time to the second, the throwable's stack trace and then each cause's
	 * trace in turn along the getCause chain, and writes them as one string. If building or
	 * writing fails, a note is appended to whatever was gathered so far and a second write is
	 * tried; an exception from that write reaches handleException.
	 */
	private void saveCrashInfoFile(Throwable ex) throws Exception {

		LogUtil.i(TAG, "saveCrashInfoFile:" + ex.getMessage());
		StringBuffer sb = new StringBuffer();
		try {

			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String date = formatter.format(new Date());
			sb.append("**********exception*************");
			sb.append("\r\n" + date + "\n");
			sb.append("");
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			ex.printStackTrace(printWriter);
			Throwable cause = ex.getCause();
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.flush();
			printWriter.close();
			sb.append(writer.toString());

			LogFileUtil.getInstance().write2File(sb.toString(), 1);
			LogUtil.i(TAG, "问题的原因为：" + sb.toString());

		} catch (Exception e) {
			LogUtil.i(TAG, "an error occured while writing file... e="
					+ e.getMessage());
			sb.append("an error occured while writing file...\r\n");
			LogFileUtil.getInstance().write2File(sb.toString(), 1);
		}
	}

}
