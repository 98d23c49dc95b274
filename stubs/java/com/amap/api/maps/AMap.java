// Stand-in for the AMap SDK's map (renderer): keeps the camera and what is drawn (in overlays) in memory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public final List<Object> overlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10);
    private OnCameraChangeListener onCameraChangeListener;

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = new CameraPosition(update.target != null ? update.target : cameraPosition.target,
                Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom);
        // The AMap SDK also calls onCameraChange while the camera moves; here only
        // onCameraChangeFinish runs, synchronously inside moveCamera.
        if (onCameraChangeListener != null) onCameraChangeListener.onCameraChangeFinish(cameraPosition);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /**
     * Ignored here, so the listener is never called; the AMap SDK calls it when a multi-point item
     * is tapped.
     */
    public void setOnMultiPointClickListener(OnMultiPointClickListener listener) {
    }

    public void showIndoorMap(boolean enable) {
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(overlays, options.getPoints()));
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(overlays, options.getPosition()));
    }

    public MultiPointOverlay addMultiPointOverlay(MultiPointOverlayOptions options) {
        return add(new MultiPointOverlay(overlays));
    }

    public void clear() {
        overlays.clear();
    }

    private <T> T add(T overlay) {
        overlays.add(overlay);
        return overlay;
    }

    public interface OnCameraChangeListener {

        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMultiPointClickListener {

        boolean onPointClick(MultiPointItem item);
    }
}
