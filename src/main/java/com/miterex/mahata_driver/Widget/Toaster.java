/*
 * Shows toasts with a gravity the caller chooses, short for normal messages and long for warnings,
 * both through show.
 */
package com.miterex.mahata_driver.Widget;

import android.content.Context;
import android.widget.Toast;

public class Toaster {

    private final Context context;

    public Toaster(Context context) {
        this.context = context;
    }

    public void makeToast(String message, int gravity) {
        show(message, gravity, Toast.LENGTH_SHORT);
    }

    public void makeWarningToast(String message, int gravity) {
        show(message, gravity, Toast.LENGTH_LONG);
    }

    private void show(String message, int gravity, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        // The y offset of 100 pixels moves the toast away from the edge that its gravity picks.
        toast.setGravity(gravity, 0, 100);
        toast.show();
    }
}
