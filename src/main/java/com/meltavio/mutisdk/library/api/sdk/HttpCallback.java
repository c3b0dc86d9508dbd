package com.meltavio.mutisdk.library.api.sdk;

/**
 * HttpTool 的结果回调，在请求线程上调用，出错时 body 为 ""
 */
public interface HttpCallback {

    void onResponse(String body);
}
