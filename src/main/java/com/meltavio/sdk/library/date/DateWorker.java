/*
 * Watches for the date to change: each pass compares today with the date stored in DateConf,
 * stores today, sleeps until just before midnight, and on a new day posts an SDK login to the
 * activity's UI thread. Because it blocks in Thread.sleep, it belongs on a background thread.
 */
package com.meltavio.sdk.library.date;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavio.mutisdk.library.api.MultiSdkInterface;
import com.meltavio.mutisdk.library.game.SdkResultCallBack;
import com.meltavio.sdk.library.utils.AppUtil;
import com.meltavio.sdk.library.utils.AppUtil_OuterAccess;
import com.meltavio.sdk.library.utils.LogUtil;

import java.util.Calendar;

public class DateWorker {
	private static final String TAG = "DateWorker";

	private DateWorker() {

	}

	private static volatile DateWorker instance;

	public static DateWorker getInstance() {
		if (instance == null) {
			synchronized (DateWorker.class) {
				if (instance == null) {
					instance = new DateWorker();
				}
			}
		}
		return instance;
	}

	public void getIsNextDay(final MultiSdkInterface sdkapi, final Activity activity,final int selectType,final SdkResultCallBack callBack) {
		Calendar cal = Calendar.getInstance();
		final int year = cal.get(Calendar.YEAR);
		final int month = cal.get(Calendar.MONTH) + 1;
		final int day = cal.get(Calendar.DATE);
		final int hour = cal.get(Calendar.HOUR_OF_DAY);
		final int minute = cal.get(Calendar.MINUTE);
		// The first pass finds -1 in DateConf, so it never counts as a new day; later passes flag
		// one when the year, month or day is greater than the stored value.
		if (DateConf.YEAR == -1 || DateConf.MONTH == -1 || DateConf.DAY == -1) {
			ISNEXTDAY = false;
		}else if (year > DateConf.YEAR || month > DateConf.MONTH || day > DateConf.DAY) {
			ISNEXTDAY = true;
		} else {
			ISNEXTDAY = false;
		}

		DateConf.YEAR = year;
		DateConf.MONTH = month;
		DateConf.DAY = day;

		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Right after midnight with no change flagged, only one more second is waited; any other
		// same-day pass waits out the rest of the day.
		if (hour == 0 && minute < 1&&!ISNEXTDAY ) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}else if(!ISNEXTDAY){
			// sleep until shortly before midnight
			try {
				// At 22:30 this waits 1 h plus 29 min, landing near 23:59; at 23:59 both waits are
				// 0, so passes repeat every 2 s until the date changes.
				Thread.sleep(DateConf.hourMap.get(hour));
				Thread.sleep(DateConf.minuteMap.get(minute));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Login is retried on a new day only when AppUtil returns a non-empty token for the
		// activity.
		if(ISNEXTDAY&&!TextUtils.isEmpty(AppUtil.getToken(activity))){
			AppUtil_OuterAccess.writeLog2File("DateWorker   ***start***", 2);
			AppUtil_OuterAccess.writeLog2File("DateWorker   触发隔天调用登录", 0);

			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					sdkapi.gameLogin(activity, selectType, new SdkResultCallBack() {
						@Override
						public void onSuccess(Bundle bundle) {
							LogUtil.i(TAG,"****隔天调用登录成功****");
							AppUtil_OuterAccess.writeLog2File("DateWorker   ****隔天调用登录成功****", 1);
						}

						@Override
						public void onFailture(int code, String msg) {
							LogUtil.i(TAG,"****隔天调用登录失败****");
							AppUtil_OuterAccess.writeLog2File("DateWorker  ****隔天调用登录失败****", 1);

						}
					});
				}
			});

		}
		// Calls itself again with the same arguments, so the next pass runs on the same thread.
		getIsNextDay(sdkapi, activity,selectType, callBack);

	}


	public static boolean ISNEXTDAY = false;
}
