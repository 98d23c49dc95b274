/*
 * Application subclass that publishes itself statically and builds the Dagger component from a
 * ToastHelper and HttpManager's ApiService. It then starts the utility, JPush and location
 * libraries.
 */
package com.draralix.www.driver.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import com.blankj.utilcode.util.Utils;
import com.draralix.www.driver.app.data.api.HttpManager;
import com.draralix.www.driver.app.service.LocationService;
import com.draralix.www.driver.di.ApplicationComponent;
import com.draralix.www.driver.di.DaggerApplicationComponent;
import com.draralix.www.driver.utils.ToastHelper;

public class BaseApplication extends Application {
    private static BaseApplication app;
    private ApplicationComponent component;

    public static BaseApplication getApp() {
        return app;
    }

    public static BaseApplication from(Context context) {
        // The cast throws ClassCastException if the manifest's application class is not this one.
        return (BaseApplication) context.getApplicationContext();
    }

    public ApplicationComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because KV reads its preferences through getApp, which returns null until this
        // line runs.
        app = this;
        component = DaggerApplicationComponent.builder()
                .toastHelper(new ToastHelper(this))
                .apiService(HttpManager.getInstance().getDataApi())
                .build();
        Utils.init(this);
        JPushInterface.init(this);
        LocationService.getInstance().init(this);
    }
}
