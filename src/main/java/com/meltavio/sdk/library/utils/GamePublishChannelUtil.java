/*
 * Maps a numeric distribution-channel code to a short channel label. Codes 0, 2 to 8, 13 and 14
 * have labels.
 */
package com.meltavio.sdk.library.utils;

public class GamePublishChannelUtil {
    public static String getGamePublishChannel(int channel) {

        // Stays empty when no branch matches, so codes such as 1, 9 or -1 give "" rather than
        // null.
        String channelName = "";

        if (channel == 0) {
            channelName = "meltavio";
        } else if (channel == 2) {
            channelName = "UC";
        } else if (channel == 3) {
            channelName = "YYB";
        } else if (channel == 4) {
            channelName = "OPPO";
        } else if (channel == 5) {
            channelName = "VIVO";
        } else if (channel == 6) {
            channelName = "HUAWEI";
        } else if (channel == 7) {
            channelName = "MEIZU";
        } else if (channel == 8) {
            channelName = "360";
        } else if (channel == 13) {
            channelName = "BAIDU";
        } else if (channel == 14) {
            channelName = "XIAOMI";
        }


        return channelName;
    }
}
