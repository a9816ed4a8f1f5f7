/*
 * Adapts RxJava's Observer to two callbacks: each emitted value goes to onSuccess and an error
 * goes to onFailure. Subscription and completion are ignored, so the Disposable is never kept.
 */
package com.jalrevo.cloudsalebos.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 云端请求的观察者：结果交给 onSuccess，出错交给 onFailure。
 */
public abstract class ByCloudObserver<T> implements Observer<T> {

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

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);
}
