/*
 * Chooses the server root for requests. getBASE_URL() returns the single-SDK root whenever
 * ConfigController.USE_SINGLE_SDK is 1, and otherwise the mutable BASE_URL that setBASE_URL()
 * replaces.
 */
package com.meltavio.sdk.library.config;

import com.meltavio.sdk.library.utils.ConfigController;

public class BaseUrl {

    public static String BASE_URL = "https://api.sdk.example";

    public static String BASE_URL_SINGLE = "https://single.sdk.example/single-sdk";

    public static String getBASE_URL() {
        if (ConfigController.USE_SINGLE_SDK == 1) {
            return BASE_URL_SINGLE;
        }
        return BASE_URL;
    }

    public static void setBASE_URL(String BASE_URL) {
        BaseUrl.BASE_URL = BASE_URL;
    }
}
