/*
 * Base for service clients: subclasses supply the test and formal base URLs, an optional extra
 * interceptor and a per-item error mapper. getRetrofit(service) uses the test URL only when init
 * has supplied info whose isDebug is true, and the formal one otherwise. Each instance builds at
 * most one Retrofit per resolved URL, under synchronized. applySchedulers returns a transformer
 * that subscribes on the IO scheduler, delivers on the main thread, maps items, routes errors to
 * HttpErrorHandler and subscribes the given observer.
 */
package com.meltavio.sdk.v3.library.network.base;

import com.meltavio.sdk.library.config.DebugUrl;
import com.meltavio.sdk.v3.library.network.commoninterceptor.CommonResponseInterceptor;
import com.meltavio.sdk.v3.library.network.converter.HandGsonConverterFactory;
import com.meltavio.sdk.v3.library.network.errorhandler.HttpErrorHandler;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求基类：按baseUrl缓存Retrofit，applySchedulers负责线程切换、错误处理并订阅observer
 */
public abstract class NetworkApi {
    /**
     * Static and shared by every subclass; it stays null until init is called, so
     * getRetrofit(service) then uses the formal URL.
     */
    static INetworkRequiredInfo sInfo;
    private final Map<String, Retrofit> retrofitMap = new HashMap<>();

    public static void init(INetworkRequiredInfo info) {
        sInfo = info;
    }

    protected Retrofit getRetrofit(Class<?> service) {
        return getRetrofit(service, sInfo != null && sInfo.isDebug() ? getTest() : getFormal());
    }

    protected synchronized Retrofit getRetrofit(Class<?> service, String baseUrl) {
        baseUrl = DebugUrl.apply(baseUrl);
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            // Added first, so CommonResponseInterceptor runs before the subclass interceptor.
            // getInterceptor is called twice, so it must return the same interceptor both times; a
            // null adds none.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(new CommonResponseInterceptor());
            if (getInterceptor() != null) {
                builder.addInterceptor(getInterceptor());
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addConverterFactory(converterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    Converter.Factory converterFactory() {
        return new HandGsonConverterFactory();
    }

    public <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {
        return upstream -> {
            Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this.<T>getAppErrorHandler())
                    .onErrorResumeNext(new HttpErrorHandler<T>());
            // The observer is subscribed here, inside compose; subscribing the returned Observable
            // as well would start a second subscription and, for a Retrofit call, a second
            // request.
            observable.subscribe(observer);
            return observable;
        };
    }

    public abstract String getTest();

    public abstract String getFormal();

    protected abstract Interceptor getInterceptor();

    protected abstract <T> Function<T, T> getAppErrorHandler();
}
