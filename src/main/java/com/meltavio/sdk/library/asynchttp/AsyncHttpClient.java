/*
 * post builds a form request from RequestParams, enqueues it on this instance's OkHttpClient and
 * sends the outcome to one of the handler's two methods.
 */
package com.meltavio.sdk.library.asynchttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 异步表单POST：在OkHttp的线程上执行，2xx回调onSuccess(响应体)，其他回调onFailure
 */
public class AsyncHttpClient {

    /**
     * One client per AsyncHttpClient, reused by every post from that instance.
     */
    private final OkHttpClient client = new OkHttpClient();

    public void post(String url, RequestParams params, final AsyncHttpResponseHandler handler) {
        Request request = new Request.Builder().url(url).post(params.toFormBody()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network-level failure, content is the exception message, which may be null.
                handler.onFailure(e, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the body once and closes it; a null body becomes an empty string.
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    handler.onSuccess(body);
                } else {
                    // A non-2xx answer gets a synthetic IOException such as "HTTP 500", with the
                    // server's body passed as content.
                    handler.onFailure(new IOException("HTTP " + response.code()), body);
                }
            }
        });
    }
}
