/*
 * Keeps an optional override root in a static field, and apply() moves request addresses onto it
 * while keeping each address's path.
 */
package com.meltavio.sdk.library.config;

public class DebugUrl {

    private static String debug_url;

    public static String getUrl() {
        return debug_url;
    }

    public static void setUrl(String url) {
        debug_url = url;
    }

    /**
     * 设置了 localurl 时，请求地址的协议、主机和端口换成它，路径不变；未设置时原样返回
     */
    public static String apply(String url) {
        if (debug_url == null || debug_url.isEmpty() || url == null || !url.contains("://")) {
            return url;
        }
        // The slash search starts just past "://", so the host's characters are skipped. An
        // address with no slash after the host, even one with a query, maps to the bare override
        // root.
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        // Dropping one trailing slash stops the join from doubling it.
        String base = debug_url.endsWith("/") ? debug_url.substring(0, debug_url.length() - 1) : debug_url;
        return pathStart < 0 ? base : base + url.substring(pathStart);
    }
}
