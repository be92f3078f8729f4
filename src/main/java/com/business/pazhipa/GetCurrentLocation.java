package com.business.pazhipa;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The device's position from the framework's LocationManager. latitude and longitude hold the
 * last known fix as text, and stay null until one is known (or while location is not allowed).
 */
public class GetCurrentLocation implements LocationListener {
    public String latitude, longitude;
    LocationManager locationManager;

    public GetCurrentLocation(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Takes the last known fix of every enabled provider and listens for newer ones. */
    public void connectGoogleApi() {
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null)
                    onLocationChanged(last);
                locationManager.requestLocationUpdates(provider, 10000, 10, this);
            }
        } catch (SecurityException e) {
            System.out.println("Location not allowed " + e.toString());
        }
    }

    /** Stops listening; harmless when connectGoogleApi was never called. */
    public void disConnectGoogleApi() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
