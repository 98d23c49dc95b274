// Stand-in for the AMap SDK's coordinate bounds.
package com.amap.api.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private double south = 90;
        private double west = 180;
        private double north = -90;
        private double east = -180;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            west = Math.min(west, point.longitude);
            north = Math.max(north, point.latitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
