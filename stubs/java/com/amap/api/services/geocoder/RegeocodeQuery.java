// Stand-in for the AMap reverse geocoding query; the stand-in search answers no result, so it keeps nothing.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
    }
}
