/*
 * Same Retrofit setup as NetworkApi, but response bodies are parsed by the converter from
 * HandGsonLogConverterFactory.
 */
package com.meltavio.sdk.v3.library.network.base;

import com.meltavio.sdk.v3.library.network.converter.HandGsonLogConverterFactory;

import retrofit2.Converter;

/**
 * 日志服务的网络请求基类：返回体按BaseLogResponse(code)检查
 */
public abstract class NetworkLogApi extends NetworkApi {
    @Override
    Converter.Factory converterFactory() {
        return new HandGsonLogConverterFactory();
    }
}
