/*
 * Stand-in for Android's geocoding service (a server that can't be had here, and Robolectric's own
 * shadow answers nothing): a Robolectric shadow of Geocoder, registered for every run in
 * robolectric.properties. A point is placed in the nearest of the cities it knows, by their centres,
 * with that city's name in the first address line.
 */
package stubs.geocoder;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class NearestCityGeocoder {

    private static final String[] CITIES = {"Riyadh", "Jeddah", "Dammam", "Makkah"};
    private static final double[][] CENTRES = {{24.7136, 46.6753}, {21.5433, 39.1728}, {26.4207, 50.0888}, {21.3891, 39.8579}};

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        int nearest = 0;
        for (int i = 1; i < CITIES.length; i++) {
            if (distance(CENTRES[i], latitude, longitude) < distance(CENTRES[nearest], latitude, longitude)) nearest = i;
        }
        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, CITIES[nearest] + ", Saudi Arabia");
        return Collections.singletonList(address);
    }

    /** Squared distance in degrees, the longitude scaled by the latitude's cosine. */
    private static double distance(double[] centre, double latitude, double longitude) {
        double north = latitude - centre[0];
        double east = (longitude - centre[1]) * Math.cos(Math.toRadians(latitude));
        return north * north + east * east;
    }
}
