/*
 * Stand-in for the Google Maps marker options (a map renderer is not rebuilt here): with no
 * renderer, a marker draws nothing.
 */
package com.google.android.gms.maps.model;

public class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }
}
