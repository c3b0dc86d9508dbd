/*
 * Wraps android.util.Log behind the global isDebug flag. Each method logs at its level only when
 * isDebug is true, under either a fixed default tag or a tag the caller gives.
 */
package com.meltavio.sdk.library.utils;

import android.util.Log;

public class LogUtil {
	private final static String TAG = "默认TAG";

	private LogUtil() {
		// Throwing here blocks instantiation even through reflection, so the class is used only
		// through its static methods.
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * Not volatile, so a change made on one thread may not be seen at once on others.
	 */
	public static boolean isDebug = false;// 是否打印日志

	// 下面四个是默认tag的函数
	public static void i(String msg) {
		if (isDebug)
			Log.i(TAG, msg);
	}

	public static void d(String msg) {
		if (isDebug)
			Log.d(TAG, msg);
	}

	public static void e(String msg) {
		if (isDebug)
			Log.e(TAG, msg);
	}

	public static void v(String msg) {
		if (isDebug)
			Log.v(TAG, msg);
	}

	// 下面是传入自定义tag的函数
	public static void i(String tag, String msg) {
		if (isDebug)
			Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (isDebug)
			Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug)
			Log.e(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (isDebug)
			Log.v(tag, msg);
	}

}
