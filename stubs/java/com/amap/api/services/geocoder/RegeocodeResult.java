// Stand-in for the AMap reverse geocoding result; the stand-in search produces none.
package com.amap.api.services.geocoder;

public interface RegeocodeResult {

    RegeocodeAddress getRegeocodeAddress();
}
