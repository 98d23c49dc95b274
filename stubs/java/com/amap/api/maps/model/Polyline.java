// Stand-in for the AMap SDK's polyline on the in-memory map.
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {

    private final List<Object> map;
    private final List<LatLng> points;

    public Polyline(List<Object> map, List<LatLng> points) {
        this.map = map;
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.remove(this);
    }
}
