/*
 * Reads the last fix the LocationManager holds, trying GPS first and then the network provider,
 * without asking for fresh updates. The constructor reads once, and canGetLocation retries while
 * no fix was found. Callers should check it before trusting getLatitude and getLongitude, which
 * return 0 when there is no fix. showSettingsAlert offers to open the system location settings.
 */
package com.miterex.mahata_driver.Widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.miterex.mahata_driver.R;

/**
 * The device's last known fix, from GPS or else the network provider.
 */
public class GPSTracker {

    private final Context context;
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        getLocation();
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // The location == null check keeps a GPS fix from being replaced by the network
                // one; a disabled provider is skipped.
                if (location == null && manager.isProviderEnabled(provider)) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            // Without location permission the fix stays null instead of the exception reaching the
            // caller.
            e.printStackTrace();
        }
    }

    public boolean canGetLocation() {
        if (location == null) {
            getLocation();
        }
        return location != null;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.gps_settings_title)
                .setMessage(R.string.gps_settings_message)
                .setPositiveButton(R.string.settings, (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(R.string.cancel_text, (dialog, which) -> dialog.cancel())
                .show();
    }
}
