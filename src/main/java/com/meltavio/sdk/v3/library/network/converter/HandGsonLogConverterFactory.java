/*
 * Builds log-service response converters for any requested type from one shared Gson instance.
 */
package com.meltavio.sdk.v3.library.network.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 生成HandGsonResponseLogBodyConcerter的转换器工厂（日志接口）
 */
public class HandGsonLogConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every type and never null, so a Retrofit that registers it sends
        // all responses through HandGsonResponseLogBodyConcerter.
        return new HandGsonResponseLogBodyConcerter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
