/*
 * Stand-in for the Google Maps marker options (a map renderer is not rebuilt here).
 */
package com.google.android.gms.maps.model;

public class MarkerOptions {
    private LatLng position;
    private String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
