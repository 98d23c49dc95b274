// Stand-in for the AMap SDK's location options: only the interval and the one-shot flag take effect.
package com.amap.api.location;

public class AMapLocationClientOption {

    long interval = 2000;
    boolean onceLocation;

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setHttpTimeOut(long httpTimeOut) {
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    public enum AMapLocationMode {
        Hight_Accuracy, Battery_Saving
    }
}
