/*
 * Thin wrapper; the hash itself is computed by AppUtil.Md5.
 */
package com.meltavio.sdk.library.utils;

public class MD5 {

    /**
     * 小写十六进制 MD5（UTF-8）
     */
    public static String digest(String input) {
        return AppUtil.Md5(input);
    }
}
