/*
 * Static helpers that inflate a layout resource without a parent and show a long toast centred on
 * screen.
 */
package com.meltavio.sdk.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public class ViewControllerUtil {
	/**
	 * 对Android技术做封装便于代码统一管理
	 */

	//根据一个整型id得到一个view对象
	public static View inflate(Activity context, int id) {
		LayoutInflater factory = context.getLayoutInflater();
		return factory.inflate(id, null);
	}
	
	/**
	 * Casts to Activity, so a non-Activity Context throws ClassCastException.
	 */
	public static View inflate(Context context, int id) {
		LayoutInflater factory = ((Activity)context).getLayoutInflater();
		return factory.inflate(id, null);
	}
	
	//显示提示
	public static void showToast(Context context, String prompt) {
		Toast toast = Toast.makeText(context, prompt, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

}
