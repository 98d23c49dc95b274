// Stand-in for the AMap SDK's multi-point overlay on the in-memory map; its points are not drawn.
package com.amap.api.maps.model;

import java.util.List;

public final class MultiPointOverlay {

    private final List<Object> map;

    public MultiPointOverlay(List<Object> map) {
        this.map = map;
    }

    public void setItems(List<MultiPointItem> items) {
    }

    public void remove() {
        map.remove(this);
    }
}
