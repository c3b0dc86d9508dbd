/*
 * Shows messages through one shared Toast. Later calls change the text of that toast instead of
 * queuing new ones.
 */
package com.meltavio.sdk.library.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	private static boolean isToastShow;
	public static Toast toast;
	public static void showToast(Context context,String msg) {
		if (isToastShow) {
			return ;
		}
		// The first call creates the toast with its own context and duration; later calls change
		// only the text, so the first duration stays.
		if (toast == null)
			toast = Toast
					.makeText(context, msg, Toast.LENGTH_LONG);
		else {
			toast.setText(msg);
		}
		toast.show();
	}
	public static void showToastShort(Context context,String msg) {
		if (isToastShow) {
			return ;
		}
		if (toast == null)
			toast = Toast
					.makeText(context, msg, Toast.LENGTH_SHORT);
		else {
			toast.setText(msg);
		}
		toast.show();
	}
}
