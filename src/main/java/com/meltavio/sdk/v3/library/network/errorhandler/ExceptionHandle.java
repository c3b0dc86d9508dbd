/*
 * Turns any request error into a Throwable whose message suits display. A ServerException is
 * returned untouched with its code. Everything else is wrapped in a new Throwable that keeps the
 * original as its cause, with a message chosen by exception type.
 */
package com.meltavio.sdk.v3.library.network.errorhandler;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * 异常转换：服务器返回的错误原样交出，其它异常换成可读的提示
 */
public class ExceptionHandle {

    public static Throwable handleException(Throwable e) {
        if (e instanceof ServerException) {
            return e;
        }
        String message;
        if (e instanceof HttpException) {
            message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof SocketTimeoutException) {
            message = "网络连接超时";
        } else if (e instanceof IOException) {
            message = "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException) {
            message = "数据解析错误";
        } else {
            message = "未知错误";
        }
        return new Throwable(message, e);
    }

    /**
     * 服务器返回的错误码与信息
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
