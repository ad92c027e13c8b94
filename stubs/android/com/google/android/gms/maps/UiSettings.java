/*
 * Stand-in for the Google Maps UI settings (a map renderer is not rebuilt here): the gestures that
 * the app turns off; with no renderer there are none to turn off.
 */
package com.google.android.gms.maps;

public class UiSettings {

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
