/*
 * Keeps one error count for the instance's whole lifetime, shared by every stream that uses it.
 */
package com.draralix.www.driver.di;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: resubscribes after delayMillis, at most maxRetries times, then passes the error on.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int delayMillis;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        // With maxRetries 2, errors one and two raise the count to 1 and 2, and each waits
        // delayMillis before resubscribing; error three raises it to 3 and ends the stream with
        // that error.
        return attempts.flatMap(e -> ++retryCount <= maxRetries
                ? Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                : Observable.<Long>error(e));
    }
}
