package com.draralix.www.driver.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    /**
     * Works on the io scheduler and answers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works and answers on the io scheduler.
     */
    public static <T> ObservableTransformer<T, T> Schedulers_io() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }
}
