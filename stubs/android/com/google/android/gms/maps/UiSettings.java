/*
 * Stand-in for the Google Maps UI settings (a map renderer is not rebuilt here): the gesture flags.
 */
package com.google.android.gms.maps;

public class UiSettings {
    boolean scrollGestures = true;
    boolean tiltGestures = true;
    boolean rotateGestures = true;

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }
}
