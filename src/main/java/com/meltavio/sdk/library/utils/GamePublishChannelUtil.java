package com.meltavio.sdk.library.utils;

public class GamePublishChannelUtil {
    /**
     * Maps a numeric channel code to its name. Codes not listed, such as 1 or 9, return an empty
     * string.
     */
    public static String getGamePublishChannel(int g) {

        String g_str = "";

        if (g == 0) {
            g_str = "meltavio";
        } else if (g == 2) {
            g_str = "UC";
        } else if (g == 3) {
            g_str = "YYB";
        } else if (g == 4) {
            g_str = "OPPO";
        } else if (g == 5) {
            g_str = "VIVO";
        } else if (g == 6) {
            g_str = "HUAWEI";
        } else if (g == 7) {
            g_str = "MEIZU";
        } else if (g == 8) {
            g_str = "360";
        } else if (g == 13) {
            g_str = "BAIDU";
        } else if (g == 14) {
            g_str = "XIAOMI";
        }


        return g_str;
    }
}
