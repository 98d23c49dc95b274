// Stand-in for the AMap SDK's marker on the in-memory map.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final List<Object> map;
    private final LatLng position;

    public Marker(List<Object> map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        map.remove(this);
    }
}
