/*
 * OkHttp interceptor used for update downloads. It asks the server for an uncompressed body and
 * swaps the response body for a DownloadResponseBody bound to the caller's UpdateListener, so
 * reading the body reports through that listener.
 */
package com.meltavio.sdk.v3.download.interceptor;

import android.util.Log;

import com.meltavio.sdk.v3.download.HandV3DownloadUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class DownloadInterceptor implements Interceptor {

    private HandV3DownloadUtils.UpdateListener mListener;

    public DownloadInterceptor(HandV3DownloadUtils.UpdateListener listener) {
        this.mListener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.e("========", "intercept");
        Request.Builder requestBuilder = chain.request().newBuilder();

        //设置不支持压缩
        requestBuilder.addHeader("Accept-Encoding", "identity");

        Request request = requestBuilder.build();
        Response response = chain.proceed(request);

        // Keeps the status and headers and replaces only the body with the listener-bound wrapper.
        return response.newBuilder()
                .body(new DownloadResponseBody(response.body(), mListener))
                .build();
    }
}
