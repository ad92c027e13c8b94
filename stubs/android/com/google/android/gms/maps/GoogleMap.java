/*
 * Stand-in for the Google Maps map (a map renderer is not rebuilt here): it tells the camera
 * listener when the camera moves; map type, markers and the my-location layer draw nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private final UiSettings uiSettings = new UiSettings();
    private OnCameraChangeListener cameraChangeListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public MarkerOptions addMarker(MarkerOptions options) {
        return options;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(update.position);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }
}
