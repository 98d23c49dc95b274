// Stand-in for the AMap SDK's location result: an Android Location with an error code; with no geocoder the address parts are empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final int errorCode;

    public AMapLocation(Location fix) {
        super(fix);
        errorCode = 0;
    }

    public AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getAddress() {
        return "";
    }
}
