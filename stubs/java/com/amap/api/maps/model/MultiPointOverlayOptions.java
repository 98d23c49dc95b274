// Stand-in for the AMap SDK's multi-point overlay options; nothing is drawn, so they are taken and ignored.
package com.amap.api.maps.model;

public final class MultiPointOverlayOptions {

    public MultiPointOverlayOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MultiPointOverlayOptions anchor(float u, float v) {
        return this;
    }
}
