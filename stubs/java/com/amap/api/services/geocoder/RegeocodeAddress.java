// Stand-in for the AMap reverse geocoded address; the stand-in search produces none.
package com.amap.api.services.geocoder;

public interface RegeocodeAddress {

    String getProvince();

    String getCity();

    String getDistrict();

    String getFormatAddress();
}
