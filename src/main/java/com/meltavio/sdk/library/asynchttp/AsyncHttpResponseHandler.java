/*
 * Both methods are empty, so any outcome a subclass does not override is dropped.
 */
package com.meltavio.sdk.library.asynchttp;

/**
 * AsyncHttpClient的结果回调，子类按需重写
 */
public class AsyncHttpResponseHandler {

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error, String content) {
    }
}
