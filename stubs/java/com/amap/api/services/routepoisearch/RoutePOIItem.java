// Stand-in for a place found along a route.
package com.amap.api.services.routepoisearch;

import com.amap.api.services.core.LatLonPoint;

public interface RoutePOIItem {

    LatLonPoint getPoint();
}
