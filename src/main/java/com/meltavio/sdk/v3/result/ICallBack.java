/*
 * Generic result callback; requestType tells the listener which call finished, as
 * HandV3Sdk.CALL_PAY_TYPE does for payments.
 */
package com.meltavio.sdk.v3.result;

public interface ICallBack<T> {
    void onSuccess(int requestType, T data);

    void onFail(int requestType, String errMsg);
}
