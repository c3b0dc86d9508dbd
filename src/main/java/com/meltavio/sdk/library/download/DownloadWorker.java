/*
 * byBrowser captures a Context and a URL; download hands the URL to whichever activity handles an
 * ACTION_VIEW intent for it.
 */
package com.meltavio.sdk.library.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 交给浏览器下载
 */
public class DownloadWorker {

    private final Context context;
    private final String url;

    private DownloadWorker(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public static DownloadWorker byBrowser(Context context, String url) {
        return new DownloadWorker(context, url);
    }

    public void download() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If nothing can handle the URL, ActivityNotFoundException propagates to the caller.
        context.startActivity(intent);
    }
}
