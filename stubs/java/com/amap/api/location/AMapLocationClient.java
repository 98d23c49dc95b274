// Stand-in for the AMap SDK's location client (device): reports Android's last known GPS or network fix, at once and then every interval.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            // Unlike the AMap SDK, which works out its own fixes, this only reads Android's last
            // known GPS fix, then the network one, and never asks for fresh updates, so the same
            // fix can repeat each interval.
            Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (!option.onceLocation) handler.postDelayed(this, option.interval);
            listener.onLocationChanged(fix == null ? new AMapLocation(12) : new AMapLocation(fix));
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
