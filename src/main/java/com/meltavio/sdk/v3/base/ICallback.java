/*
 * Generic result callback: success delivers a value of type T, fail delivers only a message.
 */
package com.meltavio.sdk.v3.base;

public interface ICallback<T> {
    void success(T t);

    void fail(String msg);
}
