// Stand-in of Gism's config (attribution): keeps what it is given.
package com.gism.sdk;

import android.app.Application;

public class GismConfig {
    private final String appId, appName, appChannel;

    private GismConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        appChannel = b.appChannel;
    }

    public static Builder newBuilder(Application application) { return new Builder(); }

    @Override
    public String toString() { return appId + "/" + appName + "/" + appChannel; }

    public static class Builder {
        private String appId, appName, appChannel;

        public Builder appID(String appId) { this.appId = appId; return this; }
        public Builder appName(String appName) { this.appName = appName; return this; }
        public Builder appChannel(String appChannel) { this.appChannel = appChannel; return this; }
        public GismConfig build() { return new GismConfig(this); }
    }
}
