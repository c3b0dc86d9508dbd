// Stand-in of ByteDance Hume (channel read from the APK): this build carries no channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) { return null; }
}
