package com.meltavio.sdk.library.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class GameChannelUtil {

    /**
     * 获取游戏发行渠道标识
     *
     * @param mContext
     * @return
     */
    public static String getGamePublishChannel(Context mContext) {
        String value = "";
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(),
                            PackageManager.GET_META_DATA);
            // A missing key yields "MELTAVIO". A missing meta-data bundle throws, and the catch
            // turns that into "_ERROR_".
            value = appInfo.metaData.getString("hand_channelid", "MELTAVIO");
        } catch (Exception e) {
            AppUtil_OuterAccess.writeLog2File("GameChannelUtil  getGamePublishChannel==" + e.getMessage(), 0);
            e.printStackTrace();
            value = "_ERROR_";
        }
        return value;
    }

}
