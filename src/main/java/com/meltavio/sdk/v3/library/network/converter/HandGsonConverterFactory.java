/*
 * Builds a response converter for any requested type from one shared Gson instance.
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
 * 生成HandGsonResponseBodyConcerter的转换器工厂
 */
public class HandGsonConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returns a converter for every type and never null, so it handles all response types of a
        // Retrofit that registers it; the adapter is looked up for each type.
        return new HandGsonResponseBodyConcerter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
