/*
 * RxJava fallback function that turns any upstream Throwable into an error Observable carrying the
 * result of ExceptionHandle.handleException.
 */
package com.meltavio.sdk.v3.library.network.errorhandler;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * http错误统一处理：通过ExceptionHandle转换异常后交给onError
 */

public class HttpErrorHandler<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(Throwable throwable) throws Exception {
        return Observable.error(ExceptionHandle.handleException(throwable));
    }
}
