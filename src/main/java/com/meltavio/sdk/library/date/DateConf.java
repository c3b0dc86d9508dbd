/*
 * Shares the last recorded date between calls and precomputes the millisecond wait from each hour
 * or minute up to the last one.
 */
package com.meltavio.sdk.library.date;

import java.util.HashMap;
import java.util.Map;

public class DateConf {

	/**
	 * -1 means no date has been recorded yet.
	 */
	public static int YEAR = -1;
	public static int MONTH = -1;
	public static int DAY = -1;
	public static int HOUR = -1;
	public static int MINUTE = -1;
	public static int LAST_HOUR = 23;
	public static int LAST_MINUTE= 59;

	public static Map<Integer, Integer> hourMap = new HashMap<Integer, Integer>();
	public static Map<Integer, Integer> minuteMap = new HashMap<Integer, Integer>();

	static {
		// For example, hour 20 maps to (23-20)*3,600,000 = 10,800,000 ms and minute 45 to
		// (59-45)*60,000 = 840,000 ms.
		for (int i = 0; i <= LAST_HOUR; i++) {
			hourMap.put(i,(LAST_HOUR - i)* 1000 *60*60);
		}
		for (int i = 0; i <= LAST_MINUTE; i++) {
			minuteMap.put(i,(LAST_MINUTE - i)* 1000 *60);
		}

	}

}
