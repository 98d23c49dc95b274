package com.draralix.www.driver.di;

/**
 * Callbacks of ParentActivity's requests: onData for a successful answer, onFail for a failed
 * ResultModel, onError for a failed request.
 */
public abstract class HttpListener<T> {
    public abstract void onData(T t);

    public void onFail(T t) {
    }

    public void onError(Throwable e) {
    }
}
