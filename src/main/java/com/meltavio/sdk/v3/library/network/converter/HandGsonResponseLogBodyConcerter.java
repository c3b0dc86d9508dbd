/*
 * Same check-then-convert flow as the converter above, but for the logging responses. The body
 * text is parsed into BaseLogResponse, and its code field must be 1 for the type adapter to run.
 * Otherwise the body is closed and a ServerException carrying that code and msg is thrown.
 */
package com.meltavio.sdk.v3.library.network.converter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.meltavio.sdk.v3.library.network.beans.BaseLogResponse;
import com.meltavio.sdk.v3.library.network.errorhandler.ExceptionHandle;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import okhttp3.ResponseBody;
import retrofit2.Converter;

import java.io.IOException;

/**
 * 日志接口的响应体转换器：先检查返回码，正确时才用Gson转换成目标类型
 */
public class HandGsonResponseLogBodyConcerter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    HandGsonResponseLogBodyConcerter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @SuppressLint("LongLogTag")
    @Override
    public T convert(ResponseBody value) throws IOException {
        //此处先将封装后的baseResponse类获取出来，
        //判断code是否正确，如果正确，就直接继续做原先Gson的String转ClassBean
        //如果不正确，则抛出异常，让onError去获取。
        String json = value.string();
        BaseLogResponse response = gson.fromJson(json, BaseLogResponse.class);
        // Code 1 is the only success value; for example, code 0 skips the adapter and ends in the
        // ServerException below.
        if (response.code == 1) {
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
            throw new ExceptionHandle.ServerException(response.code, response.msg);

        }
    }
}
