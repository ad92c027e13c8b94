package com.miterex.mahata_driver;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The geocoding service for the tests: a point inside Riyadh's bounds is in Riyadh, any other is in
 * Jeddah.
 */
@Implements(Geocoder.class)
public class RiyadhGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        boolean riyadh = latitude > 24.4 && latitude < 25.1 && longitude > 46.4 && longitude < 47.1;
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, riyadh ? "King Fahd Road, Riyadh" : "Corniche Road, Jeddah");
        address.setAddressLine(1, "Saudi Arabia");
        return Collections.singletonList(address);
    }
}
