/*
 * OkHttp interceptor that passes each request on unchanged and logs how many milliseconds the rest
 * of the chain took to return a response.
 */
package com.meltavio.sdk.v3.library.network.commoninterceptor;

import android.util.Log;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class CommonResponseInterceptor implements Interceptor {
    private static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        long startTime = System.currentTimeMillis();
        //发送网络请求
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The elapsed time covers the whole downstream chain, not only the network transfer.
        Log.d(TAG, "requestTime=" + (System.currentTimeMillis() - startTime));
        return response;
    }
}
