/*
 * Log network entry point: a lazily built singleton over NetworkLogApi that creates Retrofit
 * service proxies for the log host. It uses the same success rule as the main API: any
 * BaseResponse whose errCode is not 1 becomes a ServerException.
 */
package com.meltavio.sdk.v3.library.network;

import android.util.Log;

import com.meltavio.sdk.v3.library.network.base.NetworkLogApi;
import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.errorhandler.ExceptionHandle;
import okhttp3.Interceptor;
import io.reactivex.functions.Function;

public class CommonNetworkLogApi extends NetworkLogApi {

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile CommonNetworkLogApi sInstance;


    public static CommonNetworkLogApi getInstance() {
        if (sInstance == null) {
            synchronized (CommonNetworkLogApi.class) {
                if (sInstance == null) {
                    sInstance = new CommonNetworkLogApi();
                }
            }
        }
        return sInstance;
    }

    public static <T> T getService(Class<T> service) {
        return getInstance().getRetrofit(service).create(service);
    }

    /**
     * The test and formal URLs are the same, so the environment choice does not change the host.
     */
    @Override
    public String getTest() {
        return "http://logs.sdklog.example/sdk-log/";
    }

    @Override
    public String getFormal() {
        return "http://logs.sdklog.example/sdk-log/";
    }

    @Override
    protected Interceptor getInterceptor() {
       // Null means no app-specific interceptor is added.
       return null;
    }


    @Override
    protected <T> Function<T, T> getAppErrorHandler() {
        return new Function<T, T>() {

            @Override
            public T apply(T t) throws Exception {
                // Only BaseResponse values are checked. Example: errCode 1 is returned unchanged,
                // while any other code throws a ServerException with that code and msg.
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
