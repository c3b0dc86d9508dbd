/*
 * Main network entry point: a lazily built singleton over NetworkApi that hands out Retrofit
 * service proxies for the SDK endpoints. Test and formal base URLs are identical. Any BaseResponse
 * whose errCode is not 1 becomes a ServerException.
 */
package com.meltavio.sdk.v3.library.network;

import android.util.Log;

import com.meltavio.sdk.v3.library.network.base.NetworkApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.errorhandler.ExceptionHandle;
import okhttp3.Interceptor;
import io.reactivex.functions.Function;

public class CommonNetworkApi extends NetworkApi {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile CommonNetworkApi sInstance;


    public static CommonNetworkApi getInstance() {
        if (sInstance == null) {
            synchronized (CommonNetworkApi.class) {
                if (sInstance == null) {
                    sInstance = new CommonNetworkApi();
                }
            }
        }
        return sInstance;
    }

    public static <T> T getService(Class<T> service) {
        return getInstance().getRetrofit(service).create(service);
    }

    /**
     * Same as the one-argument form but with an explicit base URL, for example the value of
     * noUIPay.
     */
    public static <T> T getService(Class<T> service, String url) {
        return getInstance().getRetrofit(service, url).create(service);
    }

    @Override
    public String getTest() {
        return "https://sdk.gamesdk.example/sdk-login/";
    }
    /**
     * Not an override; it is only a URL string that callers can pass to getService(service, url).
     */
    public String noUIPay(){
        return "https://sdk.gamesdk.example/sdk-pay/";
    }
    @Override
    public String getFormal() {
        return "https://sdk.gamesdk.example/sdk-login/";
    }

    @Override
    protected Interceptor getInterceptor() {
       // Returning null adds no app-specific interceptor.
       return null;
    }


    @Override
    protected <T> Function<T, T> getAppErrorHandler() {
        return new Function<T, T>() {

            @Override
            public T apply(T t) throws Exception {
                // Responses that are not BaseResponse pass through unchanged. Example: a
                // BaseResponse with errCode 0 throws a ServerException carrying 0 and its msg,
                // while errCode 1 is returned as is.
                if(t instanceof BaseResponse){
                    BaseResponse response = (BaseResponse) t;
                    if(response.errCode != 1){
                        Log.e("okhttp====","state码不为1: "+t.toString());
                        throw new ExceptionHandle.ServerException(response.errCode, response.msg);
                    }
                }
                return t;
            }
        };
    }
}
