package com.example.user.cropsappenterprise.Connection;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the phone's location from one provider.
 */
public class AppLocationService {

    private final LocationManager locationManager;

    public AppLocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The provider's last known location, or null when the provider is off or knows none.
     */
    public Location getLocation(String provider) {
        if (locationManager.isProviderEnabled(provider)) {
            try {
                return locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
