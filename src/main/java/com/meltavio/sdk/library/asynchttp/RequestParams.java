/*
 * Collects form fields in insertion order and turns them into an OkHttp FormBody for
 * AsyncHttpClient, or into a query-like string for logging.
 */
package com.meltavio.sdk.library.asynchttp;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 表单参数，值为null的不发送；同一实例可重复提交
 */
public class RequestParams {

    /**
     * Insertion-ordered; putting a key that already exists replaces its value but keeps the key's
     * original position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    FormBody toFormBody() {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Values are not URL-encoded here: putting a=1 and then b=x y prints a=1&b=x y.
            out.append(out.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return out.toString();
    }
}
