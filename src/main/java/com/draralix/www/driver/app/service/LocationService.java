/*
 * A singleton that wraps an AMap location client. init(app) must run before startLocation or
 * doLocationRightNow, because both need the client or the Application it sets. Each successful fix
 * is stored in the static location field. It also fills the address cache in KV on the first fix,
 * posts NotifyAutoLocationChange on EventBus and reports the coordinates to the server.
 * doLocationRightNow uses its own one-shot client and leaves the periodic client and the shared
 * state untouched.
 */
package com.draralix.www.driver.app.service;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.draralix.www.driver.app.KV;
import com.draralix.www.driver.app.data.api.HttpManager;
import com.draralix.www.driver.app.data.api.model.event.NotifyAutoLocationChange;
import com.draralix.www.driver.model.cache.AddressInfoModel;
import com.draralix.www.driver.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class LocationService {

    /**
     * Created by init; these stay null until init runs.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static LocationService instance;
    /**
     * Set by init; both the periodic client and each one-shot client are built on it.
     */
    private static Application application;
    /**
     * Static, so every caller sees the latest successful fix, or whatever setLocation stored last.
     */
    public static AMapLocation location;


    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null result or a nonzero error code is ignored, so location keeps the previous
            // good fix.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    location = aMapLocation;
                    // The address is cached only when none exists yet, so later fixes do not
                    // refresh the cache.
                    if (KV.get("LOCATION_ADDRESS") == null) {
                        getAddressInfoByLocation(true);
                    }
                    EventBus.getDefault().post(new NotifyAutoLocationChange(aMapLocation));
                    // Fire-and-forget: both handlers are empty, so a failed report neither
                    // surfaces nor retries.
                    HttpManager.getInstance().getDataApi()
                            .reportLocation(
                                    1,
                                    "" + location.getLongitude(),
                                    "" + location.getLatitude(),
                                    location.getAddress())
                            .compose(RxUtils.Schedulers_io())
                            .subscribe(model -> {
                                    },
                                    e -> {
                                    });


                }
            }
        }
    };




    /**
     * Returns null until getAddressInfoByLocation(true) has cached something.
     */
    public AddressInfoModel getCacheData() {
        return KV.get("LOCATION_ADDRESS");
    }

    public AddressInfoModel getAddressInfoByLocation(boolean saveCache) {
        AddressInfoModel addressInfoModel = new AddressInfoModel();
        // With no fix yet, the result is an empty model, never null, and nothing is cached.
        if (location == null) {
            return addressInfoModel;
        }
        String province = location.getProvince();
        String city = location.getCity();

        addressInfoModel.setAreaId(location.getCityCode());
        addressInfoModel.setCityName(city);
        addressInfoModel.setProvince(province);
        addressInfoModel.setArea(location.getDistrict());
        // The cast to float keeps about 7 significant digits. At longitude 116 one float step is
        // 2^-16, about 0.000015 degrees.
        addressInfoModel.setLat((float)location.getLatitude());
        addressInfoModel.setLon((float)location.getLongitude());
        if (saveCache) {
            KV.put("LOCATION_ADDRESS", addressInfoModel);
        }
        return addressInfoModel;

    }

    private LocationService() {

    }

    public static LocationService getInstance() {
        // Lazy creation; the constructor does nothing, so init is still required.
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    public void init(Application app) {
        application = app;
        mLocationClient = new AMapLocationClient(application);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // This second call replaces the Hight_Accuracy mode just set, so Battery_Saving is what
        // applies.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位间隔，单位为毫秒
        mLocationOption.setInterval(10000);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(20000);
        //更新配置
        mLocationClient.setLocationOption(mLocationOption);
    }

    public void startLocation() {
        mLocationClient.startLocation();
    }


    public AMapLocation getData() {
        return location;
    }

    public void setLocation(AMapLocation location) {
        // This is overwritten by the next successful periodic fix.
        LocationService.location = location;
    }


    /**
     * 重新开始定位
     */
    public void reStartLocation() {
        // Stopping first restarts the same client with its current options.
        stopLocation();
        startLocation();
    }

    /**
     * 停止定位
     */
    public  void stopLocation() {
        // The null check lets this run safely before init.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 立刻请求一次
     */
    public void doLocationRightNow(AMapLocationListener locationListener){
        // Builds a separate one-shot client on each call, destroyed after its one result, and leaves
        // the periodic client untouched. Its result reaches only the given listener, not location
        // or the server.
        AMapLocationClient mLocationClient = new AMapLocationClient(application);
        // Every result reaches the listener, failures included, since no error code is checked;
        // the client is destroyed right after.
        mLocationClient.setLocationListener(aMapLocation -> {
            locationListener.onLocationChanged(aMapLocation);
            mLocationClient.onDestroy();
        });

        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位场景
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // As in init, Battery_Saving replaces the mode set on the line above.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //设置网络请求超时时间
        mLocationOption.setHttpTimeOut(10000);
        //更新配置
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
}
