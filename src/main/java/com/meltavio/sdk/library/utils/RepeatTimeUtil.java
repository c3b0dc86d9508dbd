/*
 * Maps a retry count to a wait in milliseconds, growing from 0 to one hour over counts 0 to 8.
 */
package com.meltavio.sdk.library.utils;

import java.util.HashMap;
import java.util.Map;

public class RepeatTimeUtil {

    private static Map<Integer, Long> waitTimeMap = new HashMap<Integer, Long>();

    static {
        waitTimeMap.put(0, 0L);
        waitTimeMap.put(1, 5 * 1000L);
        waitTimeMap.put(2, 10 * 1000L);
        waitTimeMap.put(3, 30 * 1000L);
        waitTimeMap.put(4, 60 * 1000L);
        waitTimeMap.put(5, 5 * 60 * 1000L);
        waitTimeMap.put(6, 10 * 60 * 1000L);
        waitTimeMap.put(7, 30 * 60 * 1000L);
        waitTimeMap.put(8, 60 * 60 * 1000L);
    }

    public static Long getSleepTime(int repeatCnt) {
        // Counts outside 0 to 8 give null, and unboxing that into a long throws
        // NullPointerException. Example: 5 gives 5 * 60 * 1000 = 300000 ms.
        return waitTimeMap.get(repeatCnt);
    }

}
