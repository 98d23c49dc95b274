/*
 * The constructor turns the start and end points into map coordinates. addToMap walks the path's
 * steps and gathers every step point into one list; while node icons are on, it also adds a marker
 * at each step's first point. It then draws one polyline and the start and end markers. The
 * polyline and every marker are kept so that removeFromMap can take them off later. zoomToSpan
 * fits the camera to the start, the end and the gathered points, so it covers the whole route only
 * after addToMap has run.
 */
package com.draralix.www.driver.utils.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one drive path on the map: its line, a marker at the start and at the end, and a marker
 * at each step when node icons are visible.
 */
public class DrivingRouteOverlay {

    private AMap aMap;
    private DrivePath drivePath;
    private LatLng startPoint;
    private LatLng endPoint;
    private boolean nodeIconVisible = true;
    private List<LatLng> points = new ArrayList<>();
    private List<Marker> markers = new ArrayList<>();
    private Polyline polyline;

    /**
     * The context and the through points are not used.
     */
    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
    }

    /**
     * Only read inside addToMap, so it must be set before that call to change which markers
     * appear.
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * The stage passed by the screens does not change the drawing.
     */
    public void addToMap(int status) {
        for (DriveStep step : drivePath.getSteps()) {
            if (nodeIconVisible) {
                // Reads the first point of the step, so each step polyline needs at least one
                // point while node icons are on.
                markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(step.getPolyline().get(0)))));
            }
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points));
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint)));
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint)));
    }

    /**
     * Removes the map objects but leaves both lists as they are, so zoomToSpan still uses the old
     * points.
     */
    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
    }

    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (LatLng point : points) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
