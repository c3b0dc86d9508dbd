// Stand-in of Kuaishou Turbo's config (attribution): keeps what it is given.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    private final String appId, appName, appChannel;

    private TurboConfig(TurboConfigBuilder b) {
        appId = b.appId;
        appName = b.appName;
        appChannel = b.appChannel;
    }

    @Override
    public String toString() { return appId + "/" + appName + "/" + appChannel; }

    public static class TurboConfigBuilder {
        private String appId, appName, appChannel;
        private boolean debug;

        public static TurboConfigBuilder create(Context context) { return new TurboConfigBuilder(); }
        public TurboConfigBuilder setAppId(String appId) { this.appId = appId; return this; }
        public TurboConfigBuilder setAppName(String appName) { this.appName = appName; return this; }
        public TurboConfigBuilder setAppChannel(String appChannel) { this.appChannel = appChannel; return this; }
        public TurboConfigBuilder setEnableDebug(boolean debug) { this.debug = debug; return this; }
        public TurboConfig build() { return new TurboConfig(this); }
    }
}
