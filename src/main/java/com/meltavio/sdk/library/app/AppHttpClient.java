/*
 * Sends form POSTs through one shared asynchronous client and turns each result into a Message on
 * the caller's Handler. post and postdata prefix the path with a fixed host via getAbsoluteUrl,
 * postAbsoluteUrl sends the URL unchanged, and loginpost passes it through DebugUrl.apply. Every
 * variant reports success as what 1 with the body in obj, and failure as what -1 with no obj.
 */
package com.meltavio.sdk.library.app;

import android.os.Handler;
import android.os.Message;

import com.meltavio.sdk.library.asynchttp.AsyncHttpClient;
import com.meltavio.sdk.library.asynchttp.AsyncHttpResponseHandler;
import com.meltavio.sdk.library.asynchttp.RequestParams;
import com.meltavio.sdk.library.config.DebugUrl;
import com.meltavio.sdk.library.utils.LogUtil;

public class AppHttpClient {
    /**
     * One static client serves every request, so any setting applied to it affects all four
     * methods.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String urlString, RequestParams params, final Handler handler) {
        client.post(getAbsoluteUrl(urlString), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Message msg = new Message();
                msg.what = 1;
                // A null body becomes an empty string, so the handler can cast obj to String
                // without a null check.
                msg.obj = content == null ? "" : content;
                // A null handler is allowed; the request is still sent and its result is
                // discarded.
                if (handler != null)
                    handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                Message msg = new Message();
                // The failure message carries neither the error nor the response body, so the
                // handler only learns that the request failed.
                msg.what = -1;
                if (handler != null)
                    handler.sendMessage(msg);
            }
        });
    }

    public static void postAbsoluteUrl(String urlString, RequestParams params, final Handler handler) {
        client.post(urlString, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = content == null ? "" : content;
                if (handler != null)
                    handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                Message msg = new Message();
                msg.what = -1;
                if (handler != null)
                    handler.sendMessage(msg);
            }
        });
    }

    /**
     * Plain concatenation with no separator: the relative path must start with a slash, so
     * "/login" becomes the host followed by "/login".
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        return "https://app.gamesdk.example" + relativeUrl;
    }

    public static void loginpost(String url, RequestParams params, final Handler handler) {
        client.post(DebugUrl.apply(url), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = content == null ? "" : content;
                if (handler != null)
                    handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                Message msg = new Message();
                msg.what = -1;
                if (handler != null)
                    handler.sendMessage(msg);
                // Only this variant logs the failure body, and it does so after the handler has
                // been messaged.
                LogUtil.i("Apphttpclient", "onFailure: "+content);
            }
        });
    }
    /**
     * Behaves exactly like post; both resolve the path with getAbsoluteUrl.
     */
    public static void postdata(String urlString, RequestParams params, final Handler handler) {
        client.post(getAbsoluteUrl(urlString), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = content == null ? "" : content;
                if (handler != null)
                    handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                Message msg = new Message();
                msg.what = -1;
                if (handler != null)
                    handler.sendMessage(msg);
            }
        });
    }
}
