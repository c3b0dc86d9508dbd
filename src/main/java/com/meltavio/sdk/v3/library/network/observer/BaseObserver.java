/*
 * Abstract RxJava observer that forwards every emitted item to onSuccess and every error to
 * onFailure, leaving subscription and completion as no-ops.
 */
package com.meltavio.sdk.v3.library.network.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {

    }

    //成功后的回调
    public abstract void onSuccess(T t);

    //失败后的回调
    public abstract void onFailure(Throwable e);
}
