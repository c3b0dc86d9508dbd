/*
 * Retrofit response converter that reads the body once as text and first parses it into the
 * BaseResponse envelope to check errCode. Only when errCode equals 1 does it hand the same text to
 * the type adapter for the target type. Any other code closes the body and throws a
 * ServerException with that code and message, so the subscriber's error path receives it.
 */
package com.meltavio.sdk.v3.library.network.converter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.meltavio.sdk.v3.library.network.beans.BaseResponse;
import com.meltavio.sdk.v3.library.network.errorhandler.ExceptionHandle;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

/**
 * 响应体转换器：先检查返回码，正确时才用Gson转换成目标类型
 */
public class HandGsonResponseBodyConcerter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    HandGsonResponseBodyConcerter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @SuppressLint("LongLogTag")
    @Override
    public T convert(ResponseBody value) throws IOException {
        //此处先将封装后的baseResponse类获取出来，
        //判断errCode是否正确，如果正确，就直接继续做原先Gson的String转ClassBean
        //如果不正确，则抛出异常，让onError去获取。
        String json = value.string();
        // Reading the string consumes the stream, so the same json text is reused for both the
        // envelope parse and the adapter parse.
        BaseResponse response = gson.fromJson(json, BaseResponse.class);
        if (response.errCode == 1) {
            try {
                return adapter.fromJson(json);
            } finally {
                value.close();
            }
        }
        // 服务器异常错误
        else {
            value.close();
            Log.e("=====", "转换出问题: " + json );
            //实例化错误code
            throw new ExceptionHandle.ServerException(response.errCode, response.msg);

        }
    }
}
