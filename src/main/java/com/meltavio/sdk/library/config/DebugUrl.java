package com.meltavio.sdk.library.config;

public class DebugUrl {

    private static String debug_url;

    public static String getUrl() {
        return debug_url;
    }

    public static void setUrl(String url) {
        debug_url = url;
    }
}
