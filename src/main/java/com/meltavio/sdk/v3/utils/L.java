/*
 * Forwards messages to MultiLogUtil.e with no tag argument.
 */
package com.meltavio.sdk.v3.utils;

import com.meltavio.mutisdk.library.utils.MultiLogUtil;

/**
 * 日志，随MultiLogUtil的开关输出
 */
public class L {

    public static void e(String msg) {
        MultiLogUtil.e(msg);
    }
}
