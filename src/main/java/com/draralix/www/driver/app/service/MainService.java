/*
 * An Android service that, once created, runs a heartbeat while the user is logged in. The
 * heartbeat calls driverOnline every four seconds and ignores the responses. Its subscription is
 * kept in a CompositeDisposable and disposed in onDestroy. onBind returns null, so the service
 * runs only when started.
 */
package com.draralix.www.driver.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.draralix.www.driver.app.data.api.HttpManager;
import com.draralix.www.driver.manager.UserManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class MainService extends Service {

    /**
     * Holds the heartbeat subscription so that onDestroy can cancel it.
     */
    private CompositeDisposable mCompositeDisposable=new CompositeDisposable();

    @Override
    public void onCreate() {
        registerRemindNews();
    }

    private void registerRemindNews(){
        // The first tick comes after 4 s; while logged out a tick makes no request. A failed
        // driverOnline only skips that tick, so the heartbeat goes on.
        mCompositeDisposable.add(Observable.interval(4, TimeUnit.SECONDS)
                .filter(aLong -> UserManager.isLogin())
                .flatMap((aLong -> HttpManager.getInstance()
                        .getDataApi().driverOnline().onErrorResumeNext(Observable.empty())))
                .filter(model -> model.isSuccess())
                .subscribe(model -> {
                        },
                        e -> {
                            // Reached only by errors outside the request, since request errors
                            // become empty streams; such an error ends the heartbeat.
                            e.printStackTrace();
                        }));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels the interval, which stops the heartbeat.
        if (mCompositeDisposable!=null&&!mCompositeDisposable.isDisposed()){
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind to this service.
        return null;
    }
}
